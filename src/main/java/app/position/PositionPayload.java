/*
 * Builds a JSON payload that holds one position string under the key "position", and uses
 * "position" as its key and the class name as its log tag. The superclass constructor runs the tag
 * and key setters first. load() is called only after the position field is set, because buildJson
 * reads that field.
 */
package app.position;

import org.json.JSONException;
import org.json.JSONObject;

import lrs.server.LrsLog;

public class PositionPayload extends PayloadBase {

    protected final String position;

    public PositionPayload(String label, String position, String kind) {
        super(label, kind);
        this.position = position;
        load();
    }

    private JSONObject positionJson(String position) {
        JSONObject json = new JSONObject();
        try {
            json.put("position", position);
        } catch (JSONException e) {
            LrsLog.warn(tag, "position error json result creation ");
        }
        return json;
    }

    @Override
    protected JSONObject buildJson() {
        return positionJson(position);
    }

    @Override
    protected void initTag() {
        tag = PositionPayload.class.getSimpleName();
    }

    @Override
    protected void initKey() {
        key = "position";
    }

}
