// Stand-in for the xAPI client library (no registry serves it): a statement (actor, verb, object, result, context), to and from xAPI JSON.
package xapi;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.UUID;

public class Statement {
    private UUID id;
    private Agent actor;
    private Verb verb;
    private Activity object;
    private Result result;
    private Context context;
    private String timestamp;
    /** An object that is not an activity (agent, statement reference, sub-statement), kept as read. */
    private JsonObject otherObject;
    private JsonObject rest = new JsonObject();

    public Statement(Agent actor, Verb verb, Activity object) {
        this.actor = actor;
        this.verb = verb;
        this.object = object;
    }

    /** Reads a statement back from its JSON; properties it does not model are kept as read. */
    public Statement(JsonStatement statement) {
        JsonObject json = statement.getJson();
        String id = Json.string(json, "id");
        this.id = id == null ? null : UUID.fromString(id);
        JsonObject actor = Json.object(json, "actor");
        this.actor = actor == null ? null : Agent.fromJson(actor);
        this.verb = Verb.fromJson(Json.object(json, "verb"));
        JsonObject object = Json.object(json, "object");
        String objectType = Json.string(object, "objectType");
        if (objectType == null || "Activity".equals(objectType)) this.object = Activity.fromJson(object);
        else this.otherObject = object;
        this.result = Result.fromJson(Json.object(json, "result"));
        this.context = Context.fromJson(Json.object(json, "context"));
        this.timestamp = Json.string(json, "timestamp");
        this.rest = Json.rest(json, "id", "actor", "verb", "object", "result", "context", "timestamp", "version");
    }

    /** Gives the statement an id and a timestamp where it has none. */
    public void stamp() {
        if (id == null) id = UUID.randomUUID();
        if (timestamp == null) timestamp = new DateTime(DateTimeZone.UTC).toString();
    }

    public UUID getId() { return id; }

    public void setId(UUID id) { this.id = id; }

    public Agent getActor() { return actor; }

    public Verb getVerb() { return verb; }

    public Activity getObject() { return object; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context; }

    public String getTimestamp() { return timestamp; }

    /** The statement's xAPI JSON; a non-null version is written as the statement's "version". */
    public JsonObject toJsonNode(ApiVersion version) {
        JsonObject json = rest.deepCopy();
        Json.put(json, "id", id);
        if (actor != null) json.add("actor", actor.toJsonNode());
        if (verb != null) json.add("verb", verb.toJsonNode());
        if (object != null) json.add("object", object.toJsonNode());
        else if (otherObject != null) json.add("object", otherObject.deepCopy());
        if (result != null) json.add("result", result.toJsonNode());
        if (context != null) json.add("context", context.toJsonNode());
        Json.put(json, "timestamp", timestamp);
        if (version != null) json.addProperty("version", version.toString());
        return json;
    }

    public String toJson() {
        return toJsonNode(null).toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Statement && toJsonNode(null).equals(((Statement) other).toJsonNode(null));
    }

    @Override
    public int hashCode() {
        return toJsonNode(null).hashCode();
    }
}
