/*
 * Wraps a web view, a progress bar and an optional close bar in one layout, with a container that
 * can hold an extra child view. initViews inflates the layout and wires the close button and web
 * view, then sizes the close bar and offsets the web view below it. Back presses use the web
 * view's history only while the container is empty; otherwise, and on the close button, the
 * registered ContentListener2 is told the content closed. Callers load pages with loadUrl, feed
 * progress into updateProgress and call release to destroy the web view.
 */
package com.evtelix.content.players.htmlplayer.views;

import com.intuition.hle.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import listeners.ContentListener2;


public class ChildView extends RelativeLayout {
    private LayoutInflater layoutInflater;
    private View contentView;
    private RelativeLayout contentContainer;
    private ProgressBar progressBar;
    private ContentWebView webView;
    private boolean childAdded;
    private ContentListener2 closeListener;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    /**
     * Defaults to true; the layout constructors keep it, leave closeBarHeight at zero and leave
     * both web clients and the download listener null.
     */
    private boolean showCloseBar = true;
    private View topBar;
    private int closeBarHeight;
    private DownloadListener downloadListener;

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
        initViews(context);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        layoutInflater = LayoutInflater.from(context);
        initViews(context);
    }

    /**
     * Fields are stored before initViews because it reads showCloseBar, closeBarHeight, the
     * clients and the download listener.
     */
    public ChildView(Context context, WebViewClient webViewClient,
                     WebChromeClient webChromeClient, boolean showCloseBar,
                     int closeBarHeight, DownloadListener downloadListener) {
        super(context);
        this.webViewClient = webViewClient;
        this.webChromeClient = webChromeClient;
        this.layoutInflater = LayoutInflater.from(context);
        this.showCloseBar = showCloseBar;
        this.closeBarHeight = closeBarHeight;
        this.downloadListener = downloadListener;
        initViews(context);

    }

    private void focusContent() {
        // Focus on content area
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
    }

    private void closeContent() {
        // Does nothing when no listener is registered; a registered listener always receives null.
        if (closeListener != null)
            closeListener.onContentClosed(null);

    }

    private void initViews(Context context) {
        contentView = layoutInflater.inflate(R.layout.content_external_url, this, true);
        contentContainer = contentView.findViewById(R.id.pdf_view);
        progressBar = contentView.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        focusContent();
        setupCloseButton();
        // Must come before the web view's layout params are read below, since it assigns webView.
        setupWebView();

        topBar = contentView.findViewById(R.id.topBar);
        View closeBar = contentView.findViewById(R.id.close_bar);
        closeBar.setVisibility(showCloseBar ? VISIBLE : GONE);
        // A non-positive height keeps the layout's own height; for example 48 makes the bar 48
        // pixels tall and also sets the web view's top margin to 48.
        if (closeBarHeight > 0) {
            MarginLayoutParams p = (MarginLayoutParams) closeBar.getLayoutParams();
            p.height = closeBarHeight;
            closeBar.setLayoutParams(p);
        }

        MarginLayoutParams p = (MarginLayoutParams) webView.getLayoutParams();


        // With no close bar the web view gets zero margins; with a visible bar but no height
        // given, the layout's margins stay.
        if (!showCloseBar) {
            p.setMargins(0, 0, 0, 0);
        } else if(closeBarHeight > 0) {
            p.setMargins(0, closeBarHeight, 0, 0);
        }
        webView.setLayoutParams(p);
    }

    private void setupCloseButton() {
        ImageView closeButton = contentView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeContent();
            }
        });
    }

    private void destroyWebView() {
        if (webView != null) {
            // The web view is detached from its parent before destroy is called.
            contentContainer.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public void addChildView(View childView) {
        contentContainer.addView(childView);
        childAdded = true;
    }

    public void onBack() {
        // History is used only when nothing was added to the container; otherwise the back press
        // closes the content.
        if (webView != null && webView.canGoBack() && contentContainer.getChildCount() <= 0) {
            webView.goBack();
        } else {
            closeContent();
        }
    }

    public void release() {
        destroyWebView();
    }

    public WebView getWebView() {
        return webView;
    }

    public void setupWebView() {
        // Inflation has already run ContentWebView's own constructor settings, so values set here,
        // such as enabling the app cache, override them.
        webView = contentView.findViewById(R.id.externalWebView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (downloadListener != null) {
            webView.setDownloadListener(downloadListener);
        }
    }

    public boolean isChildAdded() {
        return childAdded;
    }

    public void loadUrl(String url, String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            // An empty URL becomes about:blank only on this path; with a token the URL is passed
            // as given and the token is sent verbatim as the Authorization header.
            webView.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", accessToken);
            webView.loadUrl(url, headers);
        }
    }

    public void updateProgress(int progress, boolean vertical) {
        progressBar.setProgress(progress);

        // The bar hides at 100 or when vertical is true; for example 40 with vertical false shows
        // it. The top bar follows it only when the close bar is hidden.
        if (progress == 100 || vertical) {
            progressBar.setVisibility(GONE);
            if (!showCloseBar)
                topBar.setVisibility(GONE);

        } else {
            progressBar.setVisibility(VISIBLE);
            if (!showCloseBar)
              topBar.setVisibility(VISIBLE);
        }

    }

    public void setContentCloseListener(ContentListener2 listener) {
        closeListener = listener;
    }
}
