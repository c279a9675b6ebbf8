// Stand-in for the xAPI client library (no registry serves it): an agent or group (the actor of a statement).
package xapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Agent {
    private String objectType = "Agent";
    private String name;
    private String mbox;
    private AgentAccount account;
    private JsonObject rest = new JsonObject();

    public Agent() {}

    /** Reads an agent from its xAPI JSON; anything but a JSON object is rejected. */
    public static Agent fromJson(JsonElement json) {
        if (json == null || !json.isJsonObject()) throw new IllegalArgumentException("agent is not a JSON object: " + json);
        JsonObject o = json.getAsJsonObject();
        Agent agent = new Agent();
        if (Json.string(o, "objectType") != null) agent.objectType = Json.string(o, "objectType");
        agent.name = Json.string(o, "name");
        agent.mbox = Json.string(o, "mbox");
        JsonObject account = Json.object(o, "account");
        if (account != null) agent.account = new AgentAccount(Json.string(account, "homePage"), Json.string(account, "name"));
        agent.rest = Json.rest(o, "objectType", "name", "mbox", "account");
        return agent;
    }

    public AgentAccount getAccount() { return account; }

    public void setAccount(AgentAccount account) { this.account = account; }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        json.addProperty("objectType", objectType);
        Json.put(json, "name", name);
        Json.put(json, "mbox", mbox);
        if (account != null) json.add("account", account.toJsonNode());
        return json;
    }

    /** The agent's xAPI JSON text, as used in state queries and stored state rows. */
    public String toJson() {
        return toJsonNode().toString();
    }
}
