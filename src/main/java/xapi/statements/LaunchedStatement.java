package xapi.statements;

import java.util.Map;

import lrs.server.LrsLog;
import ue.a_2;
import ue.b_2;
import ue.c_2;
import ue.n_2;
import ue.q_2;
import ue.v_2;

/**
 * Statement using the launched verb. The activity type is taken from pathSuffix.
 */
public class LaunchedStatement extends BaseStatement {
    private String pathSuffix = null;

    public LaunchedStatement(c_2 client, String baseId, String title, String contentId, String sessionId, String pathSuffix, String extraJson) {
        super(client, baseId, title, contentId, sessionId, extraJson);
        this.pathSuffix = pathSuffix;
    }

    /**
     * A null map, caused by an invalid verb URI, gives a null statement.
     */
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
        newStatement();
        attachContext(statement, navigationCommand);
        // Set on every build, so isAlwaysProxy is true after createStatement has run.
        enableAlwaysProxy();
        return statement;
    }

    @Override
    public q_2 createStatement() {
        return buildStatement(createParams(contentId));
    }

    @Override
    public void proxyImmediately() {
        LrsLog.info(LaunchedStatement.class.getName(), baseId+"proxyImmediately :" + isAlwaysProxy());
    }

    /**
     * The extra params are ignored. For example, a pathSuffix of "video" gives the type
     * ".../activities/video", and a null pathSuffix gives ".../activities/content".
     */
    public Map<String, Object> createParams(String contentId, Object... params) {
        return buildStatementMap(toKey(contentId), getVerbUri(), pathSuffix==null? "http://xapi.vendor.example/activities/content": "http://xapi.vendor.example/activities/"+pathSuffix);
    }

    /**
     * Subclasses override this to change the verb while keeping the same build steps.
     */
    protected String getVerbUri(){
        return "http://xapi.vendor.example/verbs/launched";
    }
}
