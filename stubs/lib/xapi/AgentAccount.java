// Stand-in for the xAPI client library (no registry serves it): an agent's account (home page and name).
package xapi;

import com.google.gson.JsonObject;

public class AgentAccount {
    private String homePage;
    private String name;

    public AgentAccount(String homePage, String name) {
        this.homePage = homePage;
        this.name = name;
    }

    public String getHomePage() { return homePage; }

    public String getName() { return name; }

    public JsonObject toJsonNode() {
        JsonObject json = new JsonObject();
        Json.put(json, "homePage", homePage);
        Json.put(json, "name", name);
        return json;
    }
}
