package com.evtelix.content.localserver;

/**
 * Handles every request whose URI contains "/tincan/" and returns the response to send.
 */
public interface TinCanRequestHandler {
    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session);
}
