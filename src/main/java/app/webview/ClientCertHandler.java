/*
 * Chooses and remembers the client certificate alias used to answer TLS client certificate
 * requests, and stores it with a host value in one private preferences file. A request is answered
 * with the saved alias, or through the system key chooser when none is saved, and
 * KeyChainLookupTask does the key lookup.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;

import lrs.server.LrsLog;

public class ClientCertHandler {
    /**
     * Clears the whole preferences file, so the saved host goes along with the alias.
     */
    public static void clearClientCert(Context context) {
        getPrefs(context).edit()
                .clear()
                .apply();
    }

    public static void handleCertRequest(final Context context, ClientCertRequest request) {
        final SharedPreferences sPref = getPrefs(context);
        String certAlias = sPref.getString("user_cert", null);

        LrsLog.info("ClientCertHandler", "===> certificate required!, user certAlias: " + certAlias);

        if (TextUtils.isEmpty(certAlias)) {
            LrsLog.info("ClientCertHandler", "===> show certs user dialog!");

            // The context must be an Activity, or this cast fails.
            KeyChain.choosePrivateKeyAlias((Activity) context, new KeyChainAliasCallback() {
                @Override
                public void alias(String s) {
                    LrsLog.info("ClientCertHandler", "===> got user alias: " + s);

                    // A null alias means the user chose no certificate, so the request is
                    // cancelled and nothing is stored; a chosen alias is saved so later requests
                    // skip the chooser.
                    if (s == null) {
                        LrsLog.info("ClientCertHandler", "===> alias is empty, cancel request");
                        request.cancel();
                    } else {
                        LrsLog.info("ClientCertHandler", "===> run KeyChainLookup");
                        sPref.edit().putString("user_cert", s).apply();
                        new KeyChainLookupTask(context, request, s).execute();
                    }
                }
            }, request.getKeyTypes(), request.getPrincipals(), request.getHost(), request.getPort(),
                    null);
        } else {
            new KeyChainLookupTask(context, request, certAlias).execute();
        }
    }

    public static void saveHost(Context c, String host) {
        getPrefs(c).edit()
                .putString("host", host)
                .apply();
    }

    public static String getSavedHost(Context c) {
        return getPrefs(c).getString("host", "");
    }


    private static SharedPreferences getPrefs(Context c) {
        return c.getSharedPreferences("ALIAS_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }
}
