package scorm;

import xapi.Agent;
import xapi.statements.ExitedStatement;

/**
 * The statement sent when the learner leaves SCORM content: exited, with a SCORM activity type.
 */
public class ScormStatement extends ExitedStatement {

    public ScormStatement(Agent client, String baseId, String title, String contentId, String sessionId, String extraJson) {
        super(client, baseId, title, contentId, sessionId, extraJson, "scorm");
    }
}
