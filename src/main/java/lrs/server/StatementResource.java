/*
 * Serves xAPI statements stored through the TinCanManager. POST takes one statement or an array,
 * stamps request parameters into each statement's context, and checks each id against the
 * StatementStore. It saves only the new statements and answers with the JSON array of ids, or with
 * 409 and just the conflicting id. PUT stores a single statement by id, answering 204 for a new or
 * identical statement and 409 for a differing one. GET always answers 404, and DELETE returns
 * null.
 */
package lrs.server;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;

import state.LocalStatement;
import state.StatementStore;
import app.state.TinCanManager;

import xapi.statements.BaseStatement;

import app.xapi.XapiIdUtils;
import xapi.Context;
import xapi.Extensions;
import xapi.Statement;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatementResource extends BaseResource {

    public StatementResource(NanoHTTPD.Response response, NanoHTTPD.IHTTPSession session, TinCanManager tinCanManager, HashMap<String, String> bodyParams) {
        super(response, session, tinCanManager, bodyParams);
    }

    /**
     * In query mode the id comes from the parsed parameter map; otherwise it comes from the
     * session's URL parameters.
     */
    private String getStatementId(NanoHTTPD.IHTTPSession session, Map<String, String> parseRequestParams) {
        if (fromQuery) {
            return parseRequestParams.get("statementId");
        } else {
            return session.getParms().get("statementId");
        }
    }

    /**
     * Makes sure the statement has a Context and Extensions. It then copies the sessionid, titleid
     * and platform parameters into them, but only where the statement has no value yet, so the
     * statement's own values win and other keys are ignored. For example, platform=android fills
     * an empty platform but leaves web unchanged.
     */
    private void applyContextParams(Map<String, String> parseRequestParams, Statement statement) {
        if (statement.getContext() == null) {
            statement.setContext(new Context());
        }
        if (statement.getContext().getExtensions() == null) {
            statement.getContext().setExtensions(new Extensions());
        }
        if (parseRequestParams != null && parseRequestParams.size() > 0) {

            try {
                for (Map.Entry<String, String> entry : parseRequestParams.entrySet()) {
                    String key = entry.getKey();
                    switch (key) {
                        case "sessionid":
                            if (statement.getContext().getExtensions().get("http://xapi.intuition.com/context/sessionid") == null) {
                                statement.getContext().getExtensions().put("http://xapi.intuition.com/context/sessionid", entry.getValue());
                            }
                            break;
                        case "titleid":
                            if (statement.getContext().getExtensions().get(XapiIdUtils.ExtensionKeys.titleIdKey()) == null) {
                                statement.getContext().getExtensions().put(XapiIdUtils.ExtensionKeys.titleIdKey(), entry.getValue());
                            }
                            break;
                        case "platform":
                            if (TextUtils.isEmpty(statement.getContext().getPlatform())) {
                                statement.getContext().setPlatform(entry.getValue());
                            }
                            break;
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                LrsLog.error(BaseStatement.class.getName(), "create custom statement, cannot convert key=" + XapiIdUtils.ExtensionKeys.titleIdKey() + ";  to URI", e);
            }
        }
    }

    /**
     * Used only when more than one statement is new; the callback only logs.
     */
    private static void saveStatements(ArrayList<Statement> statementList, final NanoHTTPD.Method method, TinCanManager tinCanManager) {
        tinCanManager.getSender().saveStatements(statementList, new StatementStore.StatementCallback() {
            @Override
            public void onError(String error) {
                LrsLog.warn("LRSStatement", " statement not added to local the db - "
                        + method + " method"
                        + " - error: " + error);
            }

            @Override
            public void onComplete() {
                LrsLog.info("LRSStatement", " statement added to local db " + method);
            }
        });
    }

    /**
     * Context parameters are added before comparing, so the equality check sees the statement as
     * it would be stored. No stored statement means save and 204. An equal one means 204 with
     * nothing saved, and a different one means 409 with nothing saved.
     */
    private void putStatementResponse(Statement statementRequest, Statement statementFromDb, NanoHTTPD.Response response, Map<String, String> parseRequestParams) {

        applyContextParams(parseRequestParams, statementRequest);
        if (statementFromDb == null) {
            // add statement
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            LrsUtils.saveStatementLocally(statementRequest, NanoHTTPD.Method.PUT, this.tinCan);
            return;
        }
        // if both statements are equal
        if (statementRequest.equals(statementFromDb)) {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            return;
        } else {
            // if statements ids are equal, but they have different content
            response.setStatus(NanoHTTPD.Response.Status.CONFLICT);
            return;
        }

    }

    /**
     * All or nothing: a conflict empties both the pending list and the id list, so statements
     * before it are not saved either. For example, [new A, same B, changed C] answers 409 with
     * ["C"] and stores nothing. [new A, same B] answers 200 with ["A","B"] and stores only A.
     */
    private NanoHTTPD.Response savePostedStatements(JSONArray statements, StatementStore statementStore, Map<String, String> parseRequestParams) {

        ArrayList<Statement> statementsToAdd = new ArrayList<>();
        JSONArray ids = new JSONArray();
        try {
            for (int i = 0; i < statements.length(); i++) {

                JSONObject joStatement = statements.getJSONObject(i);
                // getString throws when an element has no id, and the outer catch then turns the
                // whole request into a null result.
                String statementId= joStatement.getString("id");
                LocalStatement localStatementFromDb = statementStore.findById(statementId);

                Statement statementRequest = LrsUtils.parseStatement(joStatement.toString());

                applyContextParams(parseRequestParams, statementRequest);
                // statement already exists in DB
                // so we need to check if content of two statements is the same
                if (localStatementFromDb != null) {
                    Statement statementFromDb = LrsUtils.toStatement(localStatementFromDb);
                    // Identical resubmissions are echoed back but not saved again.
                    if (statementRequest.equals(statementFromDb)) {
                        ids.put(statementId);
                        continue;
                    } else {
                        ids= new JSONArray();
                        ids.put(statementId);
                        // say CONFLICT with body as JSON array with statement Id;
                        response.setStatus(NanoHTTPD.Response.Status.CONFLICT);
                        statementsToAdd.clear();
                        break;
                    }
                } else {
                    statementsToAdd.add(statementRequest);
                    // add it to response array;
                    ids.put(statementId);
                }
            }
        }
        catch (Exception e) {
            // Any exception, including the null array that an unparsable body produces, makes the
            // method return null instead of a response.
            LrsLog.error("LRSStatement", "setPostResponseLogicAndSave, error: ", e);
            return null;
        }
        // The id array is attached as UTF-8 before the status is settled, so a conflict body
        // carries only the conflicting id.
        ByteArrayInputStream bis = new ByteArrayInputStream(ids.toString().getBytes(Charset.forName("UTF-8")));
        response.setData(bis);
        if (!response.getStatus().equals(NanoHTTPD.Response.Status.CONFLICT)) {
            // Several new statements go as one batch, and a single one goes through
            // LrsUtils.saveStatementLocally. With none, nothing is saved, yet the answer is still
            // 200.
            if (statementsToAdd.size() > 1) {
                saveStatements(statementsToAdd, NanoHTTPD.Method.POST, this.tinCan);
            } else if (statementsToAdd.size() > 0) {
                LrsUtils.saveStatementLocally(statementsToAdd.get(0), NanoHTTPD.Method.POST, this.tinCan);
            }
            response.setStatus(NanoHTTPD.Response.Status.OK);
        }
        return response;
    }

    @Override
    protected NanoHTTPD.Response get(NanoHTTPD.IHTTPSession session) {
        response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        return response;
    }

    @Override
    public String getTypeName() {
        return STATEMENT_TYPE.toString();
    }

    @Override
    protected NanoHTTPD.Response post(NanoHTTPD.IHTTPSession session) {
        Map<String, String> parseRequestParams = getRequestParams(session);
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);

        // A single object and an array both arrive here as an array; unparsable text gives null.
        JSONArray statements = LrsUtils.parseStatementArray(content);
        StatementStore statementStore = tinCan.getStatementStore();
        return savePostedStatements(statements, statementStore, parseRequestParams);
    }

    @Override
    protected NanoHTTPD.Response put(NanoHTTPD.IHTTPSession session) {
        Map<String, String> parseRequestParams = getRequestParams(session);
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);
        String statementId = getStatementId(session, parseRequestParams);
        Statement statementRequest = LrsUtils.parseStatement(content);
        // When present, the id from the statement body replaces the URL id for the lookup.
        if (statementRequest.getId() != null) {
            statementId = statementRequest.getId().toString();
        }
        LocalStatement localStatementFromDb = tinCan.getStatementStore().findById(statementId);
        // When the body carries no id, the statementId request parameter is given to the statement
        // after the lookup. For example, a body without an id and statementId=X is stored with id
        // X. UUID.fromString throws if the parameter is not a valid UUID.
        if (statementRequest.getId() == null){
            if (parseRequestParams.containsKey("statementId") && !TextUtils.isEmpty(parseRequestParams.get("statementId"))) {
                statementRequest.setId(UUID.fromString(parseRequestParams.get("statementId")));
            }
        }
        // A missing stored statement gives null, which putStatementResponse treats as new.
        Statement statementFromDb = LrsUtils.toStatement(localStatementFromDb);
        putStatementResponse(statementRequest, statementFromDb,response, parseRequestParams);
        return response;
    }

    @Override
    protected NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession session) {
        return null;
    }
}
