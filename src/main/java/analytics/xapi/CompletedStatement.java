/*
 * Turns a finished media item into an xAPI statement: MediaStatement.createStatement takes the
 * verb from verbUri, the activity id from activityId and the result extensions from newStatement,
 * which adds the end position.
 */
package analytics.xapi;

import java.net.URISyntaxException;
import java.util.Locale;

import lrs.server.LrsLog;
import xapi.Agent;
import xapi.Extensions;

public class CompletedStatement extends MediaStatement
{
  private final int position;
  private final MediaType mediaType2;

  public CompletedStatement(Agent agent,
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
    this.mediaType2 = type;
  }

  public static String mediaTypeKey(MediaType type) {
    // Locale.ROOT keeps the key the same under any device locale, so VIDEO always gives "video".
    return type.toString().toLowerCase(Locale.ROOT);
  }



  @Override
  protected Extensions newStatement() {
    // Stays null if super.newStatement() throws URISyntaxException; the warning is then logged and
    // null is returned.
    Extensions context = null;
    try
    {
      context = super.newStatement();
      context.put("http://lrs.example/result/mediaPlayback/position", position);
    }
    catch (URISyntaxException e)
    {
      LrsLog.warn(CompletedStatement.class.getName(), e.toString());
    }
    return context;
  }

  @Override
  public void proxyImmediately()
  {
    LrsLog.info(CompletedStatement.class.getName(), "completed at " + position +
        " title:" + baseId.toString()+ " \n   proxyImmediately:" + isAlwaysProxy());
  }

  @Override
  protected String activityId() {
    return "http://lrs.example/activities/" + mediaTypeKey(mediaType2);
  }

  @Override
  public String verbUri() {
    return "http://adlnet.gov/expapi/verbs/completed";
  }
}
