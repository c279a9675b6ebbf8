/*
 * Builds a launched xAPI statement. createStatement turns contentId into a parameter map with this
 * class's verb URI and an activity type chosen from pathSuffix. buildStatement then assembles
 * actor, verb and activity, attaches the context with an empty result and turns on alwaysProxy.
 */
package xapi.statements;

import java.util.Map;

import lrs.server.LrsLog;
import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Result;
import xapi.Statement;
import xapi.Verb;

public class LaunchedStatement extends BaseStatement {
    private String pathSuffix = null;

    public LaunchedStatement(Agent client, String baseId, String title, String contentId, String sessionId, String pathSuffix, String extraJson) {
        super(client, baseId, title, contentId, sessionId, extraJson);
        this.pathSuffix = pathSuffix;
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
        newStatement();
        attachContext(statement, navigationCommand);
        // alwaysProxy is set as a side effect of building. So isAlwaysProxy, and with it the
        // proxyImmediately log, reports true only after createStatement has run with a valid verb
        // URI.
        enableAlwaysProxy();
        return statement;
    }

    @Override
    public Statement createStatement() {
        return buildStatement(createParams(contentId));
    }

    @Override
    public void proxyImmediately() {
        LrsLog.info(LaunchedStatement.class.getName(), baseId+"proxyImmediately :" + isAlwaysProxy());
    }

    public Map<String, Object> createParams(String contentId, Object... params) {
        // A null pathSuffix selects the content activity type; otherwise the suffix is appended to
        // the activities base, so a suffix of video gives that base followed by video. The varargs
        // are ignored.
        return buildStatementMap(toKey(contentId), getVerbUri(), pathSuffix==null? "http://xapi.vendor.example/activities/content": "http://xapi.vendor.example/activities/"+pathSuffix);
    }

    protected String getVerbUri(){
        return "http://xapi.vendor.example/verbs/launched";
    }
}
