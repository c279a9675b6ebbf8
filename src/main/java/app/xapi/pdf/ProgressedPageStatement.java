/*
 * Builds a progressed statement for one PDF page. createStatement gets a map from buildActivityMap
 * holding the content's key, the progressed verb and the pdf activity type. buildStatement turns
 * that map into activity, definition and verb, and attaches a Result whose extensions come from
 * newStatement.
 */
package app.xapi.pdf;

import java.net.URISyntaxException;
import java.util.Map;

import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Result;
import xapi.Extensions;
import xapi.Statement;
import xapi.Verb;

import lrs.server.LrsLog;
import xapi.statements.BaseStatement;

/**
 * Progressed statement for one PDF page; the page number goes into the result extensions built by
 * newStatement.
 */
public class ProgressedPageStatement extends BaseStatement {
  private final int pageNumber;

  public ProgressedPageStatement(Agent client, String baseStatementId, String contentId,
      String sessionId, int pageNumber, String resourceId, String contentType) {
    super(client, baseStatementId, contentId, sessionId, resourceId, contentType);
    this.pageNumber = pageNumber;
  }

  private Statement buildStatement(Map<String, Object> input) {
    // Returns null when no map was built, so createStatement returns null too.
    if (input == null) {
      return null;
    }

    Agent client = getClient();
    ActivityDefinition activityDefinition = buildActivityDefinition(input);
    Activity activity = buildActivity(input);
    activity.setDefinition(activityDefinition);

    // Despite its name this is the Result, whose extensions carry the page number.
    Result context = new Result();
    context.setExtensions(newStatement());

    Verb verb = (Verb) input.get("verb");
    Statement statement = new Statement(client, verb, activity);
    attachContext(statement, context);
    return statement;
  }

  private Statement buildStatementFromMap(Map<String, Object> input) {
    return buildStatement(input);
  }

  @Override
  public Statement createStatement() {
    return buildStatementFromMap(buildActivityMap(this.contentId));
  }

  @Override
  protected Extensions newStatement() {
    // If adding the page key throws, the error is logged and the extensions are returned as far as
    // built, or null if the base call threw.
    Extensions extensions = null;
    try {
      String url = "http://xapi.intuition.com/result/";
      extensions = super.newStatement();
      extensions.put(url + "pdf/page", pageNumber);
    } catch (URISyntaxException e) {
      LrsLog.error(ProgressedPageStatement.class.getName(),
          "createBrowsePageStatement, cannot convert key=http://xapi.intuition.com/result/pdf/page;  to URI",
          e);
    }
    return extensions;
  }

  @Override
  public void proxyImmediately() {
    // Only logs the page, the base id and the proxy flag; nothing is sent here.
    LrsLog.info(ProgressedPageStatement.class.getName(), "POSITION" + pageNumber + "title : " + baseId + "proxyImmediately :" + isAlwaysProxy());
  }

  public Map<String, Object> buildActivityMap(String contentId, Object... params) {
    // The activity id is contentId passed through toKey.
    String id = BaseStatement.toKey(contentId);
    String verb = "http://adlnet.gov/expapi/verbs/progressed";
    String objectActivityType = "http://xapi.intuition.com/activities/pdf";
    return buildStatementMap(id, verb, objectActivityType);
  }
}
