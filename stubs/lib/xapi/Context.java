// Stand-in for the xAPI client library (no registry serves it): a statement's context (registration, platform, extensions).
package xapi;

import com.google.gson.JsonObject;

import java.util.UUID;

public class Context {
    private UUID registration;
    private String platform;
    private Extensions extensions;

    public Context() {}

    public static Context fromJson(JsonObject json) {
        if (json == null) return null;
        Context context = new Context();
        String registration = Json.string(json, "registration");
        context.registration = registration == null ? null : UUID.fromString(registration);
        context.platform = Json.string(json, "platform");
        context.extensions = Extensions.fromJson(Json.object(json, "extensions"));
        return context;
    }

    public UUID getRegistration() { return registration; }

    public void setRegistration(UUID registration) { this.registration = registration; }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    public Extensions getExtensions() { return extensions; }

    public void setExtensions(Extensions extensions) { this.extensions = extensions; }

    public JsonObject toJsonNode() {
        JsonObject json = new JsonObject();
        Json.put(json, "registration", registration);
        Json.put(json, "platform", platform);
        if (extensions != null) json.add("extensions", extensions.toJsonNode());
        return json;
    }
}
