/*
 * A completed statement that passes a fixed exited verb URI in the activityId position. Its
 * constructor takes extraJson before pathParam, the reverse of the superclass order, and reorders
 * them when calling super.
 */
package xapi.statements;

import xapi.Agent;

public class ExitedStatement extends CompletedStatement {

    public ExitedStatement(Agent client, String baseId, String title, String contentId, String sessionId, String extraJson, String pathParam) {
        super(client, baseId, title, contentId, sessionId, pathParam, "http://adlnet.gov/expapi/verbs/exited", extraJson);
    }

    @Override
    protected String getVerbUri(){
        return  "http://xapi.vendor.example/activities/";
    }
}
