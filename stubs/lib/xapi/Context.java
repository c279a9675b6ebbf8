// Stand-in for the xAPI client library (no registry serves it): a statement's context (registration, platform, extensions).
package xapi;

import com.google.gson.JsonObject;

import java.util.UUID;

public class Context {
    private UUID registration;
    private String platform;
    private Extensions extensions;
    private JsonObject rest = new JsonObject();

    public Context() {}

    public static Context fromJson(JsonObject json) {
        if (json == null) return null;
        Context context = new Context();
        String registration = Json.string(json, "registration");
        context.registration = registration == null ? null : UUID.fromString(registration);
        context.platform = Json.string(json, "platform");
        context.extensions = Extensions.fromJson(Json.object(json, "extensions"));
        context.rest = Json.rest(json, "registration", "platform", "extensions");
        return context;
    }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    public Extensions getExtensions() { return extensions; }

    public void setExtensions(Extensions extensions) { this.extensions = extensions; }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        Json.put(json, "registration", registration);
        Json.put(json, "platform", platform);
        if (extensions != null) json.add("extensions", extensions.toJsonNode());
        return json;
    }
}
