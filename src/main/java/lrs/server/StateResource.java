/*
 * Serves state documents kept in the StateStore over NanoHTTPD. Every handler reads the request
 * parameters, validates them with checkInputValues, and turns them into a StateQuery and then into
 * a StateDocument through LrsUtils. It then branches on whether a stateId parameter is present and
 * on what the store already holds. The resource passes itself as the StateCallback for store
 * writes, so onComplete and onError set the status on the same response object that the handlers
 * return. POST and PUT also require a titleid parameter, and POST merges JSON bodies with the
 * stored copy instead of replacing it.
 */
package lrs.server;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fi.iki.elonen.NanoHTTPD;

import app.state.LocalState;
import app.state.StateConverter;
import app.state.StateStore;
import app.state.TinCanManager;

import xapi.Agent;
import xapi.JsonMapper;
import xapi.StateDocument;
import xapi.StateQuery;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

public class StateResource extends BaseResource implements StateStore.StateCallback {

    /**
     * Fetched once from the TinCanManager at construction and shared by every handler.
     */
    private final StateStore stateStore;

    protected StateResource(NanoHTTPD.Response response, NanoHTTPD.IHTTPSession session, TinCanManager tinCanManager, HashMap<String, String> bodyParams) {
        super(response, session, tinCanManager, bodyParams);
        stateStore = tinCanManager.getStateStore();
    }


    /**
     * A non-empty stateId requires non-empty activityId and agent. Without one, only GET and
     * DELETE pass, and they need the same two. For example, GET with only activityId and agent
     * passes, while PUT with them fails. An empty stateId value passes GET and DELETE through the
     * second branch. Yet hasStateId and isStateRequest still see the key, so those requests take
     * the single-document path.
     */
    private boolean checkInputValues(Map<String, String> parseRequestParams, NanoHTTPD.Method method) {
        LrsLog.info("LRSState", "checkInputValues, method: " + method.name());
        if (parseRequestParams == null) {
            LrsLog.info("LRSState", "checkInputValues queryMap is empty");
            return false;
        }
        boolean isSpecialCase = method == NanoHTTPD.Method.DELETE || method == NanoHTTPD.Method.GET;
        boolean result1 = parseRequestParams.containsKey("stateId")
                && !TextUtils.isEmpty(parseRequestParams.get("stateId"));
        if (result1) {
            // check required params
            return parseRequestParams.containsKey("activityId")
                    && !TextUtils.isEmpty(parseRequestParams.get("activityId"))
                    && parseRequestParams.containsKey("agent")
                    && !TextUtils.isEmpty(parseRequestParams.get("agent"))
                    && parseRequestParams.containsKey("stateId")
                    && !TextUtils.isEmpty(parseRequestParams.get("stateId"));
        }

        // DELETE or GET request may omit the stateId parameter
        if (isSpecialCase) {
            return parseRequestParams.containsKey("activityId")
                    && !TextUtils.isEmpty(parseRequestParams.get("activityId"))
                    && parseRequestParams.containsKey("agent")
                    && !TextUtils.isEmpty(parseRequestParams.get("agent"));
        }

        return false;
    }
    
    /**
     * The key is lowercase titleid. An absent key gives null, which POST and PUT answer with 400.
     */
    private String getTitleId(Map<String, String> parseRequestParams) {
        return parseRequestParams.get("titleid");
    }

    /**
     * Removes every document matching activity, agent and registration. A missing registration is
     * passed as null, whereas saveState stores it as an empty string. A count of zero or less
     * gives 404; otherwise the answer is 204 with no body.
     */
    private NanoHTTPD.Response deleteDocumentState(StateDocument statementRequest) {

        String registration = null;
        if (statementRequest.getRegistration() != null) {
            registration = statementRequest.getRegistration().toString();
        }

        int deletedCount = stateStore.deleteState(statementRequest.getActivity().getId().toString(),
                statementRequest.getAgent().toJson(), registration);

        if (deletedCount <= 0) {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        } else {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
        }

        return response;
    }
    
    private NanoHTTPD.Response respondWithStateList(StateDocument statementRequest) {

        String registration = null;
        if (statementRequest.getRegistration() != null) {
            registration = statementRequest.getRegistration().toString();
        }
        // Zero stands for no since filter when the query had no since value.
        long since = 0;

        if (statementRequest.getTimestamp() != null) {
            since = statementRequest.getTimestamp().getMillis();
        }

        List<LocalState> stateDocmuents = stateStore.queryStates(statementRequest.getActivity().getId().toString(),
                statementRequest.getAgent().toJson(), registration, since);

        // A null or empty result gives 404 with no body.
        if (stateDocmuents == null || stateDocmuents.size() <= 0) {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        } else {
            List<Object> stateIds = new ArrayList<>();
            for (LocalState stateDocument : stateDocmuents) {
                stateIds.add(StateConverter.toDocument(stateDocument).getId());
            }
            // serialize to array of stateIds and send to client
            Gson jsonConverter = new Gson();
            // Gson writes the ids as a JSON array, for example ["s1","s2"].
            String responseContent = jsonConverter.toJson(stateIds);
            response.setStatus(NanoHTTPD.Response.Status.OK);
            // The body here is never null, so setResponseData leaves the 200 in place.
            setResponseData(responseContent.getBytes(), "application/json");
            return response;
        }

        return response;
    }

    private NanoHTTPD.Response getStateDocument(StateDocument statementRequest) {

        StateDocument document = stateStore.findDocumentOf(statementRequest);

        if (document == null) {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        } else {
            // setResponseData runs after OK is set. So a stored document with null contents ends
            // as 500 while still carrying its ETag header.
            response.addHeader("ETag", document.getEtag());
            response.setStatus(NanoHTTPD.Response.Status.OK);
            setResponseData(document.getContents(), document.getContentType());
        }

        return response;
    }

    // method to remove a single state document
    private NanoHTTPD.Response deleteState(StateDocument statementRequest) {
        if (stateStore.saveNewDocument(statementRequest, null, null) <= 0) {
            // no rows affected
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        } else {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
        }
        return response;
    }
    
    
    /**
     * Only the key's presence counts, not its value.
     */
    private boolean hasStateId(Map<String, String> parseRequestParams) {
        return parseRequestParams.containsKey("stateId");
    }


    /**
     * Same test as hasStateId. GET uses it to choose one document over a list of ids.
     */
    private boolean isStateRequest(Map<String, String> parseRequestParams) {
        return parseRequestParams.containsKey("stateId");
    }
    
    
    /**
     * stateId may be left null for GET and DELETE. URI.create, UUID.fromString and DateTime.parse
     * throw on a malformed activityId, registration or since value, and those exceptions are not
     * caught here. Only an unparsable agent is caught: it gives null, which callers answer with
     * 500.
     */
    private StateQuery parseQueryParameters(Map<String, String> parseRequestParams) {
        // use query params to create statementRequest - will be used
        // to select matching state documents
        StateQuery parser = new StateQuery();

        parser.setId(parseRequestParams.get("stateId"));
        parser.setActivityId(URI.create(parseRequestParams.get("activityId")));

        // An empty registration or since value is treated like an absent one.
        if (parseRequestParams.containsKey("registration")) {
            if (!TextUtils.isEmpty(parseRequestParams.get("registration"))) {
                parser.setRegistration(UUID.fromString(parseRequestParams.get("registration")));
            }
        }

        if (parseRequestParams.containsKey("since")) {
            if (!TextUtils.isEmpty(parseRequestParams.get("since"))) {
                parser.setSince(DateTime.parse(parseRequestParams.get("since")));
            }
        }

        JsonMapper mapper = JsonMapper.getInstance();

        Agent agent;

        try {
            // The agent parameter holds JSON, which is read into a tree before becoming an Agent.
            JsonElement node = mapper.readTree(parseRequestParams.get("agent"));
            agent = Agent.fromJson(node);
        } catch (Exception e) {
            LrsLog.debug("LRS_STATE", " parseQueryParameters can not parse agent, error ", e);
            LrsLog.error("LRSState", "parseQueryParameters can not parse agent, error: ", e);
            return null;
        }

        parser.setAgent(agent);

        return parser;
    }

    // set the response body together with its content type and length
    private void setResponseData(byte[] content, String contentType) {

        if (content != null) {
            response.addHeader("Content-Type", contentType);
            LrsLog.debug("LRSState", "setData, body: %s", new String(content));
            response.setData(new ByteArrayInputStream(content));
            response.addHeader("Content-Length", Integer.toString(content.length));

        } else {
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
        }
    }

    
    
    // callback methods for handling state document requests 
    @Override
    public void onError(String errorMessage) {
        // A store failure replaces any status set so far with 500.
        LrsLog.debug("LRSState", "errorBlock: %s", errorMessage);
        response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
    }

    @Override
    public void onComplete() {
        // A successful store write sets 204, replacing any status the handler set before the call.
        LrsLog.info("LRSState", "completionBlock");
        response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
    }


    @Override
    protected NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession session) {
        LrsLog.info("LRSState", "delete method");
        Map<String, String> parseRequestParams = getRequestParams(session);
        // Validation failure gives 400, and an unparsable agent gives 500, before the store is
        // touched.
        if (!checkInputValues(parseRequestParams, session.getMethod())) {
            LrsLog.info("LRSState", "delete checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        StateQuery stateFromQuery = parseQueryParameters(parseRequestParams);

        if (stateFromQuery == null) {
            LrsLog.info("LRSState", "delete stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);
        // create activity to host state
        StateDocument statementRequest = LrsUtils.buildRequest(session, parseRequestParams, stateFromQuery, fromQuery, content);

        // A stateId key selects one document. Without it, every document for the activity, agent
        // and registration is removed.
        if (hasStateId(parseRequestParams)) {
            return this.deleteState(statementRequest);
        } else {
            return this.deleteDocumentState(statementRequest);
        }
    }

    @Override
    protected NanoHTTPD.Response get(NanoHTTPD.IHTTPSession session) {

        LrsLog.info("LRSState", "get method");
        Map<String, String> parseRequestParams = getRequestParams(session);
        if (!checkInputValues(parseRequestParams, method)) {
            LrsLog.info("LRSState", "get checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        // use query params to create statementRequest - will be used
        // to select matching state documents
        StateQuery stateFromQuery = parseQueryParameters(parseRequestParams);

        if (stateFromQuery == null) {
            LrsLog.info("LRSState", "get stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);
        StateDocument statementRequest = LrsUtils.buildRequest(session, parseRequestParams, stateFromQuery, fromQuery, content);

        // With a stateId the document body is returned. Without one, the response lists the
        // matching ids, filtered by since.
        if (isStateRequest(parseRequestParams)) {
            return this.getStateDocument(statementRequest);
        } else {
            return this.respondWithStateList(statementRequest);
        }

    }

    @Override
    public String getTypeName() {
        return STATE_TYPE.toString();
    }

    @Override
    protected NanoHTTPD.Response post(NanoHTTPD.IHTTPSession session) {
        LrsLog.info("LRSState", "post method");
        Map<String, String> parseRequestParams = getRequestParams(session);

        // titleid is checked before anything else, so a request lacking it gets 400 even when
        // other parameters are also wrong. POST needs a non-empty stateId, since only GET and
        // DELETE may omit it.
        String titleId = getTitleId(parseRequestParams);

        if (titleId == null) {
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        if (!checkInputValues(parseRequestParams, session.getMethod())) {
            LrsLog.info("LRSState", "post checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        StateQuery stateFromQuery = parseQueryParameters(parseRequestParams);

        if (stateFromQuery == null) {
            LrsLog.info("LRSState", "post stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }
        
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);
        // create activity to host state
        StateDocument statementRequest = LrsUtils.buildRequest(session, parseRequestParams, stateFromQuery, fromQuery, content);

        // Whether a document already exists decides between merging and inserting.
        StateDocument previosStatement = stateStore.findDocumentOf(statementRequest);
        // handle if method is POST - update state
        if (previosStatement != null) {
            String previosType = previosStatement.getContentType();
            String incomingType = statementRequest.getContentType();
            // Merging needs both types equal ignoring case and equal to application/json. A stored
            // application/json with an incoming APPLICATION/JSON merges. But application/json;
            // charset=utf-8 against application/json gives 400, and so does a missing incoming
            // type.
            if (previosType.equalsIgnoreCase(incomingType)
                    && statementRequest.getContentType().equalsIgnoreCase("application/json")) {
                // merge json
                if (!LrsUtils.mergeStateContent(previosStatement, statementRequest)) {
                    // If either side lacks contents, the answer is 400 and nothing is stored.
                    response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
                } else {
                    // The final status is left to the callback.
                    LrsUtils.updateState(stateStore, statementRequest, this, titleId);
                }

                // After a merge the ETag is that of the merged content.
                response.addHeader("ETag", statementRequest.getEtag());
            } else {
                // Mismatched or non-JSON types are refused without any write.
                response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            }

        } else {
            // A new document is answered with 204, or the store's error, and the ETag of the posted body.
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            // The 204 is set first, so onError can still replace it with 500.
            LrsUtils.saveState(stateStore, statementRequest, this, titleId);
            response.addHeader("ETag", statementRequest.getEtag());
        }
        LrsLog.debug("LRSState", "post: eTag: %s", response.getHeader("ETag"));
        LrsLog.debug("LRSState", "post: code: %s", response.getStatus());

        return response;
    }

    /**
     * Replaces a matching document whole, with no merge, or inserts a new one. This method sets no
     * success status itself and leaves that to the callback. The ETag sent after the write is that
     * of the incoming body.
     */
    @Override
    protected NanoHTTPD.Response put(NanoHTTPD.IHTTPSession session) {
        LrsLog.info("LRSState", "put");
        Map<String, String> parseRequestParams = getRequestParams(session);
        String titleId = getTitleId(parseRequestParams);
        if (titleId == null) {
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }
        if (!checkInputValues(parseRequestParams, session.getMethod())) {
            LrsLog.info("LRSState", "put checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        StateQuery stateFromQuery = parseQueryParameters(parseRequestParams);

        if (stateFromQuery == null) {
            LrsLog.info("LRSState", "put stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }
        String content = LrsUtils.getContentParam(session.getMethod(), bodyParams, fromQuery, parseRequestParams);
        StateDocument statementRequest = LrsUtils.buildRequest(session, parseRequestParams, stateFromQuery, fromQuery, content);

        // put method will replace state document, if there is matching one
        StateDocument matchingDoc =
                stateStore.findDocumentOf(statementRequest);

        if (matchingDoc != null) {
            LrsUtils.updateState(stateStore, statementRequest, this, titleId);
        } else {
            LrsUtils.saveState(stateStore, statementRequest, this, titleId);
        }
        response.addHeader("ETag", statementRequest.getEtag());
        LrsLog.debug("LRSState", "post: put: %s", response.getHeader("ETag"));
        LrsLog.debug("LRSState", "post: put: %s", response.getStatus());

        return response;
    }

}
