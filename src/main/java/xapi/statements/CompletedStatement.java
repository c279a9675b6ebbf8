/*
 * Builds a completion-style xAPI statement. createStatement passes contentId through createParams
 * to buildStatementMap, then buildStatement assembles actor, verb and activity, lets subclasses
 * add result extensions through addResult, and attaches the context. Unlike LaunchedStatement, it
 * does not enable alwaysProxy.
 */
package xapi.statements;

import java.net.URISyntaxException;
import java.util.Map;

import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Extensions;
import xapi.Result;
import xapi.Statement;
import xapi.Verb;

import lrs.server.LrsLog;

public abstract class CompletedStatement extends BaseStatement {
    /**
     * Shared by all instances. Every constructor overwrites it, so it holds the value from the most
     * recently constructed instance.
     */
    public static String baseActivityUri;
    protected String pathSuffix;
    /**
     * Used as the verb URI argument when the parameter map is built.
     */
    private String activityId = null;

    public CompletedStatement(Agent client, String baseId, String title, String contentId, String sessionId, String pathSuffix, String activityId, String extraJson) {
        super(client, baseId, title, contentId, sessionId, extraJson);
        this.activityId = activityId;
        this.pathSuffix = pathSuffix;
        // The value depends on getVerbUri, which a subclass may override. Because this runs in the
        // superclass constructor, the override is called before the subclass's own fields are set.
        baseActivityUri = getVerbUri()+ pathSuffix;
    }

    private Statement buildStatement(Map<String, Object> dataMap) {
        if (dataMap == null) {
            return null;
        }
        Agent toAgent = getClient();
        ActivityDefinition aDef = buildActivityDefinition(dataMap);
        Activity activity = buildActivity(dataMap);
        activity.setDefinition(aDef);
        Verb verb = (Verb) dataMap.get("verb");
        Statement statement = new Statement(toAgent, verb, activity);
        Result navigationCommand = new Result();
        Extensions extensions = newStatement();
        try {
            // A URISyntaxException from a subclass's addResult is logged, and the extensions
            // collected so far are still attached as the result.
            addResult(extensions);
        } catch (URISyntaxException e) {
            LrsLog.error(LaunchedStatement.class.getName(), "completed statement statement, cannot convert key to URI", e);
        }
        navigationCommand.setExtensions(extensions);
        attachContext(statement, navigationCommand);
        return statement;
    }

    protected void addResult(Extensions extensions) throws URISyntaxException {
        /**
         * hook for subclasses to add extensions
         */
    }

    @Override
    public Statement createStatement() {
        return buildStatement(createParams(contentId));
    }

    @Override
    public void proxyImmediately() {
        LrsLog.info(CompletedStatement.class.getName(), baseId+"proxyImmediately :" + isAlwaysProxy());
    }

    public Map<String, Object> createParams(String contentId, Object... params) {
        // The varargs params are ignored. activityId goes in as the verb URI, and getVerbUri plus
        // pathSuffix goes in as the activity type; with a null pathSuffix the literal text null is
        // appended.
        return buildStatementMap(toKey(contentId), activityId, getVerbUri()+ pathSuffix);
    }

    protected String getVerbUri(){
        return "http://xapi.vendor.example/activities/";
    }
}
