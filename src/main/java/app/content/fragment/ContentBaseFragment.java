/*
 * Abstract base for content fragments: it reads the title and resource arguments, keeps a session
 * id, toggles fullscreen window flags, shows a centered progress bar and sends statements through
 * the host document. onAttach takes the host from the application context, onCreate calls
 * setupViews, and onCreateView reads and checks the arguments and creates the first session id.
 * Each onResume refreshes the session id and schedules sendStatementIfReady after 500 ms. Each
 * onPause cancels that task and schedules sending buildStatement instead, but only if an earlier
 * sendStatementIfReady call marked a statement pending. Subclasses decide what is sent through
 * shouldSendStatement, buildStatement, getPageType and isImmersive.
 */
package app.content.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.UUID;

import app.pdf.reader.PdfReaderControl;
import lrs.server.LrsLog;
import listeners.WindowFocusListener;
import xapi.statements.BaseStatement;
import xapi.statements.ClickedStatement;
import xapi.statements.LaunchedStatement;
import core.TrackerBase;

/**
 * Base fragment implementation.
 */
public abstract class ContentBaseFragment extends Fragment
        implements WindowFocusListener {

    // Host application.
    protected PdfReaderControl host;

    public String titleName;
    public String titleId;
    public String resourceId;
    public String sessionId;
    String startUrl;
    protected int titleColor = Color.BLUE;
    protected String extraStatementInfo;
    protected boolean sendClickAction;
    protected boolean proxyStatements;

    private ProgressBar progressBar;

    /**
     * Lets the first onResume keep the id made in onCreateView; every later resume replaces it.
     */
    private boolean isNewSession = true;

    protected abstract String getPageType();

    /**
     * Statement sent when the fragment is paused; null sends nothing.
     * @return BaseStatement
     */
    protected abstract BaseStatement buildStatement();

    protected abstract void setupViews();

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    private TrackerBase statement;
    /**
     * Set by sendStatementIfReady and cleared by the pause task, so buildStatement is sent at most
     * once for each call that marked it.
     */
    private boolean statementPending = false;
    /**
     * Only one delayed task is held in pendingRunnable, so whichever of onResume or onPause ran
     * last decides what runs after the delay.
     */
    private Handler handler = new Handler();
    private Runnable pendingRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application object must implement PdfReaderControl, or this cast throws
        // ClassCastException.
        host = (PdfReaderControl) context.getApplicationContext();
    }

    protected abstract boolean isImmersive();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs before onCreateView, so the argument fields have not been read from the
        // bundle yet at this point.
        setupViews();
    }

    // ----------------------
    // <editor-fold desc="Fullscreen">
    protected boolean isFullscreen() {
        return true;
    }

    /**
     * Returns null while the fragment is detached or the activity has no window; callers then
     * return without changing anything.
     */
    private android.view.Window getWindow2() {
        if (getActivity() == null || getActivity().getWindow() == null)
            return null;
        return getActivity().getWindow();
    }

    protected void applyFullscreenFlags() {
        if (getWindow2() == null) return;
        final Window window = getWindow2();

        // The base flags hide the navigation bar with sticky immersive mode; fullscreen mode adds
        // the flags that also hide the status bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (isFullscreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Only KITKAT and later get the immersive flags; older versions only dim the bars,
        // although the window flags set above still apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(flags);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    protected void clearFullscreenFlags() {
        if (getWindow2() == null) return;
        final Window window = getWindow2();

        // Keeps the stable hide-navigation layout but drops the hide and immersive flags, so the
        // bars come back while content stays laid out behind them.
        int flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (isFullscreen()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    protected void observeSystemUiVisibility() {
        applyFullscreenFlags();
        if (getWindow2() == null) return;

        getWindow2().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // A cleared fullscreen bit means the system has shown the bars again; only
                // immersive subclasses hide them again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && isImmersive()) {
                    applyFullscreenFlags();
                }
            }
        });
    }
// </editor-fold>
// ----------------------

    protected void setLoading(boolean loading) {
        if (getActivity() == null || host == null) {
            return;
        }
        // Does nothing while detached or before onAttach has set host.
        host.setNightMode(loading);
    }

// ----------------------
// <editor-fold desc="Statements">
    protected boolean shouldSendStatement() {
        return true;
    }

    protected void sendStatement(BaseStatement statement) {
        if (statement != null &&  host != null) {
            host.getDocument().send(statement);
        }
    }

    protected void refreshSessionId() {
        // Example: the first resume only clears isNewSession and keeps the id from onCreateView;
        // the second resume replaces it with a new random UUID.
        if (!isNewSession) {
            sessionId = UUID.randomUUID().toString();
        }
        isNewSession = false;
    }

    protected void sendStatementIfReady() {

        // Marked pending before the checks, so a later pause still sends buildStatement even when
        // nothing is sent here.
        statementPending = true;

        if (!shouldSendStatement()) {
            return;
        }

        // A null titleId means the data is not ready yet; callers can call this again once titleId
        // is set.
        if (titleId == null) {
            return;
        }

        if (host != null) {
            // Both statement types get the same fields; only the sendClickAction argument decides
            // which one is sent.
            if (sendClickAction) {
                host.getDocument().send(new ClickedStatement(null, titleId, titleName, resourceId, sessionId, getPageType(), extraStatementInfo));
            } else {
                host.getDocument().send(new LaunchedStatement(null, titleId, titleName, resourceId, sessionId, getPageType(), extraStatementInfo));
            }
        }
    }

    TrackerBase getStatement() {
        return statement;
    }

    void setStatement(TrackerBase model) {
        statement = model;
    }
// </editor-fold>
// ----------------------

// ----------------------
// <editor-fold desc="Progress Bar">
    void hideProgressBar() {
        // isShown also needs the bar's parents to be visible, so a bar inside a hidden container
        // is left as it is.
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void showProgressBar() {
        if (progressBar != null && !progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the bar once and only when the container is a RelativeLayout; in every other case
     * showProgressBar has no effect while the bar is still null.
     */
    void addProgressBar(View loadingView) {
        if (loadingView instanceof RelativeLayout) {
            if (progressBar == null) {
                RelativeLayout rl = (RelativeLayout) loadingView;
                progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);
                progressBar.setId(123976343);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setLayoutParams(params);
                rl.addView(progressBar);
            }
        } else {
            LrsLog.warn("ContentBaseFragment", "Container for progressBar should be RelativeLayout, " +
                    "the progressBar is not shown");
        }
        showProgressBar();
    }
// </editor-fold>
// ----------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleName = bundle.getString("title_name");
            titleId = bundle.getString("title_id");
            resourceId = bundle.getString("resource_id");
            startUrl = bundle.getString("startUrl");
            titleColor = bundle.getInt("title_color", Color.BLUE);
            extraStatementInfo = bundle.getString("extra_statement_info", null);
            sendClickAction = bundle.getBoolean("sendClickAction", false);
            proxyStatements = bundle.getBoolean("proxy_statements", false);
        }

        // Also throws when startUrl is missing, even though the message names only two values.
        if (TextUtils.isEmpty(titleId) || TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(startUrl)) {
            throw new IllegalArgumentException("the titleID or " +
                    "contentID values cannot be null");
        }

        // Each view creation starts a new session id, which refreshSessionId or a subclass may
        // then replace.
        sessionId = UUID.randomUUID().toString();

        // Returns no view: subclasses call this first to fill the fields and then inflate their
        // own layout.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Audio fragments skip the host's clearSelection and save calls when their view is
        // destroyed.
        if (this instanceof ContentAudioFragment) {
            return;
        }
        if (host != null) {
            host.clearSelection();
            host.save();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels a send still queued by onResume, so a pause within 500 ms of a resume does not
        // launch a statement.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                if (statementPending) {
                    statementPending = false;
                    sendStatement(buildStatement());
                }
            }
        };
        // The 500 ms delay lets a resume that comes quickly cancel this task before the pause
        // statement is sent.
        handler.postDelayed(pendingRunnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session id is refreshed before the launch statement is queued, so that statement
        // carries the new id.
        refreshSessionId();

        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                sendStatementIfReady();
            }
        };
        handler.postDelayed(pendingRunnable, 500);
    }
}
