/*
 * A launched statement that differs only in its verb URI, so it reuses all of LaunchedStatement's
 * building, including enabling alwaysProxy.
 */
package xapi.statements;

import xapi.Agent;

public class ClickedStatement extends LaunchedStatement {

    public ClickedStatement(Agent client, String baseId, String title, String contentId, String sessionId, String pathSuffix, String extraJson) {
        super(client, baseId, title, contentId, sessionId, pathSuffix, extraJson);
    }

    @Override
    protected String getVerbUri() {
        return "http://xapi.vendor.example/verbs/clicked";
    }
}
