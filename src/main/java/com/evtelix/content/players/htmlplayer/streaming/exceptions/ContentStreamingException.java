package com.evtelix.content.players.htmlplayer.streaming.exceptions;

/**
 * Raised when web content can't be opened in the player's web view.
 */
public class ContentStreamingException extends Exception {

    public ContentStreamingException(String message) {
        super(message);
    }
}
