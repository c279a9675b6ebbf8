/*
 * Contract for fetching a response for a local-server request, given its session and headers.
 */
package com.evtelix.content.localserver;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.util.HashMap;

import retrofit2.Response;

public interface ResponseProvider {

    Response<InputStream> fetch(NanoHTTPD.IHTTPSession session, HashMap<String, String> headers);
}
