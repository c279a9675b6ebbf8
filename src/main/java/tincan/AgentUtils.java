/*
 * Holds the app's xAPI session and sends statements for the signed-in learner. The constructor
 * creates one sender, configured with a single LRS record store, and the two local stores; the
 * getters hand the same instances to every caller. getActor builds a new agent on each call from
 * homePage and the host's current user identifier, and send uses it when a statement has no
 * client. Every send goes through getSender, which first sets a bearer header from the host's
 * current token.
 */
package tincan;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.state.StateStore;
import app.state.StatementSender;
import app.state.TinCanManager;
import state.StatementStore;
import xapi.Agent;
import xapi.AgentAccount;
import xapi.ApiVersion;
import xapi.Statement;
import xapi.statements.BaseStatement;

/**
 * The app's xAPI session: the signed-in learner as an agent of the organisation's home page, the
 * LRS at lrsUrl, and the local stores that keep what could not be sent yet.
 */
public class AgentUtils implements TinCanManager {

    private final AdvantageApplication host;
    private final String homePage;
    private final StatementSender sender;
    private final StateStore stateStore;
    private final StatementStore statementStore;

    public AgentUtils(Context context, AdvantageApplication host, String lrsUrl, String homePage) {
        this.host = host;
        this.homePage = homePage;
        // The sender's config is a map whose "recordStore" entry lists LRS maps; this one lists
        // exactly one, with its endpoint and the latest xAPI version.
        Map<String, String> lrs = new HashMap<>();
        lrs.put("endpoint", lrsUrl);
        lrs.put("version", ApiVersion.latest().toString());
        List<Map<String, String>> recordStore = new ArrayList<>();
        recordStore.add(lrs);
        Map<String, Object> config = new HashMap<>();
        config.put("recordStore", recordStore);
        this.sender = new StatementSender(config, context);
        this.stateStore = new StateStore(context);
        this.statementStore = new StatementStore(context);
    }

    public static String toJson(Agent agent) {
        return agent.toJson();
    }

    @Override
    public Agent getActor() {
        Agent agent = new Agent();
        agent.setAccount(new AgentAccount(homePage, host.getUserIdentifier()));
        return agent;
    }

    @Override
    public String getProfileJson() {
        return toJson(getActor());
    }

    @Override
    public void send(BaseStatement statement) {
        if (statement.getClient() == null) {
            statement.setClient(getActor());
        }
        Statement built = statement.createStatement();
        // When the statement cannot be built, nothing is sent and proxyImmediately is not called.
        if (built == null) {
            return;
        }
        statement.proxyImmediately();
        getSender().sendCustomStatement(built, true, statement.getParams());
    }

    /** The sender, carrying the signed-in learner's current token for the LRS. */
    @Override
    public StatementSender getSender() {
        sender.setAuthHeader("Bearer " + host.getAuthToken());
        return sender;
    }

    @Override
    public StateStore getStateStore() {
        return stateStore;
    }

    @Override
    public StatementStore getStatementStore() {
        return statementStore;
    }
}
