// Stand-in for the xAPI client library (no registry serves it): reads and writes the JSON of statements, on Gson.
package xapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class JsonMapper {
    private static final JsonMapper INSTANCE = new JsonMapper();

    private final Gson gson;

    private JsonMapper() { this(false); }

    private JsonMapper(boolean pretty) {
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        gson = pretty ? builder.setPrettyPrinting().create() : builder.create();
    }

    public static JsonMapper getInstance() { return INSTANCE; }

    public static JsonMapper getWriter(boolean pretty) { return pretty ? new JsonMapper(true) : INSTANCE; }

    public JsonArray createArrayNode() { return new JsonArray(); }

    /** Parses JSON text; throws on malformed text. */
    public JsonElement readTree(String text) { return JsonParser.parseString(text); }

    public byte[] writeValueAsBytes(JsonElement json) { return gson.toJson(json).getBytes(StandardCharsets.UTF_8); }
}
