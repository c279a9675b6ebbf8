/*
 * Turns playback progress into an xAPI statement with the progressed verb: newStatement puts the
 * current position and location into the result extensions, activityId derives the activity id
 * from the media type, and MediaStatement.createStatement combines them.
 */
package analytics.xapi;

import java.net.URISyntaxException;
import java.util.Locale;

import lrs.server.LrsLog;
import xapi.Agent;
import xapi.Extensions;

public class ProgressedStatement extends MediaStatement
{
  private final int position;
  private final String location;
  private final MediaType mediaType4;

  public ProgressedStatement(Agent agent,
      String title,
      String baseCompressed,
      String sessionId,
      String launcherHandle,
      int position,
      MediaType type,
      String location,
      String activityExtensionsJson)
  {
    // baseCompressed is passed on as the content argument of MediaStatement.
    super(agent, title, baseCompressed, sessionId, launcherHandle, type, activityExtensionsJson);
    this.position = position;
    this.mediaType4 = type;
    this.location = location;
  }

  @Override
  public String verbUri() {
    return "http://adlnet.gov/expapi/verbs/progressed";
  }

  public static String mediaTypeKey(MediaType type) {
    return type.toString().toLowerCase(Locale.ROOT);
  }


  @Override
  protected Extensions newStatement() {
    // Stays null if super.newStatement() throws URISyntaxException; the warning is logged and null
    // is returned.
    Extensions context = null;
    try
    {
      context = super.newStatement();
      context.put("http://lrs.example/result/mediaPlayback/position", position);
      context.put("http://lrs.example/result/mediaPlayback/location", location);
    }
    catch (URISyntaxException e)
    {
      LrsLog.warn(ProgressedStatement.class.getName(), e.toString());
    }
    return context;
  }

  @Override
  public void proxyImmediately()
  {
    // Logs the position, the title id and whether the statement is always proxied.
    LrsLog.info(ProgressedStatement.class.getName(), "completed at " + position +
        " title:" + baseId+ " \n   proxyImmediately:" + isAlwaysProxy());
  }

  @Override
  protected String activityId() {
    return "http://lrs.example/activities/" + mediaTypeKey(mediaType4);
  }

}
