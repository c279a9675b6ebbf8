package loader;

import com.evtelix.content.players.htmlplayer.streaming.exceptions.ContentStreamingException;
import com.evtelix.content.players.htmlplayer.views.ContentWebView;

import listeners.ContentListener2;

/**
 * Opens a piece of web content in the player's web view, reporting to the player's listener.
 */
public interface ContentLoader {
    void load(ContentWebView contentWebView, ContentListener2 listener) throws ContentStreamingException;
}
