/*
 * Hosts a web login page inside a content web view and hands the result back to native code
 * through a WebViewListener. At construction the user agent is extended with the supported and
 * system locales. createWebViewClient returns a client that is not attached here, so it must be
 * installed on a web view before any of its callbacks run. That client reports loading progress,
 * records each page URL it starts, and watches navigations for a URL containing a marker string.
 * On a match it reads token and locale from the query, hides the view and reports both values. It
 * then wipes cookies for the recorded URLs along with the cache, form data and history.
 */
package com.hl.ecosystem.ui.login

import android.content.Context
import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtelix.content.players.htmlplayer.views.ContentWebView
import listener.WebViewListener
import app.locales.SupportedLocales
import java.util.Locale

class LoginWebView(context: Context, attrs: AttributeSet?) : ContentWebView(context, attrs) {

    /**
     * Every distinct URL passed to onPageStarted, in first-seen order. clearCookies expires the
     * cookies of each entry and then empties the list, so it only covers pages started since the
     * last clear.
     */
    private val visitedUrls: ArrayList<String> = ArrayList()
    /**
     * Must be set through setListener before any page starts loading. onPageStarted calls it
     * unconditionally, and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewListener: WebViewListener
    private var bearerToken = ""

    init {
        // Runs at construction, so the locale suffix is built once from the current user agent; a
        // later change of device locale does not update it.
        this.settings.userAgentString = getModifiedUerAgent()
    }

    /**
     * On API 24 and above the primary entry of the configuration's locale list is used; older
     * versions only expose the single deprecated locale field.
     */
    private fun getLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context!!.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context!!.resources.configuration.locale
        }
    }

    /**
     * Appends a suffix to the existing user agent. For example, with supported locales en and de
     * and a device locale of en-US it adds " SupportedLocales=en,de&SystemLocale=en-US", where the
     * tag is in the BCP 47 form produced by toLanguageTag.
     */
    private fun getModifiedUerAgent(): String {
        val supportedLocalesString = SupportedLocales.SUPPORTED_LOCALES.joinToString(",")
        val newUserAgent = "${this.settings.userAgentString} SupportedLocales=${supportedLocalesString}&SystemLocale=${getLocale().toLanguageTag()}"
        Log.d("LoginWebView", newUserAgent)
        return newUserAgent
    }

    fun setListener(webViewListener: WebViewListener) {
        this.webViewListener = webViewListener
    }

    /**
     * Builds a new client object on every call. The state it touches, visitedUrls and
     * webViewListener, belongs to the enclosing view, so clients from several calls share it.
     */
    fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d("LoginWebView", "onPageStarted")
                webViewListener.showLoading(true)
                // Keeps the list free of duplicates; a null URL is stored once as an empty string.
                if (!visitedUrls.contains(url)) {
                    visitedUrls.add(url ?: "")
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("LoginWebView", "onPageFinished")
                webViewListener.showLoading(false)
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                val queryString = request?.url?.query.orEmpty()
                Log.d("LoginWebView", queryString)
                // When handleRedirect returns true, takeIf keeps that value and the navigation is
                // consumed. When it returns false, takeIf yields null and the elvis operator falls
                // back to the superclass decision. The view must not be null here.
                return handleRedirect(request?.url?.toString().orEmpty(), view!!)
                        .takeIf { it } ?: super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Same routing for the String-based overload, which older WebView versions call
                // instead of the request-based one.
                return handleRedirect(url ?: "", view!!).takeIf { it } ?: super.shouldOverrideUrlLoading(
                        view,
                        url
                )
            }

            // This method is to add support to web to native page redirection after login
            private fun handleRedirect(
                    url: String,
                    view: WebView
            ): Boolean {
                when {
                    // A navigation counts as the login redirect when its URL contains this marker
                    // anywhere, not only in the host. For example, a URL ending in
                    // ?token=abc&locale=de reports token abc and locale de, and either value is
                    // null when its parameter is absent.
                    url.contains("android.com.example.app") -> {
                        val sanitizer = UrlQuerySanitizer(url)
                        val token = sanitizer.getValue("token")
                        val locale = sanitizer.getValue("locale")
                        // The view is hidden before the listener is notified and the web view is
                        // cleared. Returning true afterwards stops the web view from loading the
                        // redirect URL itself.
                        this@LoginWebView.visibility = View.GONE
                        webViewListener.onLoginResult(
                                token,
                                locale
                        )
                        clearWebView(view)
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }

            override fun onReceivedClientCertRequest(
                    view: WebView?,
                    request: ClientCertRequest?
            ) {
                // Only logs the request after the superclass has handled it, so any certificate
                // choice is left to the default behaviour.
                super.onReceivedClientCertRequest(view, request)
                Log.d("LoginWebView", "$request")
            }

            // This callback method intercept the network call to get the BEARER Token from the API
            override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
            ): WebResourceResponse? {

                fun finishLogin(loginWebView: LoginWebView, view: WebView?) {
                    loginWebView.loadData("", "", "")
                    view!!.visibility = View.GONE
                    loginWebView.webViewListener.onLoginResult(loginWebView.bearerToken, "locale")
                    loginWebView.stopLoading()
                }

                if (!TextUtils.isEmpty("")) {
                    val tokenValue = request!!.requestHeaders.get("Authorization")
                    if (bearerToken.isEmpty() && !TextUtils.isEmpty(tokenValue)) {
                        if (tokenValue!!.contains("Bearer") && tokenValue.length > 15) {
                            bearerToken = tokenValue.replace("Bearer ", "")
                            Handler(Looper.getMainLooper()).post {
                                finishLogin(this@LoginWebView, view)
                            }
                            return null
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            // This method clears cookies from the web view if its visiting web pages
            private fun clearWebView(webView: WebView?) {
                // Cookies are cleared first, even when no view is given; the remaining steps need
                // a view.
                clearCookies()
                if (webView == null) return
                // Navigating to a blank page drops the login page's content before the cache, form
                // data and history are cleared; clearCache(true) also removes files on disk.
                webView.loadUrl("about:blank")
                webView.freeMemory()
                webView.clearCache(true)
                webView.clearFormData()
                webView.clearHistory()
            }

            @Suppress("deprecation")
            private fun clearCookies() {
                // API 22 and above clear and flush through CookieManager directly, while older
                // versions wrap the same work in CookieSyncManager start, stop and sync calls. In
                // both branches each recorded URL's cookies are then expired one by one and the
                // list is emptied. A second call without new page loads therefore only repeats the
                // global removal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookies(null)
                    for (baseUrl in visitedUrls) expireCookies(cookieManager, baseUrl)
                    visitedUrls.clear()
                    cookieManager.flush()
                } else {
                    val mContext = this@LoginWebView.context
                    val cookieSyncMngr = CookieSyncManager.createInstance(mContext)
                    cookieSyncMngr.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncMngr.stopSync()
                    for (baseUrl in visitedUrls) expireCookies(cookieManager, baseUrl)
                    visitedUrls.clear()
                    cookieSyncMngr.sync()
                }
            }

            /**
             * Overwrites every cookie visible for baseUrl with an empty value. For example,
             * "sid=1; lang=de" splits on ";" into "sid=1" and " lang=de"; each name is taken
             * before "=", trimmed, and set back as "sid=;" and "lang=;". A null cookie string does
             * nothing.
             */
            fun expireCookies(cookieManager: CookieManager, baseUrl: String) {
                val cookieStr = cookieManager.getCookie(baseUrl)
                if (null != cookieStr) {
                    val arrayCookies =
                            cookieStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (singleCookieStr in arrayCookies) {
                        val wantedCookie = singleCookieStr.split("=".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                        val expirePath = wantedCookie[0]
                                .trim { it <= ' ' } + "=;"
                        cookieManager.setCookie(baseUrl, expirePath)
                    }
                }
            }
        }
    }

    companion object
}
