// Stand-in for the xAPI client library (no registry serves it): a statement's result (its extensions; score, success and the rest are kept as read).
package xapi;

import com.google.gson.JsonObject;

public class Result {
    private Extensions extensions;
    private JsonObject rest = new JsonObject();

    public Result() {}

    public static Result fromJson(JsonObject json) {
        if (json == null) return null;
        Result result = new Result();
        result.extensions = Extensions.fromJson(Json.object(json, "extensions"));
        result.rest = Json.rest(json, "extensions");
        return result;
    }

    public Extensions getExtensions() { return extensions; }

    public void setExtensions(Extensions extensions) { this.extensions = extensions; }

    public JsonObject toJsonNode() {
        JsonObject json = rest.deepCopy();
        if (extensions != null) json.add("extensions", extensions.toJsonNode());
        return json;
    }
}
