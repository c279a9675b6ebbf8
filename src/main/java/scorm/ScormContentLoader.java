/*
 * Loads SCORM content into a web view. It attaches a new ScormJavaInterface built from the held
 * storage, listener and user profile, then loads the URL with the origin. Any failure is wrapped
 * in a ContentStreamingException.
 */
package scorm;

import android.text.TextUtils;

import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

import listeners.ContentListener2;
import listeners.ScormStorage;

public class ScormContentLoader implements loader.ContentLoader {

    private String url;
    private ScormStorage storage;
    private final String origin;
    private final userinfo.UserInfo userProfile;

    public ScormContentLoader(String url, ScormStorage storage, String origin, userinfo.UserInfo userProfile) {
        this.url = url;
        this.storage = storage;
        this.origin = origin;
        this.userProfile = userProfile;
    }

    @Override
    public void load(ContentWebView contentWebView, ContentListener2 listener) throws ContentStreamingException {

        try {
            ScormJavaInterface sji = new ScormJavaInterface(storage, listener, userProfile);
            // the same interface is exposed under both names
            contentWebView.addJavascriptInterface(sji, "api");
            contentWebView.addJavascriptInterface(sji, "API");

            // A null or empty URL falls back to about:blank.
            String url2 = TextUtils.isEmpty(url) ? "about:blank" : url;

            contentWebView.loadWithAuth(url2, origin);

        } catch (Exception e) {
            // Any exception from setup or loading is rethrown as this one checked type, and its
            // message carries the caught exception's text.
            throw new ContentStreamingException("There was an error when attempting to play the content :" + e);
        }

    }
}
