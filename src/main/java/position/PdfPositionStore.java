/*
 * Restores and saves the page a PDF was left at, as resource state through TrackerBase. start
 * stores the listener and then loads the state. parseState turns the stored "position" string into
 * a page and reports it to the listener. savePagePosition writes the page back as a string.
 */
package position;

import org.json.JSONObject;

import app.position.PositionPayload;
import app.state.TinCanManager;
import core.PositionListener;
import core.TrackerBase;
import lrs.server.LrsLog;
import xapi.Agent;

/**
 * Keeps the page a PDF was left at, as the "position" state of its resource.
 */
public class PdfPositionStore extends TrackerBase {
    /**
     * Each call to start replaces this listener, and parseState reports to the one stored last.
     */
    private PositionListener<Integer> listener;

    public PdfPositionStore(TinCanManager tinCanManager, Agent agent) {
        super(tinCanManager, agent);
    }

    /**
     * A missing or bad page reports page 0.
     */
    protected void parseState(JSONObject state) {
        int page = 0;
        try {
            // "12" gives page 12. "12.5", a missing key or a null state throw an exception, which
            // is caught and leaves page at 0.
            page = Integer.parseInt(state.getString("position"));
        } catch (Exception exception) {
            LrsLog.warn(this.tag, "cannot parse page: " + state);
        }
        this.listener.onPositionRestored(page);
    }

    public void initTag() {
        this.tag = PdfPositionStore.class.getSimpleName();
    }

    public void start(String resourceId, String stateId, PositionListener<Integer> listener) {
        this.listener = listener;
        loadState(resourceId, stateId);
    }

    public void savePagePosition(String resourceId, int page, String kind) {
        LrsLog.info(this.tag, "savePagePosition, page: " + page);
        // String.valueOf writes the same digits that Integer.parseInt reads back in parseState, so
        // a saved page comes back unchanged.
        saveState(new PositionPayload(resourceId, String.valueOf(page), kind));
    }
}
