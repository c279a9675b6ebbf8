/*
 * Saves and restores a playback position as state through TrackerBase: start keeps the listener
 * and calls loadState, parseState turns the stored position into milliseconds for that listener,
 * and savePosition stores milliseconds as seconds.
 */
package position;

import xapi.Agent;
import lrs.server.LrsLog;
import app.position.PositionPayload;
import org.json.JSONObject;
import app.state.TinCanManager;
import core.PositionListener;
import core.TrackerBase;

public class PositionStore extends TrackerBase {
  private PositionListener listener;
  
  public PositionStore(TinCanManager tinCanManager, Agent agent) {
    super(tinCanManager, agent);
  }
  
  /**
   * A value with a dot is read as seconds and scaled, so "12.5" gives 12500; one without is taken
   * as it is, so "12" gives 12. An empty value gives 0, and a missing or unparseable one is logged
   * and gives 0.
   */
  protected void parseState(JSONObject state) {
    long positionMs;
    try {
      String position;
      position = state.getString("position");
      if (position != null) {
        positionMs = 0L;
        if (position.length() > 0) {
          if (position.contains(".")) {
            positionMs = (long)(Double.parseDouble(state.getString("position")) * 1000.0D);
          } else {
            positionMs = Long.valueOf(state.getString("position")).intValue();
          } 
        } 
      } else {
        positionMs = 0L;
      } 
    } catch (Exception exception) {
      LrsLog.warn(this.tag, "cannot parse position: " + state);
      positionMs = 0L;
    } 
    this.listener.onPositionRestored(positionMs);
  }
  
  public void initTag() {
    // The tag prefixes this class's log lines.
    this.tag = PositionStore.class.getSimpleName();
  }
  
  public void start(String paramString1, String paramString2, PositionListener paramPositionListener) {
    this.listener = paramPositionListener;
    loadState(paramString1, paramString2);
  }
  
  public void savePosition(String paramString1, long paramLong, String paramString2) {
    LrsLog.info(this.tag, "savePositionState, position: " + paramLong);
    // Example: 12500 ms is saved as "12.5".
    saveState(new PositionPayload(paramString1, String.valueOf(paramLong / 1000.0D), paramString2));
  }
}
