/*
 * Turns a seek into an xAPI statement: verbUri reuses the SEEKTO playback verb, the activity id
 * comes from MediaStatement.activityId with the inherited media type, and newStatement records
 * where the seek started and ended.
 */
package analytics.xapi;

import java.net.URISyntaxException;

import lrs.server.LrsLog;
import xapi.Agent;
import xapi.Extensions;

public class SeekStatement extends MediaStatement
{
  private final long seekStart;
  private final long seekTo;

  public SeekStatement(Agent agent,
      MediaType type,
      String title,
      String base,
      String sessionId,
      long seekStart,
      long seekTo,
      String launcherHandle,
      String activityExtensionsJson)
  {
    super(agent, title, base, sessionId, launcherHandle, type, activityExtensionsJson);
    this.seekStart = seekStart;
    this.seekTo = seekTo;
  }


  @Override
  protected Extensions newStatement() {
    // Stays null if super.newStatement() throws URISyntaxException; then neither seek key is added
    // and null is returned.
    Extensions context = null;
    try
    {
      context = super.newStatement();
      context.put("http://lrs.example/result/mediaPlayback/position/seek/to", seekTo);
      context.put("http://lrs.example/result/mediaPlayback/position/seek/start", seekStart);
    }
    catch (URISyntaxException e)
    {
      LrsLog.warn(SeekStatement.class.getName(), e.toString());
    }
    return context;
  }

  @Override
  public void proxyImmediately()
  {
    // mediaType is the field inherited from MediaStatement, since this class keeps no copy of its
    // own.
    String text = "start : "+ seekStart + "to : " +seekTo +
    "type : " + mediaType;
    LrsLog.info(SeekStatement.class.getName(), "seek Event :"+text+
        "\ntitle: "+baseId+ "\nproxyImmediately :" + isAlwaysProxy());
  }

  @Override
  public String verbUri() {
    return verbUriFor(PlaybackAction.SEEKTO);
  }

}
