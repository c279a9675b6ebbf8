/*
 * Loads the private key and certificate chain stored in the Android KeyChain under one alias and
 * answers a web view client certificate request with them. The work runs on a background thread,
 * because KeyChain lookups can block. On success the host is recorded through ClientCertHandler
 * and the request proceeds. If the lookup is interrupted or fails, the stored certificate is
 * cleared and the request is ignored, so the connection continues without a client certificate.
 */
package app.webview;

import android.content.Context;
import android.os.AsyncTask;
import android.security.KeyChain;
import android.security.KeyChainException;
import android.webkit.ClientCertRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import lrs.server.LrsLog;

final class KeyChainLookupTask extends AsyncTask<Void, Void, Void> {

    private final Context appContext;
    private final ClientCertRequest certRequest;
    private final String keyAlias;

    KeyChainLookupTask(Context context,
                       ClientCertRequest certRequest,
                       String keyAlias) {
        // Keeps only the application context, so the running task holds no reference to the
        // caller's activity.
        appContext = context.getApplicationContext();
        this.certRequest = certRequest;
        this.keyAlias = keyAlias;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PrivateKey privateKey;
        X509Certificate[] certificateChain;

        try {
            LrsLog.info("KeyChainLookup", "===> loading privateKey and certificateChain");

            privateKey = KeyChain.getPrivateKey(appContext, keyAlias);
            certificateChain = KeyChain.getCertificateChain(appContext, keyAlias);
        } catch (InterruptedException e) {
            LrsLog.error("KeyChainLookup", "===> InterruptedException, mHandler.ignore:  ", e);
            // Both failure paths clear the stored certificate through ClientCertHandler before
            // declining the request.
            ClientCertHandler.clearClientCert(appContext);
            certRequest.ignore();
            return null;
        } catch (KeyChainException e) {
            LrsLog.error("KeyChainLookup", "===> KeyChainException, mHandler.ignore:  ", e);
            ClientCertHandler.clearClientCert(appContext);
            certRequest.ignore();
            return null;
        }
        LrsLog.info("KeyChainLookup", "===> loaded privateKey and certificateChain" + ", mHandler.proceed");
        LrsLog.info("KeyChainLookup", "===> loaded privateKey and certificateChain" + " for host: " + certRequest.getHost());

        // The host is saved before proceed() answers the request.
        ClientCertHandler.saveHost(appContext, certRequest.getHost());
        certRequest.proceed(privateKey, certificateChain);
        return null;
    }

}
