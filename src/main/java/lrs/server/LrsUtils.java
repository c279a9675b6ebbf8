/*
 * Helpers shared by the state and statement resources for turning a NanoHTTPD request into stored
 * data. A request's text comes either from the parsed query map or from the body map that
 * parseRequestParams fills through session.parseBody, and getContentParam chooses between the two.
 * buildRequest then wraps that text, the Content-Type and a StateQuery into a StateDocument with a
 * SHA-1 ETag. State documents go to a StateStore through saveState or updateState, and JSON POST
 * bodies can first be merged key by key with the stored copy. Statement JSON is parsed into
 * Statement objects and saved through the TinCanManager's sender, whose callbacks only log.
 */
package lrs.server;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

import state.LocalStatement;
import app.state.StateStore;
import app.state.StatementSender;
import state.StatementStore;
import app.state.TinCanManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import xapi.Activity;
import xapi.JsonStatement;
import xapi.StateDocument;
import xapi.StateQuery;
import xapi.Statement;

public class LrsUtils {

    /**
     * Writes each byte as two lowercase hex digits. Formatter treats a negative byte as its
     * unsigned value, so the bytes {0x0a, -1} give "0aff", and a 20-byte SHA-1 digest gives 40
     * characters.
     */
    private static String bytesToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }
    /**
     * Decodes the bytes with the platform default charset. Gson throws if the text is malformed or
     * if its top-level value is not an object, and nothing here catches that.
     */
    private static JsonObject parseJsonObject(byte[] content) {
        return JsonParser.parseString(new String(content)).getAsJsonObject();
    }

    /**
     * Every Java platform must provide SHA-1, so the checked exception is rethrown as an unchecked
     * one instead of being handled.
     */
    private static byte[] sha1(byte[] content) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * With a null body, both the stored bytes and the ETag stay null. Otherwise the ETag is the
     * hex of the SHA-1 of the body bytes, wrapped in double quotes. For example, hex 0aff becomes
     * the header value "0aff" with the quotes included.
     */
    public static StateDocument buildRequest(NanoHTTPD.IHTTPSession session, Map<String, String> parseRequestParams, StateQuery stateParams, boolean fromQuery, String body) {

        // In query mode the type comes from the query parameters; otherwise it comes from the
        // request headers.
        String contentType = getHeader(session, "Content-Type", parseRequestParams, fromQuery);


        String eTag = null;

        byte[] tmpBody = null;

        if (body != null) {
            // The bytes use the platform default charset. The same bytes are both stored and
            // hashed, so the ETag matches the stored contents.
            tmpBody = body.getBytes();
            eTag = '"' + bytesToHex(sha1(tmpBody)) + '"';
        }

        StateDocument statement = new StateDocument();
        Activity activityObj = new Activity();
        activityObj.setId(stateParams.getActivityId());
        statement.setActivity(activityObj);
        statement.setAgent(stateParams.getAgent());
        statement.setId(stateParams.getId());
        statement.setRegistration(stateParams.getRegistration());
        statement.setContentType(contentType);
        statement.setContents(tmpBody);
        statement.setEtag(eTag);
        // The query's since value travels in the document's timestamp field, and
        // respondWithStateList reads it back as milliseconds.
        statement.setTimestamp(stateParams.getSince());

        return statement;
    }

    /**
     * The callback only logs, so the outcome of the save never reaches the HTTP response.
     */
    private static void saveStatement(final NanoHTTPD.Method method, StatementSender sender, Statement statement) {
        sender.saveStatement(statement, new StatementStore.StatementCallback() {
            @Override
            public void onError(String error) {
                LrsLog.warn("LRSUtils", " statement not added to local the db - "
                        + method + " method"
                        + " - error: " + error);
            }

            @Override
            public void onComplete() {
                LrsLog.info("LRSUtils", " statement added to local db " + method);
            }
        });
    }

    /**
     * Takes value first, then postData. Only when neither key exists does it join every parsed
     * parameter as URL-encoded pairs. For example, {a: "1 2", b: "x"} gives a=1+2&b=x, though the
     * pair order follows HashMap iteration and is not fixed. An empty map gives an empty string,
     * not null.
     */
    public static String getRequestBody(NanoHTTPD.IHTTPSession session ){
        HashMap<String, String> bodyParams =  parseRequestParams(session);
        String content = null;

        // handle TinCan specific body parameters
        if (bodyParams.containsKey("value")) {
            content = bodyParams.get("value");
        } else if (bodyParams.containsKey("postData")) {
            content = bodyParams.get("postData");
        } else {
            // all other cases - encode all key-value pairs
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {

                if (sb.length() > 0)
                    sb.append('&');

                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    sb.append('=');
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            content = sb.toString();
        }
        return content;

    }
    /**
     * PUT reads the file NanoHTTPD saved the body to (under content), POST reads postData, and
     * every other method reads value.
     */
    public static String getBodyByMethod(NanoHTTPD.Method method, HashMap<String, String> bodyParams, boolean fromQuery) {
        switch (method) {
            case PUT:
                try {
                    // A missing content entry gives null without touching the file system. The
                    // saved file is decoded as UTF-8.
                    return bodyParams.get("content") == null ? null : new String(Files.readAllBytes(Paths.get(bodyParams.get("content"))), "UTF-8");
                } catch (IOException e) {
                    LrsLog.error("LRSUtils", "getBodyByMethod, cannot read the PUT body: ", e);
                    // A read failure is logged and then treated like a missing body.
                    return null;
                }

            case POST:
                return bodyParams.get("postData");

            default:
                return bodyParams.get("value");
        }
    }

    /**
     * Parse failures are only printed, so the caller gets whatever parseBody had put into the map,
     * possibly nothing. The result is a map, never null.
     */
    public static HashMap<String, String> parseRequestParams(NanoHTTPD.IHTTPSession session){
        HashMap<String, String> bodyParams = new HashMap<>();
        try {
            session.parseBody(bodyParams);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (NanoHTTPD.ResponseException re) {
            re.printStackTrace();
        }
        return  bodyParams;
    }
    /**
     * With fromQuery the text is the query's content parameter. Otherwise it is taken from the
     * body map according to the HTTP method, as getBodyByMethod does.
     */
    public static String getContentParam(NanoHTTPD.Method method, HashMap<String, String> bodyParams, boolean fromQuery, Map<String, String> parseRequestParams) {
        String content= null;
        if (fromQuery) {
            content = parseRequestParams.get("content");
        } else {
            content = getBodyByMethod(method, bodyParams, false);
        }
        return content;
    }


    /**
     * In query mode the key argument is not consulted: Content-Type is looked up as written, then
     * in all lowercase. In header mode the key is lowercased with Locale.ROOT, so the lookup does
     * not depend on the device locale.
     */
    private static String getHeader(NanoHTTPD.IHTTPSession session, String key, Map<String, String> parseRequestParams, boolean fromQuery) {
        String result = null;
        if (fromQuery) {
            result = parseRequestParams.get("Content-Type");
            if (result == null) {
                result = parseRequestParams.get("Content-Type".toLowerCase());
            }
        } else {
            result = session.getHeaders().get(key.toLowerCase(Locale.ROOT));
        }

        return result;
    }

    /**
     * Shallow merge that writes into the old object and returns it serialized. Each top-level key
     * of the new object replaces the old value whole, and nested objects are not merged. For
     * example, old {"a":1,"b":{"x":1}} and new {"b":{"y":2},"c":3} give {"a":1,"b":{"y":2},"c":3}.
     */
    private static byte[] mergeJsonObjects(JsonObject newObjectBuilder, JsonObject oldObjectBuilder) {

        LrsLog.debug("LRSUtils","getMergedObject newObject : %s", newObjectBuilder.toString());
        LrsLog.debug("LRSUtils","getMergedObject oldObject : %s", oldObjectBuilder.toString());
        // if there is matching property name - replace it, else - add new one
        JsonObject jsonObjectBuilder = oldObjectBuilder;

        Set<Map.Entry<String, JsonElement>> entries = newObjectBuilder.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            jsonObjectBuilder.add(entry.getKey(), entry.getValue());
        }
        String mergedJson = jsonObjectBuilder.toString();
        LrsLog.debug("LRSUtils","getMergedObject mergedJson : %s", mergedJson);
        // The merged text is encoded with the platform default charset, and these bytes are what
        // mergeStateContent hashes.
        return mergedJson.getBytes();
    }

    /**
     * Normalises a POST body to an array: a single object becomes a one-element array, and an
     * array is returned as is. A null or empty string gives null. So does a top-level value that
     * is neither an object nor an array, such as a bare number, and so does a parse error.
     */
    public static JSONArray parseStatementArray(String content) {
        JSONArray statements = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONTokener jsonTokener = new JSONTokener(content);
                Object nextValue = jsonTokener.nextValue();

                if (nextValue instanceof JSONObject) {
                    statements = new JSONArray();
                    JSONObject jsonObject = (JSONObject) nextValue;
                    statements.put(jsonObject);
                } else if (nextValue instanceof JSONArray) {
                    statements = (JSONArray) nextValue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LrsLog.error("LRSUtils", "getStatementArray,JSONException  error: ", e);
            }
        }
        return statements;
    }

    public static void saveState(StateStore stateStore, StateDocument statementRequest, final StateStore.StateCallback callback,
                                 String titleId ) {
        UUID registrationUuid = statementRequest.getRegistration();
        // A missing registration is stored as an empty string rather than null.
        String registration = (registrationUuid == null) ? "" : registrationUuid.toString();
        // The activity id and the agent must be set, as parseQueryParameters and buildRequest
        // arrange; otherwise the call fails before reaching the store.
        stateStore.insertState(statementRequest.getId(),
                statementRequest.getActivity().getId().toString(), statementRequest.getAgent().toJson(), registration,
                statementRequest.getEtag(), statementRequest.getContentType(), statementRequest.getContents(), titleId, callback, false);
    }

    /**
     * Uses the same encoding as the fallback in getRequestBody. For example, {k: "a&b"} gives
     * k=a%26b, and an empty map gives an empty string.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {

            if (sb.length() > 0)
                sb.append('&');

            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /*
      Method is used to merge content of state document in database with incoming one in the
      POST request. If either content is missing - method will return false, otherwise will return true
      and the statementRequest object will contain the merged content.
     */
    public static boolean mergeStateContent(StateDocument statmentFromDb, StateDocument statementRequest) {

        // Parse errors in either document are not caught here and reach the caller.
        if (statmentFromDb.getContents() != null
                && statementRequest.getContents() != null) {

            // get values of old object
            final JsonObject currentObjectBuilder = parseJsonObject(statmentFromDb.getContents());
            // get values of new incoming object
            final JsonObject newObjectBuilder = parseJsonObject(statementRequest.getContents());

            // Argument order matters: the stored object is the one written into, so incoming keys
            // win over stored ones.
            byte[] mergedObject = mergeJsonObjects(newObjectBuilder, currentObjectBuilder);

            // The body is replaced and the ETag is recomputed from the merged bytes.
            statementRequest.setContents(mergedObject);
            statementRequest.setEtag('"' + bytesToHex(sha1(mergedObject)) + '"');
            return true;

        } else {
            return false;
        }
    }

    /**
     * Null input, or stored JSON that fails to parse, gives null; the error is only logged.
     */
    public static Statement toStatement(LocalStatement localStatement) {
        Statement statement = null;
        if (localStatement != null) {
            try {
                JsonStatement statementJsonNode = new JsonStatement(localStatement.json);
                statement= new Statement(statementJsonNode);
            } catch (Exception e) {
                LrsLog.error("LRSUtils", "parseLocalStatementToStatement, error: ", e);
            }
        }
        return statement;
    }

    /**
     * Any exception from parsing is logged and turned into a null result.
     */
    public static Statement parseStatement(String responseJsonObjStatement) {
        Statement statementFromDb = null;
        try {
            JsonStatement statementJsonNode = new JsonStatement(responseJsonObjStatement);
            statementFromDb = new Statement(statementJsonNode);
        } catch (Exception e) {
            LrsLog.error("LRSUtils", "parseResponseJsonObjStatement, error: ", e);
        }
        return statementFromDb;
    }


    /**
     * Delegates to the sender with a callback that only logs, so the caller gets no result back.
     */
    public  static void saveStatementLocally(Statement statementRequest, NanoHTTPD.Method method, TinCanManager tinCanManager) {
        saveStatement(method, tinCanManager.getSender(), statementRequest);
    }

    /**
     * The whole document goes to the store together with its title id, and the store reports
     * through the given callback.
     */
    public static void updateState(StateStore stateStore, StateDocument statementRequest, StateStore.StateCallback callback, String titleId) {
        stateStore.saveExistingDocument(statementRequest, titleId, callback);
    }
}
