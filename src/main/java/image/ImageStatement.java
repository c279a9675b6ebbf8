/*
 * Builds the xAPI statement for image content using the verb held in verbUri. markCompleted
 * switches that verb from experienced to completed, so the change only applies to statements
 * created afterwards.
 */
package image;

import java.util.Map;

import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Statement;
import xapi.Verb;

import lrs.server.LrsLog;
import xapi.statements.BaseStatement;

/**
 * Statement for an image shown as content: experienced, or completed once markCompleted is called.
 */
public class ImageStatement extends BaseStatement {
  private final String pathSuffix;
  private String verbUri = "http://adlnet.gov/expapi/verbs/experienced";

  public ImageStatement(Agent client, String baseId, String title, String contentId, String sessionId,
      String extraJson, String pathSuffix) {
    super(client, baseId, title, contentId, sessionId, extraJson);
    this.pathSuffix = pathSuffix;
  }

  public void markCompleted() {
    verbUri = "http://adlnet.gov/expapi/verbs/completed";
  }

  @Override
  public Statement createStatement() {
    // The activity type is the activities URI ending in pathSuffix. The verb object is then read
    // back from the map's "verb" entry.
    Map<String, Object> input = buildStatementMap(toKey(contentId), verbUri,
        "http://xapi.intuition.com/activities/" + pathSuffix);
    // Without a map there is no statement: null is returned and nothing is built.
    if (input == null) {
      return null;
    }
    Activity activity = buildActivity(input);
    ActivityDefinition definition = buildActivityDefinition(input);
    activity.setDefinition(definition);
    Statement statement = new Statement(getClient(), (Verb) input.get("verb"), activity);
    attachContext(statement, null);
    return statement;
  }

  @Override
  public void proxyImmediately() {
    // Only logs the id and the always-proxy flag; nothing is sent from here.
    LrsLog.info(ImageStatement.class.getName(), baseId + "proxyImmediately :" + isAlwaysProxy());
  }
}
