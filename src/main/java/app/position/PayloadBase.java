package app.position;

import org.json.JSONObject;

import app.xapi.XapiIdUtils;

public abstract class PayloadBase {

    private JSONObject payload;

    public final String label;
    public final String kind;

    public String key;
    String tag;

    /**
     * Runs initKey and initTag before any subclass constructor body, so those overrides must not
     * read subclass fields, which are still unset here.
     */
    PayloadBase(String title, String kind) {
        this.label = XapiIdUtils.getActivityIdXapi(title);
        this.kind = kind;
        initKey();
        initTag();
    }

    /**
     * Returns a byte array of the payload
     *
     * @return byte [] Byte Array of String
     */
    public byte[] toBytes() {
        // Uses the platform default charset. Throws if load has not run yet, because payload is
        // still null.
        return payload.toString().getBytes();
    }

    /**
     * Builds the payload
     */
    void load() {
        payload = buildJson();
    }


    /**
     * Should be implemented by the subclass to build the JSON
     */
    protected abstract JSONObject buildJson();

    protected abstract void initTag();

    protected abstract void initKey();


}
