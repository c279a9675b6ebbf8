// Stand-in for the xAPI client library (no registry serves it): a language map, language tag -> text.
package xapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageMap extends LinkedHashMap<String, String> {

    public LanguageMap() {}

    public static LanguageMap fromJson(JsonObject json) {
        if (json == null) return null;
        LanguageMap map = new LanguageMap();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
        return map;
    }

    public JsonObject toJsonNode() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> e : entrySet()) json.addProperty(e.getKey(), e.getValue());
        return json;
    }
}
