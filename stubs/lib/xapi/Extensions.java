// Stand-in for the xAPI client library (no registry serves it): extensions, IRI key -> JSON value.
package xapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class Extensions {
    private final JsonObject values = new JsonObject();

    public Extensions() {}

    public static Extensions fromJson(JsonObject json) {
        if (json == null) return null;
        Extensions ext = new Extensions();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) ext.values.add(e.getKey(), e.getValue());
        return ext;
    }

    /** The key must be an absolute IRI. Numbers, booleans and strings stay typed; JSON objects and arrays stay JSON. */
    public void put(String key, Object value) throws URISyntaxException {
        if (!new URI(key).isAbsolute()) throw new URISyntaxException(key, "extension key is not an absolute IRI");
        JsonElement element;
        if (value == null) element = JsonNull.INSTANCE;
        else if (value instanceof JsonElement) element = (JsonElement) value;
        else if (value instanceof Number) element = new JsonPrimitive((Number) value);
        else if (value instanceof Boolean) element = new JsonPrimitive((Boolean) value);
        else if (value instanceof String || value instanceof Character) element = new JsonPrimitive(value.toString());
        else element = JsonParser.parseString(value.toString());
        values.add(key, element);
    }

    /** The value stored under the key, or null when there is none. */
    public JsonElement get(String key) {
        return values.get(key);
    }

    public JsonObject toJsonNode() {
        return values.deepCopy();
    }
}
