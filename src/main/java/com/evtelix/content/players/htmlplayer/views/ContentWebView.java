/*
 * A WebView that configures itself in both layout constructors for JavaScript, media playback
 * without a user gesture, no caching and zoom without visible controls. loadWithAuth sets cookies
 * keyed by the URL's host, resumes timers and loads the page. It also keeps the last object given
 * to addJavascriptInterface so callers can read it back.
 */
package com.evtelix.content.players.htmlplayer.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URI;
import java.net.URISyntaxException;

import lrs.server.LrsLog;

public class ContentWebView extends WebView {

    private Object javascriptInterface;

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public ContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSettings();
    }

    public static String extractHost(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.getPluginState();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Hardware layers from API 19 on, software layers before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setAuthCookies(String courseURL, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        // All existing cookies are cleared first; API 21 and later use the asynchronous removal
        // and also accept third-party cookies for this view.
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        cookieManager.setAcceptCookie(true);

        try {
            // Each cookie is keyed by the stripped host; any exception, such as a malformed URL,
            // is logged and the remaining cookies are skipped without stopping the caller.
            cookieManager.setCookie(extractHost(courseURL), "token=" + token.trim());
            cookieManager.setCookie(extractHost(courseURL), "domain=" + extractHost(courseURL));
            cookieManager.setCookie(extractHost(courseURL), "path=/");
        } catch (Exception e) {
            LrsLog.info("ItemWebView", "cannot add auth cookies");
        }

    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        // Only the most recent object is remembered, whatever name it was registered under.
        javascriptInterface = object;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void loadWithAuth(String url, String authToken) {
        // Cookies are set before loadUrl is called; resumeTimers restarts JavaScript timers for
        // every WebView in the app, and an empty URL loads about:blank instead.
        setAuthCookies(url, authToken);
        resumeTimers();
        loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
    }

    public Object getJavascriptInterface() {
        return this.javascriptInterface;
    }
}
