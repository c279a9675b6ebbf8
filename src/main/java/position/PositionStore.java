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
  
  public PositionStore(TinCanManager paramTinCanManager, Agent paramAgent) {
    super(paramTinCanManager, paramAgent);
  }
  
  /**
   * A value containing "." is taken as seconds and turned into milliseconds ("12.5" gives 12500).
   * Any other value is used unchanged, after narrowing to int. A missing key or bad number logs a
   * warning and reports 0.
   */
  protected void parseState(JSONObject paramJSONObject) {
    long l2;
    long l1 = 0L;
    try {
      String str;
      str = paramJSONObject.getString("position");
      if (str != null) {
        l2 = l1;
        if (str.length() > 0) {
          if (str.contains(".")) {
            l2 = (long)(Double.parseDouble(paramJSONObject.getString("position")) * 1000.0D);
          } else {
            l2 = Long.valueOf(paramJSONObject.getString("position")).intValue();
          } 
        } 
      } else {
        l2 = l1;
      } 
    } catch (Exception exception) {
      LrsLog.warn(this.tag, "cannot parse position: " + paramJSONObject);
      l2 = l1;
    } 
    // The listener set by start() must be in place before the state arrives here.
    this.listener.onPositionRestored(l2);
  }
  
  public void initTag() {
    this.tag = PositionStore.class.getSimpleName();
  }
  
  /**
   * Stores the listener before loadState, because loading ends in parseState, which calls it.
   */
  public void start(String paramString1, String paramString2, PositionListener paramPositionListener) {
    this.listener = paramPositionListener;
    loadState(paramString1, paramString2);
  }
  
  public void savePosition(String paramString1, long paramLong, String paramString2) {
    LrsLog.info(this.tag, "savePositionState, position: " + paramLong);
    // Milliseconds go out as fractional seconds: 12500 is saved as 12.5.
    saveState(new PositionPayload(paramString1, String.valueOf(paramLong / 1000.0D), paramString2));
  }
}
