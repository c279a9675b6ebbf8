// Stand-in for the xAPI client library (no registry serves it): an activity definition (name, description, type).
package xapi;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;

public class ActivityDefinition {
    private LanguageMap name;
    private LanguageMap description;
    private URI type;

    public ActivityDefinition() {}

    public static ActivityDefinition fromJson(JsonObject json) {
        if (json == null) return null;
        ActivityDefinition def = new ActivityDefinition();
        def.name = LanguageMap.fromJson(Json.object(json, "name"));
        def.description = LanguageMap.fromJson(Json.object(json, "description"));
        String type = Json.string(json, "type");
        def.type = type == null ? null : URI.create(type);
        return def;
    }

    public LanguageMap getName() { return name; }

    public void setName(LanguageMap name) { this.name = name; }

    public LanguageMap getDescription() { return description; }

    public void setDescription(LanguageMap description) { this.description = description; }

    public URI getType() { return type; }

    public void setType(String type) throws URISyntaxException { this.type = new URI(type); }

    public JsonObject toJsonNode() {
        JsonObject json = new JsonObject();
        if (name != null) json.add("name", name.toJsonNode());
        if (description != null) json.add("description", description.toJsonNode());
        Json.put(json, "type", type);
        return json;
    }
}
