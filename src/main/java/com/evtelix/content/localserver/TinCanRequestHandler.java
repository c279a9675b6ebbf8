/*
 * Produces the response for requests whose URI contains "/tincan/".
 */
package com.evtelix.content.localserver;

import fi.iki.elonen.NanoHTTPD;

public interface TinCanRequestHandler {
    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session);
}
