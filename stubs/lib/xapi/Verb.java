// Stand-in for the xAPI client library (no registry serves it): a verb, its IRI and display map.
package xapi;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URISyntaxException;

public class Verb {
    private URI id;
    private LanguageMap display;
    private JsonObject rest = new JsonObject();

    public Verb() {}

    public static Verb fromJson(JsonObject json) {
        if (json == null) return null;
        Verb verb = new Verb();
        String id = Json.string(json, "id");
        verb.id = id == null ? null : URI.create(id);
        verb.display = LanguageMap.fromJson(Json.object(json, "display"));
        verb.rest = Json.rest(json, "id", "display");
        return verb;
    }

    public URI getId() { return id; }

    public void setId(String id) throws URISyntaxException { this.id = new URI(id); }

    public LanguageMap getDisplay() { return display; }

    public void setDisplay(LanguageMap display) { this.display = display; }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        Json.put(json, "id", id);
        if (display != null) json.add("display", display.toJsonNode());
        return json;
    }
}
