package position;

import org.json.JSONObject;

import app.position.PositionPayload;
import app.state.TinCanManager;
import core.PositionListener;
import core.TrackerBase;
import lrs.server.LrsLog;
import xapi.Agent;

/**
 * Keeps the place an EPUB was left at (its position in the book, 0 to 1), as the "position" state
 * of its resource.
 */
public class EpubPositionStore extends TrackerBase {
    private PositionListener<Double> listener;

    public EpubPositionStore(TinCanManager tinCanManager, Agent agent) {
        super(tinCanManager, agent);
    }

    /**
     * A missing or bad position reports the start of the book.
     */
    protected void parseState(JSONObject state) {
        double position = 0.0D;
        try {
            position = Double.parseDouble(state.getString("position"));
        } catch (Exception exception) {
            LrsLog.warn(this.tag, "cannot parse position: " + state);
        }
        this.listener.onPositionRestored(position);
    }

    public void initTag() {
        this.tag = EpubPositionStore.class.getSimpleName();
    }

    public void requestValue(String resourceId, String stateId, PositionListener<Double> listener) {
        this.listener = listener;
        loadState(resourceId, stateId);
    }

    public void storeValue(String resourceId, double position, String kind) {
        LrsLog.info(this.tag, "storeValue, position: " + position);
        saveState(new PositionPayload(resourceId, String.valueOf(position), kind));
    }
}
