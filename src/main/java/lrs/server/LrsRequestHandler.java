/*
 * Sends each /tincan/ request of the local server to a statements resource or a state resource,
 * chosen by the end of its path, and lets that resource answer. It then completes the reply with a
 * Content-Length and the xAPI version header. An unknown path gets 404 and a resource that returns
 * null gets 500, and neither of these replies carries the version header.
 */
package lrs.server;

import com.evtelix.content.localserver.TinCanRequestHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.state.TinCanManager;
import fi.iki.elonen.NanoHTTPD;

/**
 * The local LRS: answers the content's /tincan/ requests from the local statement and state
 * stores, through StatementResource and StateResource.
 */
public class LrsRequestHandler implements TinCanRequestHandler {

    private final TinCanManager tinCanManager;

    public LrsRequestHandler(TinCanManager tinCanManager) {
        this.tinCanManager = tinCanManager;
    }

    @Override
    public NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) {
        HashMap<String, String> bodyParams = LrsUtils.parseRequestParams(session);
        // An empty OK JSON reply that the chosen resource fills in; the 404 and 500 replies are
        // also sent on this object.
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", null, 0);
        String path = session.getUri();
        // One trailing slash is dropped so that ".../statements/" is routed the same way as
        // ".../statements".
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        BaseResource resource;
        if (path.endsWith("/" + BaseResource.STATEMENT_TYPE)) {
            resource = new StatementResource(response, session, tinCanManager, bodyParams);
        } else if (path.endsWith("/" + BaseResource.STATE_TYPE)) {
            resource = new StateResource(response, session, tinCanManager, bodyParams);
        } else {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
            return response;
        }
        NanoHTTPD.Response result = resource.handle();
        if (result == null) {
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }
        // The resources replace the body without its length; a fixed-length reply needs it.
        if (result.getHeader("Content-Length") == null) {
            // The whole body is read into memory to measure its length. If reading fails, the
            // reply goes out empty with a length of 0.
            byte[] body;
            try {
                body = readAll(result.getData());
            } catch (IOException e) {
                LrsLog.error("LrsRequestHandler", "cannot read the response body: ", e);
                body = new byte[0];
            }
            result.setData(new ByteArrayInputStream(body));
            result.addHeader("Content-Length", Integer.toString(body.length));
        }
        // Added to every reply that a resource produced, whatever its status.
        result.addHeader("X-Experience-API-Version", "1.0.3");
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null body gives an empty array, so the Content-Length header then reads 0.
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
