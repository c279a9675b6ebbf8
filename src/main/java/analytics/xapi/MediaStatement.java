package analytics.xapi;

import java.util.Locale;
import java.util.Map;

import xapi.statements.BaseStatement;
import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Result;
import xapi.Statement;
import xapi.Verb;

/**
 * Media statements are base statements that carry a media type.
 */
public abstract class MediaStatement extends BaseStatement {
  protected final MediaType mediaType;

  public MediaStatement(Agent client,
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
   * The context map is built from contentId, and a null map makes this return null.
   */
  @Override public Statement createStatement() {
    return buildStatement(buildContextMap(super.contentId));
  }

  /**
   * Build a statement from a given context.
   * Assumes the verb and activity have been set.
   */
  private Statement buildStatement(Map<String, Object> context) {
    if(null == context) return null;
    Agent agent = getClient();
    ActivityDefinition definition = buildActivityDefinition(context);
    Activity activity = buildActivity(context);
    activity.setDefinition(definition);
    Result command = new Result();
    // newStatement is overridden by subclasses to add their result extensions, and it is called
    // once for each statement built.
    command.setExtensions(newStatement());
    // The cast assumes the map holds a Verb under "verb"; any other type throws ClassCastException.
    Verb actionPerformed = (Verb)context.get("verb");
    Statement statement = new Statement(agent, actionPerformed, activity);
    attachContext(statement, command);
    return statement;
  }

  public static String mediaTypeKey(MediaType type) {
    return type.toString().toLowerCase(Locale.ROOT);
  }

  public static String verbUriFor(PlaybackAction action)
  {
    return "http://lrs.example/verbs/" + action.toString().toLowerCase(Locale.ROOT);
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
