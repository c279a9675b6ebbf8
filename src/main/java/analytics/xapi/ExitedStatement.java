/*
 * Turns leaving a media item into an xAPI statement with the exited verb:
 * MediaStatement.createStatement uses verbUri and activityId for the context map and newStatement
 * for the result extensions, where the exit position is added. proxyImmediately only logs the
 * position, title id and proxy flag.
 */
package analytics.xapi;

import java.net.URISyntaxException;
import java.util.Locale;

import lrs.server.LrsLog;
import xapi.Agent;
import xapi.Extensions;

/**
 * Exit event.
 */
public class ExitedStatement extends MediaStatement
{
  private final int position;

  /**
   * Kept here because activityId reads it to build the activity id from the media type.
   */
  private final MediaType mediaType3;

  public ExitedStatement(Agent agent,
                          String title,
                          String contentUrl,
                          String sessionId,
                          String launcherHandle,
                          int position,
                          MediaType type,
                          String activityExtensionsJson)
  {
    super(agent, title, contentUrl, sessionId, launcherHandle, type, activityExtensionsJson);
    this.position = position;
    this.mediaType3 = type;
  }

  public static String mediaTypeKey(MediaType type) {
    return type.toString().toLowerCase(Locale.ROOT);
  }



  @Override
  protected Extensions newStatement() {
    // Stays null if super.newStatement() throws URISyntaxException, and null is then returned.
    Extensions context = null;
    try
    {
      context = super.newStatement();
      context.put("http://lrs.example/result/mediaPlayback/position", position);
    }
    catch (URISyntaxException e)
    {
      LrsLog.warn(ExitedStatement.class.getName(), e.toString());
    }
    return context;
  }

  @Override
  public void proxyImmediately()
  {
    LrsLog.info(ExitedStatement.class.getName(), "completed at " + position +
        " title:" + baseId.toString()+ " \n   proxyImmediately:" + isAlwaysProxy());
  }

  @Override
  protected String activityId() {
    return "http://lrs.example/activities/" + mediaTypeKey(mediaType3);
  }

  @Override
  public String verbUri() {
    return "http://adlnet.gov/expapi/verbs/exited";
  }
}
