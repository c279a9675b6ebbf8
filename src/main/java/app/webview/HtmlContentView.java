/*
 * Hosts HTML course content in a web view inside this relative layout. Around it sit an optional
 * top bar, a loading label and progress bar, an error panel and a full-screen layer. Either the
 * builder or a public constructor fills in the listeners and flags. Then start() binds the web
 * view, the child view manager and the error views, and loadUrl(String) calls start() before
 * opening the page. Pages opened in new windows and external links go to stacked child views
 * through ChildViewManager. Back and close events pop those views first, then either resume the
 * main page or close it through the close script or the SCORM bridge.
 */
package app.webview;

import android.annotation.SuppressLint;
import com.intuition.hle.R;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtelix.content.players.htmlplayer.views.ChildView;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

import java.io.InputStream;

import listeners.ConnectionCheck;
import listeners.ContentListener2;
import listeners.MailListener;
import listeners.PhoneListener;
import lrs.server.LrsLog;
import scorm.ScormJavaInterface;

public class HtmlContentView extends RelativeLayout implements ContentListener2, ContentWebViewClient.Callbacks {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    private ConnectionCheck connectionListener;
    private MailListener mailListener;
    private PhoneListener phoneListener;
    private PdfListener pdfListener;
    private ContentListener2 contentListener;
    private DownloadListener downloadListener;

    private ContentWebView webView;
    private RelativeLayout fullScreenView;
    private ChildViewManager childViewManager;
    private View errorView;
    private View topBar;
    private TextView errorMessageView;
    private TextView loadingLabel;
    private ProgressBar progressBar;

    /**
     * Text of the bundled close patch script, or null when it could not be read. Whether it is
     * empty decides if closing asks the page to run close() or goes straight to the content
     * listener.
     */
    private String jsCloseScript;
    /**
     * When non-empty, this text is shown in the error panel and makes isOfflineMode() report true.
     */
    private String errorText;
    /**
     * Passed to child views only by loadUrl calls with withParentUrl set, such as loadExternalUrl.
     */
    private String parentUrl;

    /**
     * Host substrings used to tell the content's own pages from others when progress is routed to
     * child views. The web view client also reads them through the getters.
     */
    private String localAuthority;
    private String externalDomain;

    private String userAgentSuffix;

    /**
     * When non-empty, loadUrl(String) opens the page through loadWithAuth instead of a plain load.
     */
    private String authToken;

    /**
     * Applied to the top bar only when above zero; otherwise the layout's own height stays.
     */
    private int topBarHeight;

    /**
     * Set by loadExternalUrl and never cleared here. While it is set, onContentClosed needs more
     * than one child view before it restores instead of resuming the main page.
     */
    private boolean pendingLoad;
    private boolean showTopBar;
    /**
     * Gates both the progress bar and the loading label; when false, both stay hidden whatever the
     * page state.
     */
    private boolean showProgress;
    /**
     * Returned by dismissDialog(). It also lets onContentClosed run the close path even when the
     * main page has a URL.
     */
    private boolean singleWindow;


    /**
     * The field initializers for the two web clients run right after super(), before this body.
     * init then inflates the layout into this view, so every later findViewById has views to find.
     */
    private HtmlContentView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        init(context);
    }

    /**
     * The controller form the content fragments use. The listeners, domains and download callback
     * are set afterwards, so start() runs from loadUrl(String). The source type and the tracking
     * flag stay with the fragment, which builds the tracked URL itself.
     */
    public HtmlContentView(Context context, ContentListener2 contentListener, PdfListener pdfListener, int sourceType,
                           String authToken, boolean showTopBar, int topBarHeight, boolean trackingEnabled) {
        // showProgress copies showTopBar here, so this form cannot show the top bar while hiding
        // progress. The builder's setTopBar sets the two separately.
        this(context);
        this.contentListener = contentListener;
        this.pdfListener = pdfListener;
        this.authToken = authToken;
        this.showTopBar = showTopBar;
        this.showProgress = showTopBar;
        this.topBarHeight = topBarHeight;
    }

    /**
     * The SCORM form: the content fragment's own form, with the SCORM runtime bridge exposed to the
     * content under "api" and "API", keeping its cmi data in the given storage.
     */
    public HtmlContentView(Context context, ContentListener2 contentListener, PdfListener pdfListener, int sourceType,
                           String authToken, userinfo.UserInfo userInfo, listeners.ScormStorage storage, int topBarHeight,
                           boolean showTopBar, boolean trackingEnabled, boolean showLoading, boolean isScormLink) {
        this(context, contentListener, pdfListener, sourceType, authToken, showTopBar, topBarHeight, trackingEnabled);
        ScormJavaInterface sji = new ScormJavaInterface(storage, contentListener, userInfo);
        // The webView field is only assigned in start(), so the bridge is attached by looking the
        // web view up in the inflated layout directly. setUpWebView later binds the same view.
        ContentWebView scormView = contentView.findViewById(R.id.webview);
        // Registered under both names, so content that looks up either spelling finds the same
        // bridge object.
        scormView.addJavascriptInterface(sji, "api");
        scormView.addJavascriptInterface(sji, "API");
    }

    /**
     * Shared by the main web view and by every child view the manager creates. It gets this view
     * for both of its constructor arguments.
     */
    private WebViewClient webViewClient = new ContentWebViewClient(this, this);


    /**
     * Appends the suffix after one space to the current user agent, so agent X with suffix Y
     * becomes "X Y". A null view, an empty suffix or null settings leave the agent unchanged.
     */
    public static void appendUserAgent(WebView view, String appends) {
        if (view == null) return;
        if (!TextUtils.isEmpty(appends)) {
            WebSettings settings = view.getSettings();
            if (settings != null) {
                String defaultUA = settings.getUserAgentString();
                defaultUA = defaultUA + " " + appends;
                settings.setUserAgentString(defaultUA);
            }
        }
    }

    private void init(Context context) {
        this.context = context;

        // With attachToRoot true the inflated layout becomes a child of this view, and the
        // returned view is this view. Lookups on either one find the same children.
        contentView = inflater.inflate(R.layout.content_streaming, this, true);

        bindTopBar(contentView);
        // Runs before any constructor sets showTopBar, so the flag is still false and nothing is
        // bound here. configureTopBar repeats the call from start() once the flag holds its real
        // value.
        bindLoadingViews(contentView);
    }

    private void bindTopBar(View streamingContentView) {
        // Looked up on this view rather than on the passed one; both reach the same hierarchy
        // because the layout was attached to this view.
        fullScreenView = findViewById(R.id.fullScreenView);
        topBar = streamingContentView.findViewById(R.id.topBar);
    }

    private void bindLoadingViews(View contentView) {
        if (showTopBar) {
            loadingLabel = contentView.findViewById(R.id.loading_label);
            progressBar = contentView.findViewById(R.id.progressBar);
            // Progress values from the chrome client arrive in the range 0 to 100.
            progressBar.setMax(100);
        }
    }

    private void bindErrorViews() {
        errorView = contentView.findViewById(R.id.web_view_error);
        // Starts hidden; setErrorState and restoreContent toggle it afterwards.
        errorView.setVisibility(GONE);
        errorMessageView = contentView.findViewById(R.id.web_view_error_msg);
    }

    /**
     * Reads the whole asset into memory and decodes it with the platform default charset. Any
     * failure is logged and yields null, which later makes closing fall through to the content
     * listener.
     */
    private String loadJsCloseScript() {
        try {
            InputStream is = context.getAssets().open("js/patchCourseClose.js");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (Exception e) {
            LrsLog.debug("HtmlContentView", "cannot load js script", e);
        }
        return null;
    }

    /**
     * Pauses the main web view, turns off its scripts and clears its history and cache before
     * detaching and destroying it. Only the main web view is handled here; destroyContent clears
     * the child views separately.
     */
    private void destroyWebView() {
        if (webView != null) {
            webView.onPause();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            // A blank page replaces the content before removal, which ends its scripts and media.
            webView.loadUrl("about:blank");

            ViewGroup parent = (ViewGroup) webView.getParent();
            // The view leaves its parent before destroy(); a view that is already detached skips
            // this step.
            if (parent != null) parent.removeView(webView);

            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * With a loaded close script, asks the page to run close(): evaluateJavascript on KitKat and
     * later, a javascript: URL before that. Without a script, the listener is told the content
     * closed, with an empty URL.
     */
    private void runJsClose() {
        if (!TextUtils.isEmpty(jsCloseScript)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("close()", null);
            } else {
                webView.loadUrl("javascript:close()");
            }
        } else {
            contentListener.onContentClosed("");
        }
    }

    /**
     * Called from start(), after the constructor or the builder has set the flags.
     */
    private void configureTopBar(boolean showTopBar, int topBarHeight) {
        topBar.setVisibility(showTopBar ? VISIBLE : GONE);

        // A height of zero or less keeps the height from the layout XML.
        if (topBarHeight > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
            params.height = topBarHeight;
            topBar.setLayoutParams(params);
        }

        // The close button is wired only when the bar is shown. It reports the close with an empty
        // URL straight to the content listener, without the close script.
        if (showTopBar)
            contentView.findViewById(R.id.close_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentListener.onContentClosed("");
                }
            });
        // Second binding of the loading views, now that showTopBar holds its real value.
        bindLoadingViews(contentView);
    }

    /**
     * Does nothing until the loading views are bound. With progress off the bar stays hidden.
     * Otherwise 100 hides it, and any other value, for example 40, shows the bar at that level.
     */
    private void setProgress(int progress) {
        if (progressBar == null) return;
        if (!showProgress) {
            progressBar.setVisibility(GONE);
            return;
        }
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(View contentView) {
        // Binds the main web view; the SCORM constructor may already have added its bridge to this
        // same view.
        webView = contentView.findViewById(R.id.webview);
        webView.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // The chrome client is the anonymous field further down, so custom views, new windows and
        // progress updates come back into this class.
        webView.setWebChromeClient(webChromeClient);

        // The suffix is read at this point, so it must be set through the builder or setWebConfig
        // before start().
        appendUserAgent(webView, userAgentSuffix);
    }

    public void refreshCloseScript() {
        jsCloseScript = loadJsCloseScript();
    }

    /**
     * Puts the given view, such as a PDF viewer, full size into a child view from the manager and
     * hides the top bar. If the manager returns no view, the given view gets its layout params but
     * is not shown. Needs start() to have created the manager.
     */
    public void showFullScreenView(final View view, int index) {
        ChildView v = childViewManager.getOrCreateView(true, index);
        view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (v != null) {
            topBar.setVisibility(GONE);
            v.addChildView(view);
        }
    }

    /**
     * An open full-screen custom view is hidden first, and the method then returns false.
     * Otherwise the result of the manager's closeTopView is returned.
     */
    public boolean handleBackPressed() {
        if (!webChromeClient.isCustomViewHidden()) {
            webChromeClient.onHideCustomView();
            return false;
        }
        return childViewManager.closeTopView();
    }

    /**
     * Resumes the main page, hides the error panel and dismisses the top child view. The top bar
     * comes back only when the dismiss animation ends, so it does not reappear over a view that is
     * still on screen.
     */
    public void restoreContent() {
        webView.onResume();
        errorView.setVisibility(GONE);

        childViewManager.dismissTopView(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topBar.setVisibility(showTopBar ? VISIBLE : GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Dismisses any open dialog of the chrome client before the main web view is torn down, then
     * drops all child views. Needs start() to have run, since the manager is created there.
     */
    public void destroyContent() {
        webChromeClient.dismissDialog();
        destroyWebView();
        childViewManager.clearViews();
    }

    /**
     * Looks for the SCORM bridge on the main web view. When found, it finalizes the current SCORM
     * item with false and, if asked, closes the content through the bridge. For non-SCORM content
     * the close-script path runs instead, whatever closeContent is.
     */
    public void finalizeScorm(boolean closeContent) {
        LrsLog.info("HtmlContentView", "finalizeScormObject, mWebView: " + webView);
        if (webView != null) {
            Object o = webView.getJavascriptInterface();
            LrsLog.info("HtmlContentView", "finalizeScormObject, jsInterface: " + o);
            if (o instanceof ScormJavaInterface) {
                LrsLog.info("HtmlContentView", "finalizeScormObject, call finalizeScormMapItem");
                ScormJavaInterface scormApi = (ScormJavaInterface) o;
                scormApi.finalizeScormMapItem(false);

                if (closeContent)
                    scormApi.closeContent();
            } else {
                runJsClose();
            }
        }
    }

    /**
     * The listeners, domains and suffix must be set before this runs. The child view manager
     * captures the download listener and the user agent suffix here, so later setter calls do not
     * reach it.
     */
    public void start() {
        childViewManager = new ChildViewManager(
                (RelativeLayout) contentView.findViewById(R.id.mainAdChildLayout),
                context,
                webViewClient,
                webChromeClient,
                downloadListener, this, userAgentSuffix
        );

        setUpWebView(contentView);

        // errorView stays null until this runs, so setErrorState and restoreContent need start()
        // first.
        bindErrorViews();

        // Without a listener, the web view keeps its default handling of downloads.
        if (downloadListener != null)
        webView.setDownloadListener(downloadListener);
        webView.onResume();
        // Undoes stopPage()'s pauseTimers(), which pauses timers for all web views in the process.
        webView.resumeTimers();
        configureTopBar(showTopBar, topBarHeight);
    }

    public boolean loadUrl(String url, boolean withParentUrl, boolean forceChild, int index) {
        if (! url.startsWith("http://") && ! url.startsWith("https://"))
            url = "http://" + url;

        if (! Patterns.WEB_URL.matcher(url).matches())
            return false;

        // connectionListener has no default value; it must be set through the builder or
        // setConnectionCheck before any URL is loaded here.
        if (connectionListener.isConnected()) {
            childViewManager.getOrCreateView(forceChild, index);
            webView.onPause();
            childViewManager.evaluateOnTop(url, withParentUrl ? parentUrl : null);
        } else {
            Toast.makeText(context, context.getString(R.string.external_url_connection_error), Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Marks a pending external load, which raises the child view count onContentClosed needs
     * before it restores. Reloads the close script, then opens the URL with the parent URL. The
     * boolean result of loadUrl is dropped.
     */
    public void loadExternalUrl(String url, boolean newView, int index) {
        pendingLoad = true;
        refreshCloseScript();
        loadUrl(url, true, newView, index);
    }

    /**
     * Blanks the main page and pauses timers; start() resumes them.
     */
    public void stopPage() {
        if (webView != null) {
            webView.stopLoading();
            webView.onPause();
            webView.loadUrl("about:blank");
            webView.pauseTimers();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // No label is bound unless showTopBar was true at start(). With progress off, the label is
        // forced hidden.
        if (loadingLabel == null) return;
        if (!showProgress) {
            loadingLabel.setVisibility(GONE);
            return;
        }
        loadingLabel.setVisibility(loading ? VISIBLE : GONE);
    }

    @Override
    public void setErrorState(boolean visible) {
        // Needs start() to have bound the error views. The message text is set only when showing,
        // from errorText, which may be null.
        errorView.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            errorMessageView.setText(errorText);
        }
    }

    @Override
    public boolean dismissDialog() {
        // The web view client gets the single-window flag from the builder's setSingleWindow.
        return singleWindow;
    }

    @Override
    public boolean handleNavigation(String url) {
        // Navigations handed up by the web view client always open in a new child view at index 0,
        // without the parent URL. The result is false only for URLs that fail the web URL check.
        return loadUrl(url, false, true, 0);
    }

    @Override
    public void onPageLoaded(String url) {
        // When a mailto: or tel: URL finishes loading and the top child view also holds such a
        // URL, that child view is dismissed and the content is restored.
        if (! TextUtils.isEmpty(url) && (url.startsWith("mailto:") || url.startsWith("tel:"))) {
            String topUrl = childViewManager.getTopUrl();
            if (topUrl.startsWith("mailto:") || topUrl.startsWith("tel:")) {
                restoreContent();
            }
        }
    }

    @Override
    public boolean isOfflineMode() {
        // Offline mode is inferred from a configured error text, not from the connection check.
        return ! TextUtils.isEmpty(errorText);
    }

    @Override
    public ConnectionCheck getConnectionListener() {
        return connectionListener;
    }

    @Override
    public String getExternalDomain() {
        return externalDomain;
    }

    @Override
    public String getJsCloseScript() {
        return jsCloseScript;
    }

    @Override
    public String getLocalAuthority() {
        return localAuthority;
    }

    @Override
    public MailListener getMailListener() {
        return mailListener;
    }

    @Override
    public PdfListener getPdfListener() {
        return pdfListener;
    }

    @Override
    public PhoneListener getPhoneListener() {
        return phoneListener;
    }

    public ContentWebView getWebView() {
        return webView;
    }

    @Override
    public void onContentClosed(String url) {
        // First, with exactly one child view and a main page that has no URL or runs in
        // single-window mode, the close path runs; with a loaded close script the listener is also
        // told directly. Then, if child views remain (more than one while a load is pending, any
        // otherwise) or the top one can go back, the top view is dismissed. Otherwise the main
        // page resumes and takes focus. Example: pendingLoad true, one view, no back history, so
        // the main page resumes.
        int viewCount = childViewManager.getViewCount();

        if (viewCount == 1 && (webView.getUrl() == null || TextUtils.isEmpty(webView.getUrl()) || singleWindow)) {
            runJsClose();
            if (!TextUtils.isEmpty(jsCloseScript))
                contentListener.onContentClosed("");
        }

        if ((pendingLoad ? viewCount > 1 : viewCount > 0) || childViewManager.topCanGoBack()) {
            restoreContent();
            return;
        }

        webView.onResume();
        webView.requestFocus();
    }

    /**
     * Anonymous chrome client that reads this view's fields. It is built during field
     * initialization, but topBar, webView and the manager are bound later, so its callbacks rely
     * on init and start() having run.
     */
    ContentWebChromeClient webChromeClient = new ContentWebChromeClient() {
        @Override
        public ChildView createChildView() {
            // New windows opened by the page always go into a fresh child view at index 0, with
            // the top bar hidden.
            topBar.setVisibility(GONE);
            return childViewManager.createView(true, 0);
        }

        @Override
        public void removeFullscreenView(View view) {
            fullScreenView.removeView(view);
            // Hides the full-screen layer once its custom view is removed.
            fullScreenView.setVisibility(GONE);
        }

        @Override
        public void addFullscreenView(View view) {
            fullScreenView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Fills the layer with the view and raises it above the web view and the child views.
            fullScreenView.setVisibility(VISIBLE);
            fullScreenView.bringToFront();
        }

        @Override
        public void setBrowserUiVisible(boolean visible) {
            webView.setVisibility(visible ? VISIBLE : GONE);
            // The top bar returns only when the browser UI is visible and showTopBar is set.
            topBar.setVisibility(visible && showTopBar ? VISIBLE : GONE);
        }

        @Override
        public void onUrlProgress(String url, int progress) {
            // A URL counts as the content's own when it contains either configured domain as a
            // substring; with both null, no URL does. The manager gets the progress first, and the
            // main bar shows it only when setTopFlag returns false.
            boolean isSelfUrl = (localAuthority != null && url.contains(localAuthority))
                    || (externalDomain != null && url.contains(externalDomain));

            if (! childViewManager.setTopFlag(progress, isSelfUrl))
                setProgress(progress);
        }

        @Override
        public void onCloseWindow(WebView view) {
            // Closing a window while child views are open dismisses the top one. With none open,
            // SCORM is finalized and the content is closed.
            if (childViewManager.hasViews()) {
                restoreContent();
            } else {
                finalizeScorm(true);
            }
            super.onCloseWindow(view);
        }
    };

    /**
     * Takes the local authority first, the reverse of the builder's setDomains.
     */
    public void setDomains(String localAuthority, String externalDomain) {
        this.localAuthority = localAuthority;
        this.externalDomain = externalDomain;
    }

    public void setContentListener(ContentListener2 contentListener) {
        this.contentListener = contentListener;
    }

    public void setMailListener(MailListener mailListener) {
        this.mailListener = mailListener;
    }

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setConnectionCheck(ConnectionCheck connectionListener) {
        this.connectionListener = connectionListener;
    }

    /** A client description appended to the web view's user agent. */
    public void setWebConfig(String webConfig) {
        this.userAgentSuffix = webConfig;
    }

    public void setDownloadCallback(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Starts the view and opens the content in the main web view, with the auth cookie when a
     * token was given.
     */
    public void loadUrl(String url) {
        // start() runs on every call, rebuilding the child view manager and rebinding the views
        // before the page opens.
        start();
        refreshCloseScript();
        if (TextUtils.isEmpty(authToken)) {
            webView.loadUrl(url);
        } else {
            webView.loadWithAuth(url, authToken);
        }
    }

    /**
     * Returns this layout itself, which is the view to add to a parent.
     */
    public View getView() {
        return this;
    }

    public void showPdfView(View pdfView) {
        showFullScreenView(pdfView, 0);
    }

    public boolean goBack() {
        return handleBackPressed();
    }

    public void pause() {
        if (webView != null) webView.onPause();
    }

    public void stop() {
        stopPage();
    }

    public void destroy() {
        destroyContent();
    }

    /**
     * Sets fields directly on one view created at construction, so each builder yields a single
     * instance. build() hands it back without calling start().
     */
    public static class ContentViewBuilder {
        private HtmlContentView htmlContentView;

        public ContentViewBuilder(Context context) {
            htmlContentView = new HtmlContentView(context);
        }

        public HtmlContentView build() {
            return htmlContentView;
        }

        public ContentViewBuilder setParentUrl(String parentUrl) {
            htmlContentView.parentUrl = parentUrl;
            return this;
        }


        public ContentViewBuilder setConnectionListener(ConnectionCheck connectionListener) {
            htmlContentView.connectionListener = connectionListener;
            return this;
        }

        public ContentViewBuilder setContentListener(ContentListener2 contentListener) {
            htmlContentView.contentListener = contentListener;
            return this;
        }

        public ContentViewBuilder setDownloadListener(DownloadListener downloadListener) {
            htmlContentView.downloadListener = downloadListener;
            return this;
        }

        public ContentViewBuilder setSingleWindow(boolean singleWindow) {
            htmlContentView.singleWindow = singleWindow;
            return this;
        }

        /**
         * Both values are stored only if at least one is non-empty, so two empty strings leave any
         * earlier values in place. The external domain comes first here, the reverse of the
         * instance method.
         */
        public ContentViewBuilder setDomains(String externalDomain, String localAuthority) {
            if (! TextUtils.isEmpty(externalDomain) || ! TextUtils.isEmpty(localAuthority)) {
                htmlContentView.externalDomain = externalDomain;
                htmlContentView.localAuthority = localAuthority;
            }
            return this;
        }

        public ContentViewBuilder setPdfListener(PdfListener pdfListener) {
            htmlContentView.pdfListener = pdfListener;
            return this;
        }

        public ContentViewBuilder setPhoneListener(PhoneListener phoneListener) {
            htmlContentView.phoneListener = phoneListener;
            return this;
        }

        public ContentViewBuilder setMailListener(MailListener mailListener) {
            htmlContentView.mailListener = mailListener;
            return this;
        }

        /**
         * Unlike the public constructor, this sets progress display independently of the top bar.
         */
        public ContentViewBuilder setTopBar(boolean showTopBar, int height, boolean showProgress) {
            htmlContentView.showTopBar = showTopBar;
            htmlContentView.showProgress = showProgress;
            htmlContentView.topBarHeight = height;
            return this;
        }

        public ContentViewBuilder setUserAgentSuffix(String agentSuffix) {
            htmlContentView.userAgentSuffix = agentSuffix;
            return this;
        }

        public ContentViewBuilder setErrorText(String errorText) {
            // A non-empty text turns on isOfflineMode() and fills the error panel.
            htmlContentView.errorText = errorText;
            return this;
        }
    }

    /**
     * Receives PDF download details. This view only stores the listener and hands it out through
     * getPdfListener.
     */
    public interface PdfListener {
        void onPdfDownload(String url, String userAgent, String contentDisposition, String mimeType, String fileName, long contentLength);
    }

}
