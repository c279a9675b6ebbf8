// Stand-in for the xAPI client library (no registry serves it): the LRS's answer to a saved statement.
package xapi;

public class StatementResponse extends LrsResponse<Statement> {
    StatementResponse(boolean success, int status, Statement statement) {
        super(success, status, statement);
    }
}
