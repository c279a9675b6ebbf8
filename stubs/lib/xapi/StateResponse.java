// Stand-in for the xAPI client library (no registry serves it): the LRS's answer to a state request.
package xapi;

public class StateResponse extends LrsResponse<StateDocument> {
    StateResponse(boolean success, int status, StateDocument document) {
        super(success, status, document);
    }
}
