package core;

import org.json.JSONException;
import org.json.JSONObject;

import app.position.PayloadBase;
import app.state.StateStore;
import app.state.TinCanManager;
import app.xapi.XapiIdUtils;
import lrs.server.LrsLog;
import xapi.Agent;
import xapi.StateDocument;

/**
 * Keeps one xAPI state document of the learner for a resource (a player's position): loadState
 * reads it from the local state store and hands its JSON to parseState (an empty object when none is
 * stored); saveState writes a payload in its place, to be synced with the LRS.
 */
public abstract class TrackerBase implements StateStore.StateCallback {
    protected String tag;
    protected final TinCanManager tinCanManager;
    protected final Agent agent;

    public TrackerBase(TinCanManager tinCanManager, Agent agent) {
        this.tinCanManager = tinCanManager;
        this.agent = agent;
        initTag();
    }

    protected abstract void parseState(JSONObject state);

    public abstract void initTag();

    public void loadState(String resourceId, String stateId) {
        StateDocument document = tinCanManager.getStateStore()
                .findDocument(XapiIdUtils.getActivityIdXapi(resourceId), stateId, agent.toJson(), "");
        JSONObject state = new JSONObject();
        if (document != null && document.getContents() != null) {
            try {
                state = new JSONObject(new String(document.getContents()));
            } catch (JSONException e) {
                LrsLog.warn(tag, "cannot read state " + stateId + ": " + e.getMessage());
            }
        }
        parseState(state);
    }

    public void saveState(PayloadBase payload) {
        StateStore store = tinCanManager.getStateStore();
        String agentJson = agent.toJson();
        // An existing row is updated in place; the first save inserts it.
        if (store.updateState(payload.key, payload.label, agentJson, "", null, "application/json",
                payload.toBytes(), this, payload.kind, 0, 0) == 0) {
            store.insertState(payload.key, payload.label, agentJson, "", null, "application/json",
                    payload.toBytes(), payload.kind, this, false);
        }
    }

    @Override
    public void onError(String error) {
        LrsLog.warn(tag, "state not saved: " + error);
    }

    @Override
    public void onComplete() {
    }
}
