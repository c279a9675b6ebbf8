// Stand-in for the xAPI client library (no registry serves it): a statement's JSON text, parsed.
package xapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonStatement {
    private final JsonObject json;

    /** Throws when the text is not a JSON object. */
    public JsonStatement(String text) {
        this.json = JsonParser.parseString(text).getAsJsonObject();
    }

    public JsonObject getJson() { return json; }

    @Override
    public String toString() { return json.toString(); }
}
