package app.state;

import state.StatementStore;
import xapi.Agent;
import xapi.statements.BaseStatement;

/**
 * The learner's xAPI session: who the actor is, where statements and states are kept locally, and
 * how a statement built by the players reaches the LRS.
 */
public interface TinCanManager {

    /** The learner as an xAPI agent. */
    Agent getActor();

    /** The learner's agent as xAPI JSON, as sent in state queries. */
    String getProfileJson();

    /** Builds the statement and sends it to the LRS; a failed send is kept for the next sync. */
    void send(BaseStatement statement);

    StatementSender getSender();

    StateStore getStateStore();

    StatementStore getStatementStore();
}
