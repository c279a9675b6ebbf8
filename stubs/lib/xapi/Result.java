// Stand-in for the xAPI client library (no registry serves it): a statement's result (here its extensions).
package xapi;

import com.google.gson.JsonObject;

public class Result {
    private Extensions extensions;

    public Result() {}

    public static Result fromJson(JsonObject json) {
        if (json == null) return null;
        Result result = new Result();
        result.extensions = Extensions.fromJson(Json.object(json, "extensions"));
        return result;
    }

    public Extensions getExtensions() { return extensions; }

    public void setExtensions(Extensions extensions) { this.extensions = extensions; }

    public JsonObject toJsonNode() {
        JsonObject json = new JsonObject();
        if (extensions != null) json.add("extensions", extensions.toJsonNode());
        return json;
    }
}
