package analytics.xapi;

import java.util.Map;

import xapi.statements.BaseStatement;
import ue.a_2;
import ue.b_2;
import ue.c_2;
import ue.n_2;
import ue.q_2;
import ue.v_2;

/**
 * Media statements are base statements that carry a media type.
 */
public abstract class MediaStatement extends BaseStatement {
  protected final MediaType mediaType;

  public MediaStatement(c_2 client,
                        String title,
                        String content,
                        String session,
                        String launcherHandle,
                        MediaType mediaType,
                        String activityExtensionsJson) {
    super(client, title, content, session, launcherHandle, activityExtensionsJson);
    this.mediaType = mediaType;
  }

  /**
   * The context map is built from baseLaunchableJson, and a null map makes this return null.
   */
  @Override public q_2 createStatement() {
    return buildStatement(buildContextMap(super.baseLaunchableJson));
  }

  /**
   * Build a statement from a given context.
   * Assumes the verb and activity have been set.
   */
  private q_2 buildStatement(Map<String, Object> context) {
    if(null == context) return null;
    c_2 agent = getClient();
    b_2 definition = buildActivityDefinition(context);
    a_2 activity = buildActivity(context);
    activity.u(definition);
    n_2 command = new n_2();
    // newStatement is overridden by subclasses to add their result extensions, and it is called
    // once for each statement built.
    command.z(newStatement());
    // The cast assumes the map holds a v_2 under "verb"; any other type throws ClassCastException.
    v_2 actionPerformed = (v_2)context.get("verb");
    q_2 statement = new q_2(agent, actionPerformed, activity);
    attachContext(statement, command);
    return statement;
  }

  public static String mediaTypeKey(MediaType type) {
    return type.toString().toLowerCase();
  }

  public static String verbUriFor(PlaybackAction action)
  {
    return "http://lrs.example/verbs/" + action.toString().toLowerCase();
  }

  /**
   * Only contentUrl is used; the map gets the key from toKey together with this subclass's verbUri
   * and activityId.
   */
  public Map<String, Object> buildContextMap(String contentUrl, Object... params)
  {
    return super.buildStatementMap(toKey(contentUrl), verbUri(), activityId());
  }

  public abstract String verbUri();

  protected String activityId() {
    return "http://lrs.example/activities/" + mediaTypeKey(mediaType);
  }
}
