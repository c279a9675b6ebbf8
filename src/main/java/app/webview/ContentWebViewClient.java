/*
 * Steers navigation and error handling for the content web views, asks a Callbacks implementation
 * for its settings and reports loading state back to it. Pages that isExternalUrl accepts are
 * hidden while they load and shown when done. Links to phone numbers, mail, PDFs and other hosts
 * are routed to listeners rather than loaded. Pages named close.htm or goodbye.htm end the content
 * through ContentListener2. TLS errors from the local server are accepted only when its
 * certificate verifies against a bundled key, client certificate requests go to ClientCertHandler,
 * and offline mode blanks pages whose host cannot be resolved.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Locale;

import listeners.ConnectionCheck;
import listeners.ContentListener2;
import listeners.MailListener;
import listeners.PhoneListener;
import lrs.server.LrsLog;

public class ContentWebViewClient extends WebViewClient {

    private Callbacks callbacks;
    private ContentListener2 contentListener;
    /**
     * Public key from the bundled local_server.cer, loaded on first need and then reused; it stays
     * null if loading fails, so the next SSL error tries again.
     */
    private PublicKey localServerKey;

    public ContentWebViewClient(Callbacks callbacks, ContentListener2 cl) {
        this.callbacks = callbacks;
        contentListener = cl;
    }

    /**
     * Rebuilds an X.509 certificate from the bytes SslCertificate.saveState stores under
     * "x509-certificate"; returns null when those bytes are absent or do not parse.
     */
    private Certificate parseCertificate(SslCertificate sslCertificate) {
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null) {
            return null;
        } else {
            Certificate cert = null;
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                cert = cf.generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException ignored) {
            }

            return cert;
        }
    }

    private void loadLocalServerKey(Context c) {
        if (localServerKey != null) {
            return;
        }

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream cis = c.getResources().getAssets().open("local_server.cer");
            Certificate cert = cf.generateCertificate(cis);
            cis.close();
            localServerKey = cert.getPublicKey();
        } catch (Exception e) {
            LrsLog.error("ContentWebViewClient", "Error, cannot to load local server cert: ", e);
        }
    }

    /**
     * A URL counts as external when it is non-empty, its host is not the local authority, its
     * host is neither the external domain nor a subdomain of it, and dismissDialog() returns false.
     * Short-circuiting means dismissDialog() runs only when both host tests pass.
     */
    private boolean isExternalUrl(String url) {
        return !TextUtils.isEmpty(url) &&
                !isInternalHost(url) &&
                !this.callbacks.dismissDialog();
    }

    /**
     * True when the host equals the local authority, or equals or ends in a dot plus the external
     * domain, ignoring case: with domain example.com, learn.example.com is internal while
     * myexample.com is not. A URL with no host is never internal, since equalsIgnoreCase(null) is
     * false and the other tests need a host.
     */
    private boolean isInternalHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String domain = this.callbacks.getExternalDomain();
        return this.callbacks.getLocalAuthority().equalsIgnoreCase(host) ||
                (host != null && (host.equalsIgnoreCase(domain) ||
                        host.toLowerCase(Locale.ROOT).endsWith("." + domain.toLowerCase(Locale.ROOT))));
    }

    /**
     * Hands the URL and its WebView cookies to the PDF listener, if one is set, in place of
     * loading it; the remaining arguments are null, empty strings and zero.
     */
    private void openPdf(String url) {
        if (this.callbacks.getPdfListener() != null) {
            String cookie = CookieManager.getInstance().getCookie(url);
            this.callbacks.getPdfListener().onPdfDownload(url, cookie, null, "", "", 0L);
        }
    }

    // -2 is the host lookup error code
    private void handleConnectionError(WebView view, int errorCode) {
        // Only offline mode reacts: the failed page is replaced by a blank one and the error state
        // is set, which shouldOverrideUrlLoading clears on the next navigation.
        if ((this.callbacks.isOfflineMode()) && (errorCode == -2)) {
            view.loadUrl("about:blank");
            this.callbacks.setErrorState(true);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        LrsLog.info("ContentWebViewClient", "onLoadResource url: " + url);

        // The check ignores case; for a closing page super is skipped and the content is reported
        // closed with an empty string.
        if (!url.toLowerCase().contains("close.htm") && !url.toLowerCase().contains("goodbye.htm")) {
            super.onLoadResource(view, url);
        } else if (this.contentListener != null) {
            this.contentListener.onContentClosed("");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Loading is cleared before any other step, so it is reset even for closing pages.
        this.callbacks.setLoading(false);

        if (isExternalUrl(url)) {
            view.setVisibility(View.VISIBLE);
        }

        if ((url.toLowerCase().contains("close.htm")) ||
                (url.toLowerCase().contains("goodbye.htm"))) {
            if (this.contentListener != null) {
                this.contentListener.onContentClosed("");
            }
        } else {
            this.callbacks.onPageLoaded(url);

            String jsCloseScript = this.callbacks.getJsCloseScript();
            if (!TextUtils.isEmpty(jsCloseScript)) {
                // evaluateJavascript exists from API level 19; older versions pass the script to
                // loadUrl.
                if (Build.VERSION.SDK_INT >= 19) {
                    view.evaluateJavascript(jsCloseScript, null);
                } else {
                    view.loadUrl(jsCloseScript);
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Hidden here and shown again in onPageFinished, so an external page is not visible while
        // it loads.
        if (isExternalUrl(url)) {
            view.setVisibility(View.INVISIBLE);
        }

        this.callbacks.setLoading(true);
    }

    @Override
    public void onReceivedClientCertRequest(final WebView webView, ClientCertRequest clientCertRequest) {
        LrsLog.info("ContentWebViewClient", "callback onReceivedClientCertRequest");
        // Delegates to ClientCertHandler, which answers with the saved alias or asks the user to
        // choose one.
        ClientCertHandler.handleCertRequest(webView.getContext(), clientCertRequest);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        handleConnectionError(view, error.getErrorCode());
    }

    @Override
    public void onReceivedHttpError(final WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        LrsLog.info("ContentWebViewClient", "callback onReceivedHttpError code: " + errorResponse.getStatusCode());
        String hots = request.getUrl().getHost();
        LrsLog.info("ContentWebViewClient", "onReceivedHttpError hots: " + hots);

        super.onReceivedHttpError(view, request, errorResponse);

        // A 403 from the host the client certificate was chosen for drops the stored choice and retries
        if (errorResponse.getStatusCode() == 403 && ClientCertHandler.getSavedHost(view.getContext()).equalsIgnoreCase(hots)) {
            ClientCertHandler.clearClientCert(view.getContext());
            // The stored alias and host were cleared first, and the reload runs only after WebView
            // has dropped its remembered certificate choice, so the next request reaches
            // onReceivedClientCertRequest and the user is asked again.
            WebView.clearClientCertPreferences(new Runnable() {
                @Override
                public void run() {
                    view.reload();
                }
            });
        }
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        LrsLog.info("ContentWebViewClient",
                "onReceivedSslError Failed to access " + error.getUrl() + ". Error: " + error.getPrimaryError());
        // The local server's certificate is accepted only when it verifies against the bundled key
        String errorUrl = error.getUrl();
        // Authority is compared, so host and port must both match the local authority; an empty
        // URL gives null, which never matches.
        String errorAuthority = TextUtils.isEmpty(errorUrl) ? null : Uri.parse(errorUrl).getAuthority();
        String localAuthority = this.callbacks.getLocalAuthority();
        if (!TextUtils.isEmpty(localAuthority) && localAuthority.equalsIgnoreCase(errorAuthority)) {
            LrsLog.info("ContentWebViewClient", "onReceivedSslError ignore for local server");
            loadLocalServerKey(view.getContext());
            Certificate cert = parseCertificate(error.getCertificate());
            // A missing certificate or key skips verification and ends with the default handling
            // below.
            if (cert != null && localServerKey != null) {
                try {
                    // verify throws unless the certificate was signed with the bundled key; a
                    // failure hands the error to the default handling, which cancels the load.
                    cert.verify(localServerKey);
                    handler.proceed();
                    return;
                } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException ex) {
                    super.onReceivedSslError(view, handler, error);
                    ex.printStackTrace();
                    return;
                }
            }
        }

        String message = "SSL Certificate error.";
        // The mapped message is only logged; every code ends in the same default handling.
        switch (error.getPrimaryError()) {
            case 0:
                message = "The certificate is not yet valid.";
                break;
            case 1:
                message = "The certificate has expired.";
                break;
            case 2:
                message = "Hostname mismatch.";
                break;
            case 3:
                message = "The certificate authority is not trusted.";
                break;
            case 4:
                message = "The date of the certificate is invalid.";
                break;
            case 5:
                message = "A generic error occurred.";
                break;
            default:
                message = "SSL Certificate error.";
        }
        LrsLog.info("ContentWebViewClient", "onReceivedSslError: " + message);

        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        LrsLog.info("ContentWebViewClient",
                "shouldInterceptRequest: request urs: " + request.getUrl() + "; method: " + request.getMethod());
        WebResourceResponse response = null;
        // Without a connection, preflight requests to remote hosts are answered locally
        if (!this.callbacks.getConnectionListener().isConnected() &&
                (request.getMethod().equalsIgnoreCase("OPTIONS")) &&
                !request.getUrl().toString().contains(this.callbacks.getLocalAuthority())) {
            LrsLog.info("ContentWebViewClient", "shouldInterceptRequest: OPTIONS request in no connection mode");
            // The reply is a 200 with empty MIME type and encoding and no headers or body, so the
            // remote preflight finishes without a network call.
            return response = new WebResourceResponse("",
                    "",
                    200,
                    "OPTIONS request in no connection mode",
                    null,
                    null);
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LrsLog.info("ContentWebViewClient", "shouldOverrideUrlLoading url: " + url);
        // The error state is cleared on every navigation before any routing.
        this.callbacks.setErrorState(false);

        // Checks run in order: phone, mail, PDF, then external hosts; returning true means WebView
        // does not load the URL itself.
        if (url.startsWith("tel:") && this.callbacks.getPhoneListener() != null) {
            return this.callbacks.getPhoneListener().handlePhoneUri(Uri.parse(url));
        }
        if (url.startsWith("mailto:") && this.callbacks.getMailListener() != null) {
            // When the mail listener handles the link, the current page is reloaded unless it is
            // empty or itself a mailto: URL; otherwise false lets WebView handle the link.
            if (this.callbacks.getMailListener().handleMailTo(MailTo.parse(url))) {
                String currentUrl = view.getUrl();
                if (!TextUtils.isEmpty(currentUrl) && !currentUrl.startsWith("mailto:")) {
                    view.reload();
                }
                return true;
            }

            return false;
        }

        // The suffix test is case-sensitive and sees the whole URL, so text after .pdf, such as a
        // query, keeps it from matching.
        if (url.endsWith(".pdf")) {
            openPdf(url);
            return true;
        }

        if (isExternalUrl(url)) {
            // Moving to the same URL or to another path on the current page's host returns false,
            // so the page loads in place. Other external links go to handleNavigation, whose
            // result becomes the return value.
            if (url.equalsIgnoreCase(view.getUrl())) {
                return false;
            } else {
                String currentUrl = view.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(currentUrl)) {
                    Uri parseUri = Uri.parse(url);
                    Uri parseCurrentUri = Uri.parse(currentUrl);

                    String newHost = parseUri.getHost();
                    String currentHost = parseCurrentUri.getHost();
                    if (!TextUtils.isEmpty(newHost) && newHost.equalsIgnoreCase(currentHost)) {
                        return false;
                    }
                }
            }

            return this.callbacks.handleNavigation(url);
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older error callback, routed through the same offline handling as the newer one.
        super.onReceivedError(view, errorCode, description, failingUrl);

        handleConnectionError(view, errorCode);
    }

    /**
     * Hooks the host supplies for settings, state updates and delegated actions; dismissDialog's
     * result feeds isExternalUrl and handleNavigation's result becomes shouldOverrideUrlLoading's
     * answer.
     */
    interface Callbacks {

        ConnectionCheck getConnectionListener();

        String getExternalDomain();

        String getJsCloseScript();

        String getLocalAuthority();

        MailListener getMailListener();

        HtmlContentView.PdfListener getPdfListener();

        PhoneListener getPhoneListener();

        boolean dismissDialog();

        boolean handleNavigation(String url);

        boolean isOfflineMode();

        void onPageLoaded(String url);

        void setErrorState(boolean errorState);

        void setLoading(boolean loading);
    }
}
