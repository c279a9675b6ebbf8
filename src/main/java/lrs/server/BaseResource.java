package lrs.server;

import java.util.HashMap;
import java.util.Map;

import app.state.TinCanManager;
import fi.iki.elonen.NanoHTTPD;

/**
 * One xAPI resource of the local LRS (statements or state). It answers one request: handle() runs
 * the method's handler, which fills the shared response. A request in the alternate syntax (POST
 * with a "method" parameter) is answered as that method, with its parameters and content taken
 * from the form.
 */
public abstract class BaseResource {

    protected static final String STATEMENT_TYPE = "statements";
    protected static final String STATE_TYPE = "activities/state";

    protected final NanoHTTPD.Response response;
    protected final NanoHTTPD.IHTTPSession session;
    protected final TinCanManager tinCan;
    protected final HashMap<String, String> bodyParams;
    protected final boolean fromQuery;
    protected final NanoHTTPD.Method method;

    protected BaseResource(NanoHTTPD.Response response, NanoHTTPD.IHTTPSession session, TinCanManager tinCanManager, HashMap<String, String> bodyParams) {
        this.response = response;
        this.session = session;
        this.tinCan = tinCanManager;
        this.bodyParams = bodyParams;
        String alternateMethod = session.getParms().get("method");
        this.fromQuery = NanoHTTPD.Method.POST.equals(session.getMethod()) && alternateMethod != null;
        this.method = fromQuery ? methodNamed(alternateMethod) : session.getMethod();
    }

    private static NanoHTTPD.Method methodNamed(String name) {
        for (NanoHTTPD.Method m : NanoHTTPD.Method.values()) {
            if (m.name().equalsIgnoreCase(name)) {
                return m;
            }
        }
        return null;
    }

    /** The request's parameters: the query string, plus the form fields of an alternate-syntax request. */
    protected Map<String, String> getRequestParams(NanoHTTPD.IHTTPSession session) {
        return new HashMap<>(session.getParms());
    }

    /** The path of this resource under the LRS endpoint. */
    public abstract String getTypeName();

    protected abstract NanoHTTPD.Response get(NanoHTTPD.IHTTPSession session);

    protected abstract NanoHTTPD.Response post(NanoHTTPD.IHTTPSession session);

    protected abstract NanoHTTPD.Response put(NanoHTTPD.IHTTPSession session);

    protected abstract NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession session);

    public NanoHTTPD.Response handle() {
        NanoHTTPD.Response result = null;
        if (method != null) {
            switch (method) {
                case GET: result = get(session); break;
                case POST: result = post(session); break;
                case PUT: result = put(session); break;
                case DELETE: result = delete(session); break;
                default: break;
            }
        }
        if (result == null) {
            response.setStatus(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED);
            result = response;
        }
        return result;
    }
}
