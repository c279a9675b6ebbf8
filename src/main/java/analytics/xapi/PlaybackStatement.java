/*
 * Turns a play, pause, seek or resume action into an xAPI statement: verbUri maps the action to a
 * verb URI, activityId maps the media type to an activity id, and newStatement adds position and
 * location to the result extensions, plus a reason for pauses. MediaStatement.createStatement
 * drives these calls.
 */
package analytics.xapi;

import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.Locale;

import lrs.server.LrsLog;
import xapi.Agent;
import xapi.Extensions;

public class PlaybackStatement extends MediaStatement
{
  private final  long position;
  private final String location;
  private final PlaybackAction action;
  private final MediaType mediaType5;

  /**
   * Only written to the extensions for PAUSE; for other actions it appears only in the log text.
   */
  private final String reason;

  public PlaybackStatement(Agent agent,
      MediaType mediaType,
      PlaybackAction action,
      String title,
      String content,
      String session,
      long position,
      String location,
      String reason,
      String launcherHandle,
      String activityExtensionsJson)
  {
    super(agent, title, content, session, launcherHandle, mediaType, activityExtensionsJson);
    this.position = position;
    this.location = location;
    this.action = action;
    this.mediaType5 = mediaType;
    this.reason = reason; //metadato opzionale
  }

  public static String mediaTypeKey(MediaType type) {
    return type.toString().toLowerCase(Locale.ROOT);
  }

  public static String activityUri(MediaType type) {
    return "http://lrs.example/activities/" + mediaTypeKey(type);
  }



  @Override
  protected Extensions newStatement() {
    Extensions context = null;
    try
    {
      context = super.newStatement();

      context.put("http://lrs.example/result/mediaPlayback/position", position);
      context.put("http://lrs.example/result/mediaPlayback/location", location);
      // TextUtils.isEmpty is true for both null and "", so a pause without a reason leaves the
      // reason key out instead of storing an empty value.
      if(action.equals(PlaybackAction.PAUSE) && !TextUtils.isEmpty(reason)) {
          context.put("http://lrs.example/result/mediaPlayback/reason", reason);
      }
    }
    catch (URISyntaxException e)
    {
      // If super.newStatement() threw, context is still null here and null is returned, so none of
      // these keys reach the statement.
      LrsLog.warn(PlaybackStatement.class.getName(), e.toString());
    }
    return context;
  }

  @Override
  public void proxyImmediately()
  {
    String text = "position : "+ position + "\n"+
    "location : " + location +"\n"+
    "action : "+ action +"\n"+
    "type : " + mediaType5 +"\n"+
    "reason : " + reason;
    LrsLog.info(PlaybackStatement.class.getName(), text +
        "\ntitle: "+baseId+ "\nproxyImmediately :" + isAlwaysProxy());
  }

  @Override
  protected String activityId() {
    return activityUri(mediaType5);
  }

  @Override
  public String verbUri() {
    return verbUriFor(action);
  }
}
