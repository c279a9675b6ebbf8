// Stand-in for the xAPI client library (no registry serves it): an activity, the object of a statement.
package xapi;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;

public class Activity {
    private URI id;
    private ActivityDefinition definition;
    private JsonObject rest = new JsonObject();

    public Activity() {}

    public Activity(String id) throws URISyntaxException {
        setId(id);
    }

    public static Activity fromJson(JsonObject json) {
        if (json == null) return null;
        Activity activity = new Activity();
        String id = Json.string(json, "id");
        activity.id = id == null ? null : URI.create(id);
        activity.definition = ActivityDefinition.fromJson(Json.object(json, "definition"));
        activity.rest = Json.rest(json, "objectType", "id", "definition");
        return activity;
    }

    public URI getId() { return id; }

    public void setId(String id) throws URISyntaxException { this.id = new URI(id); }

    public void setId(URI id) { this.id = id; }

    public ActivityDefinition getDefinition() { return definition; }

    public void setDefinition(ActivityDefinition definition) { this.definition = definition; }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        json.addProperty("objectType", "Activity");
        Json.put(json, "id", id);
        if (definition != null) json.add("definition", definition.toJsonNode());
        return json;
    }
}
