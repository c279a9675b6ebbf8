// Stand-in for the xAPI client library (no registry serves it): an activity definition (name, description, type).
package xapi;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;

public class ActivityDefinition {
    private LanguageMap name;
    private LanguageMap description;
    private URI type;
    private JsonObject rest = new JsonObject();

    public ActivityDefinition() {}

    public static ActivityDefinition fromJson(JsonObject json) {
        if (json == null) return null;
        ActivityDefinition def = new ActivityDefinition();
        def.name = LanguageMap.fromJson(Json.object(json, "name"));
        def.description = LanguageMap.fromJson(Json.object(json, "description"));
        String type = Json.string(json, "type");
        def.type = type == null ? null : URI.create(type);
        def.rest = Json.rest(json, "name", "description", "type");
        return def;
    }

    public LanguageMap getName() { return name; }

    public void setName(LanguageMap name) { this.name = name; }

    public LanguageMap getDescription() { return description; }

    public void setDescription(LanguageMap description) { this.description = description; }

    public void setType(String type) throws URISyntaxException { this.type = new URI(type); }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        if (name != null) json.add("name", name.toJsonNode());
        if (description != null) json.add("description", description.toJsonNode());
        Json.put(json, "type", type);
        return json;
    }
}
