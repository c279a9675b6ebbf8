package xapi.statements;

import java.net.URISyntaxException;
import java.util.Map;

import ue.a_2;
import ue.b_2;
import ue.c_2;
import ue.h_2;
import ue.n_2;
import ue.q_2;
import ue.v_2;

import lrs.server.LrsLog;

public abstract class CompletedStatement extends BaseStatement {
    /**
     * Shared by all instances. Every constructor overwrites it, and createParams reads it at build
     * time, so it holds the value from the most recently constructed instance.
     */
    public static String baseActivityUri;
    protected String pathSuffix;
    private String activityId = null;

    public CompletedStatement(c_2 client, String baseId, String title, String contentId, String sessionId, String pathSuffix, String activityId, String extraJson) {
        super(client, baseId, title, contentId, sessionId, extraJson);
        this.activityId = activityId;
        this.pathSuffix = pathSuffix;
        // This calls the overridable getVerbUri from the constructor. String concatenation turns a
        // null pathSuffix into ".../activities/null".
        baseActivityUri = getVerbUri()+ pathSuffix;
    }

    private q_2 buildStatement(Map<String, Object> dataMap) {
        if (dataMap == null) {
            return null;
        }
        c_2 toAgent = getClient();
        b_2 aDef = buildActivityDefinition(dataMap);
        a_2 activity = buildActivity(dataMap);
        activity.u(aDef);
        v_2 verb = (v_2) dataMap.get("verb");
        q_2 statement = new q_2(toAgent, verb, activity);
        n_2 navigationCommand = new n_2();
        h_2 extensions = newStatement();
        try {
            // A failure here is logged and the statement is still built. Whatever addResult
            // managed to add is kept.
            addResult(extensions);
        } catch (URISyntaxException e) {
            LrsLog.error(LaunchedStatement.class.getName(), "completed statement statement, cannot convert key to URI", e);
        }
        navigationCommand.z(extensions);
        attachContext(statement, navigationCommand);
        return statement;
    }

    /**
     * Default adds nothing. Extensions put here end up on the navigation command.
     */
    protected void addResult(h_2 extensions) throws URISyntaxException {
        /**
         * hook for subclasses to add extensions
         */
    }

    @Override
    public q_2 createStatement() {
        return buildStatement(createParams(contentId));
    }

    @Override
    public void proxyImmediately() {
        LrsLog.info(CompletedStatement.class.getName(), baseId+"proxyImmediately :" + isAlwaysProxy());
    }

    public Map<String, Object> createParams(String contentId, Object... params) {
        // activityId fills the verbUri slot of buildStatementMap, so it is used as the verb's id.
        return buildStatementMap(toKey(contentId), activityId, baseActivityUri);
    }

    protected String getVerbUri(){
        return "http://xapi.vendor.example/activities/";
    }
}
