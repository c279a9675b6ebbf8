package xapi.statements;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import lrs.server.LrsLog;
import ue.a_2;
import ue.b_2;
import ue.c_2;
import ue.f_2;
import ue.h_2;
import ue.l_2;
import ue.n_2;
import ue.q_2;
import ue.v_2;
import util.XapiIdUtils;

/**
 * Shared construction for statements. Subclasses supply createStatement and proxyImmediately.
 */
public abstract class BaseStatement {

    protected final String baseId;
    protected final String contentId;
    protected final String extraJson;
    private final String sessionId;
    private final HashMap<String, String> customParams;
    private final String title;
    private c_2 client;

    protected BaseStatement(c_2 client, String baseId, String title, String contentId, String sessionId, String extraJson) {
        this.client = client;
        this.title = title;
        this.baseId = baseId;
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.extraJson = extraJson;
        this.customParams = new HashMap<>();
    }

    public static String toKey(String id) {
       return XapiIdUtils.toKey(id);
    }

    /**
     * A URISyntaxException from any put stops the remaining puts. The context is still returned
     * with whatever entries were already added.
     */
    private f_2 buildContext() {
        f_2 context = new f_2();
        h_2 extensions = new h_2();
        try {
            extensions.s("http://xapi.vendor.example/context/sessionid", sessionId);
            extensions.s(XapiIdUtils.Keys.activityKey(), XapiIdUtils.toValue(baseId));
            // A null or empty extraJson adds nothing. Malformed JSON is logged, and the two fixed
            // entries stay in place.
            if (extraJson != null && extraJson.length() > 0) {
                try {
                    JSONObject json = new JSONObject(extraJson);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        extensions.s(key, json.get(key));
                    }
                } catch (JSONException e) {
                    LrsLog.error(BaseStatement.class.getName(), "create custom statement, cannot parse extra info string ", e);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LrsLog.error(BaseStatement.class.getName(), "create custom statement, cannot convert key=" + XapiIdUtils.Keys.activityKey() + ";  to URI", e);
        }
        context.B(extensions);
        context.E("android");
        return context;
    }

    protected void putParam(String keyTitleid, String xTitleId) {
        customParams.put(keyTitleid, xTitleId);
    }

    /**
     * Stores the string "true", which isAlwaysProxy compares case-insensitively.
     */
    public void enableAlwaysProxy(){
        putParam("alwaysProxy", Boolean.TRUE.toString());
    }

    protected h_2 newStatement() {
        return new h_2();
    }

    /**
     * Every call assigns a fresh random UUID. A null navigationCommand is simply not attached.
     */
    protected void attachContext(q_2 statement, n_2 navigationCommand) {
        statement.O();
        statement.y(buildContext());
        statement.L(UUID.randomUUID());
        if (navigationCommand != null) {
            statement.A(navigationCommand);
        }
    }

    /**
     * A malformed id is logged, and the activity is still returned without an id. A non-String
     * value throws ClassCastException, which is not caught here.
     */
    protected a_2 buildActivity(Map<String, Object> statementParams) {
        a_2 activity = new a_2();
        try {
            activity.v((String) statementParams.get("activityId"));
        } catch (URISyntaxException e) {
            LrsLog.error(getClass().getName(), "activity ID malformed : ", e);
        }
        return activity;
    }

    public abstract q_2 createStatement();

    /**
     * Returns null when the activity type cannot be set, including a non-String value, because the
     * catch takes any Exception.
     */
    protected b_2 buildActivityDefinition(Map<String, Object> statementData) {
        b_2 definition = new b_2();
        definition.H(new l_2());
        definition.x().r("en-US", title);
        definition.D(new l_2());
        definition.t().r("en-US", "TicCan Title description MOCK");
        try {
            definition.I((String) statementData.get("activityType"));
        } catch (Exception e) {
            LrsLog.error(getClass().getName(), "set activity Type :", e);
            definition = null;
        }
        return definition;
    }

    public  c_2 getClient(){
        return client;
    }

    /**
     * Returns the live map. Each call rewrites "titleid" from contentId.
     */
    public HashMap<String,String> getParams() {
        customParams.put("titleid", XapiIdUtils.toKey(contentId));
        return customParams;
    }

    public abstract void proxyImmediately();

    /**
     * Returns null when verbUri is not a valid URI. The statement builders then return null as
     * well.
     */
    protected Map<String, Object> buildStatementMap(String activityId, String verbUri, String activityType) {
        Map<String, Object> data = new HashMap<>();
        data.put("activityId", activityId);
        v_2 verb = new v_2();
        try {
            verb.u(verbUri);
        } catch (URISyntaxException e) {
            LrsLog.error(getClass().getName(), "error parsing uri ", e);
            return null;
        }
        verb.t(new l_2());
        verb.r().r("en-US", getDescription());
        data.put("verb", verb);
        data.put("activityType", activityType);
        return data;
    }

    private String getDescription() {
        return "Tincan title description ";
    }

    /**
     * A missing "alwaysProxy" entry counts as false.
     */
    protected boolean isAlwaysProxy() {
        return customParams.get("alwaysProxy") != null ? customParams.get("alwaysProxy").equalsIgnoreCase(Boolean.TRUE.toString()) : false;
    }

    public void setClient(c_2 client) {
        this.client = client;
    }
}
