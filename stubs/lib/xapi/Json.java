// Stand-in for the xAPI client library (no registry serves it): shared JSON helpers for the model classes, on Gson.
package xapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Json {
    private Json() {}

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The properties of o other than the modelled ones, kept so that a read object is written back whole. */
    static JsonObject rest(JsonObject o, String... modelled) {
        JsonObject rest = o.deepCopy();
        for (String key : modelled) rest.remove(key);
        return rest;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) return;
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.add(key, new JsonPrimitive(value.toString()));
    }
}
