package xapi.statements;

import ue.c_2;

public class ExitedStatement extends CompletedStatement {

    public ExitedStatement(c_2 client, String baseId, String title, String contentId, String sessionId, String extraJson, String pathParam) {
        // Parameter order differs from the super constructor. The exited verb URI is passed as
        // activityId and becomes the verb.
        super(client, baseId, title, contentId, sessionId, pathParam, "http://adlnet.gov/expapi/verbs/exited", extraJson);
    }

    @Override
    protected String getVerbUri(){
        return  "http://xapi.vendor.example/activities/";
    }
}
