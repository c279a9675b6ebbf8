/*
 * Base WebChromeClient for the content web views that leaves the host-specific work to subclasses:
 * the fullscreen container, child window creation, progress display and browser UI visibility.
 * JavaScript alert, confirm and prompt calls are shown as non-cancelable dialogs, and one dialog
 * is tracked at a time. New windows are served by child views that slide in. Fullscreen custom
 * views are shown only for video-like content, and the view and its callback are kept between
 * onShowCustomView and onHideCustomView.
 */
package app.webview;

import android.app.Activity;
import com.intuition.hle.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.evtelix.content.players.htmlplayer.views.ChildView;

import lrs.server.LrsLog;

public abstract class ContentWebChromeClient extends WebChromeClient {

    /**
     * The JavaScript dialog opened last, if any; each new JS dialog first confirms it through
     * dismissDialog.
     */
    private AlertDialog dialog;
    private CustomViewCallback customViewCallback;
    /**
     * Holds the fullscreen view while it is shown and null otherwise, so isCustomViewHidden() is
     * true when this is null.
     */
    private View isCustomViewHidden;

    public abstract void addFullscreenView(View view);

    abstract public ChildView createChildView();

    public abstract void removeFullscreenView(View view);

    public abstract void onUrlProgress(String url, int progress);

    public abstract void setBrowserUiVisible(boolean visible);

    // Follows the first child through nested FrameLayouts; true when the chain ends in a non-FrameLayout view.
    private boolean isLeafView(View view) {
        if ((view instanceof FrameLayout)) {
            FrameLayout frameLayout = (FrameLayout) view;
            boolean hasChildren = frameLayout.getChildCount() > 0;
            boolean notLeaf = false;
            boolean result = notLeaf;
            if (hasChildren) {
                view = frameLayout.getChildAt(0);
                result = notLeaf;
                if (!(view instanceof FrameLayout)) {
                    result = true;
                } else {
                    result = isLeafView(view);
                }
            }
            return result;
        }
        return true;
    }

    /**
     * Saves the callback and view before hiding the browser UI, so onHideCustomView can later undo
     * both.
     */
    private void showCustomView(View customView, CustomViewCallback customViewCallback) {
        this.customViewCallback = customViewCallback;
        isCustomViewHidden = customView;
        setBrowserUiVisible(false);
        addFullscreenView(customView);
    }

    boolean isCustomViewHidden() {
        return isCustomViewHidden == null;
    }

    /**
     * Clicks the positive button (-1), so the pending JsResult of the open dialog is confirmed and
     * not left unanswered.
     */
    void dismissDialog() {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.getButton(-1).performClick();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LrsLog.info("ContentWebChromeClient", consoleMessage.message() + " at line" + consoleMessage.lineNumber());

        // Returning true marks the message as handled once it has been logged.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A null child view makes this return false, telling WebView that no window was created;
        // otherwise the child's WebView is handed over through the transport and the message is
        // sent to complete the creation.
        ChildView childView = createChildView();
        if (childView == null) {
            return false;
        }
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView.getWebView());
        resultMsg.sendToTarget();
        // This slide-up entrance pairs with the slide-down used when
        // ChildViewManager.dismissTopView removes a child.
        childView.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_up));

        return true;
    }

    @Override
    public void onHideCustomView() {
        if (isCustomViewHidden == null) {
            return;
        }

        // The field is cleared before the subclass and callback are notified, so
        // isCustomViewHidden() already reports true during them; removeFullscreenView gets null,
        // not the view.
        isCustomViewHidden.setVisibility(View.GONE);
        isCustomViewHidden = null;

        removeFullscreenView(null);
        customViewCallback.onCustomViewHidden();
        setBrowserUiVisible(true);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        dismissDialog();

        Context context = view.getContext();
        // When there is no context or the activity is finishing, the alert is confirmed at once
        // and no dialog is shown, so the page is not left waiting; the context has to be an
        // Activity for this cast.
        if ((context == null) || (((Activity) context).isFinishing())) {
            jsResult.confirm();

            return true;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ContentDialogTheme);
        dialog = builder.setMessage(message).setCancelable(false).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                jsResult.confirm();
            }
        }).setCancelable(false).create();
        dialog.show();

        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Leaving the page is always allowed without asking the user.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        dismissDialog();

        dialog = new AlertDialog.Builder(view.getContext(), R.style.ContentDialogTheme).setMessage(message).setCancelable(false).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                result.cancel();
            }
        }).create();
        dialog.show();

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult jsPromptResult) {
        dismissDialog();
        // No input field is shown, and the positive button calls confirm() without any text.
        dialog = new AlertDialog.Builder(view.getContext(), R.style.ContentDialogTheme).setMessage(message).setCancelable(false).setPositiveButton(17039370, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                jsPromptResult.confirm();
            }
        }).setNegativeButton(17039360, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                jsPromptResult.cancel();
            }
        }).create();
        dialog.show();

        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String newUrl = view.getUrl();
        // Progress is forwarded only once the view reports a non-empty URL, so updates before a
        // URL is known are dropped.
        if (!TextUtils.isEmpty(newUrl)) {
            onUrlProgress(newUrl, newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        if ((view instanceof FrameLayout)) {
            View focusedChild = ((FrameLayout) view).getFocusedChild();
            // Video, surface and texture views go fullscreen directly; other content does only
            // when its first-child chain of frame layouts ends in a non-FrameLayout view.
            if ((focusedChild instanceof VideoView) || (focusedChild instanceof SurfaceView) || (focusedChild instanceof TextureView)) {
                showCustomView(view, customViewCallback);
                return;
            }
            // A null focused child counts as a leaf, since null is not a FrameLayout, so such a
            // FrameLayout is still shown fullscreen.
            if (isLeafView(focusedChild)) {
                showCustomView(view, customViewCallback);
                return;
            }
        }
        // Refused content gets onCustomViewHidden at once, which ends the fullscreen request
        // before the default handling runs.
        customViewCallback.onCustomViewHidden();
        super.onShowCustomView(view, customViewCallback);
    }
}
