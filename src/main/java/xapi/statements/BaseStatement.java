/*
 * Base for building xAPI statements. A subclass creates a parameter map with buildStatementMap,
 * turns it into an Activity and an ActivityDefinition through buildActivity and
 * buildActivityDefinition, and then calls attachContext. attachContext stamps the statement and
 * gives it a random id plus a Context carrying the session id, the title id and any extra JSON
 * fields. The customParams map holds string flags, such as alwaysProxy and a title id, which
 * getParams hands out. Failures in URI or JSON handling are logged and yield null or a partly
 * filled object rather than exceptions.
 */
package xapi.statements;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import lrs.server.LrsLog;
import app.xapi.XapiIdUtils;
import xapi.Activity;
import xapi.ActivityDefinition;
import xapi.Agent;
import xapi.Context;
import xapi.Extensions;
import xapi.LanguageMap;
import xapi.Result;
import xapi.Statement;
import xapi.Verb;

public abstract class BaseStatement {

    protected final String baseId;
    protected final String contentId;
    protected final String extraJson;
    private final String sessionId;
    /**
     * Mutable string flags, written through putParam and getParams and read by isAlwaysProxy.
     */
    private final HashMap<String, String> customParams;
    private final String title;
    /**
     * Not final, because setClient can replace the actor after construction.
     */
    private Agent client;

    protected BaseStatement(Agent client, String baseId, String title, String contentId, String sessionId, String extraJson) {
        this.client = client;
        this.title = title;
        this.baseId = baseId;
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.extraJson = extraJson;
        this.customParams = new HashMap<>();
    }

    /**
     * Converts a raw content id into its xAPI activity id form, which subclasses use when building
     * the parameter map.
     */
    public static String toKey(String id) {
       return XapiIdUtils.getActivityIdXapi(id);
    }

    private Context buildContext() {
        Context context = new Context();
        Extensions extensions = new Extensions();
        try {
            // The session id and title id go in first. Keys from extraJson are put afterwards, in
            // the iteration order of the parsed JSONObject.
            extensions.put("http://xapi.vendor.example/context/sessionid", sessionId);
            extensions.put(XapiIdUtils.ExtensionKeys.titleIdKey(), XapiIdUtils.getTitleIdXapi(baseId));
            // Null or empty extraJson skips parsing. If parsing fails, the error is logged and the
            // context keeps only the session and title entries.
            if (extraJson != null && extraJson.length() > 0) {
                try {
                    JSONObject json = new JSONObject(extraJson);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        extensions.put(key, json.get(key));
                    }
                } catch (JSONException e) {
                    LrsLog.error(BaseStatement.class.getName(), "create custom statement, cannot parse extra info string ", e);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LrsLog.error(BaseStatement.class.getName(), "create custom statement, cannot convert key=" + XapiIdUtils.ExtensionKeys.titleIdKey() + ";  to URI", e);
        }
        context.setExtensions(extensions);
        context.setPlatform("android");
        return context;
    }

    protected void putParam(String keyTitleid, String xTitleId) {
        customParams.put(keyTitleid, xTitleId);
    }

    public void enableAlwaysProxy(){
        putParam("alwaysProxy", Boolean.TRUE.toString());
    }

    protected Extensions newStatement() {
        return new Extensions();
    }

    /**
     * Must run after the statement is built with actor, verb and activity. A null result skips
     * setResult. Each call assigns a fresh random UUID, so calling it twice changes the id.
     */
    protected void attachContext(Statement statement, Result navigationCommand) {
        statement.stamp();
        statement.setContext(buildContext());
        statement.setId(UUID.randomUUID());
        if (navigationCommand != null) {
            statement.setResult(navigationCommand);
        }
    }

    /**
     * Reads the activityId entry that buildStatementMap put in the map. If that entry is not a
     * valid URI, the error is logged and the Activity is returned anyway.
     */
    protected Activity buildActivity(Map<String, Object> statementParams) {
        Activity activity = new Activity();
        try {
            activity.setId((String) statementParams.get("activityId"));
        } catch (URISyntaxException e) {
            LrsLog.error(getClass().getName(), "activity ID malformed : ", e);
        }
        return activity;
    }

    public abstract Statement createStatement();

    /**
     * The name uses the title from the constructor and the description is fixed text, both under
     * en-US. If setting the type from the activityType entry throws, the whole definition becomes
     * null, and callers attach that null to the activity as it is.
     */
    protected ActivityDefinition buildActivityDefinition(Map<String, Object> statementData) {
        ActivityDefinition definition = new ActivityDefinition();
        definition.setName(new LanguageMap());
        definition.getName().put("en-US", title);
        definition.setDescription(new LanguageMap());
        definition.getDescription().put("en-US", "TicCan Title description MOCK");
        try {
            definition.setType((String) statementData.get("activityType"));
        } catch (Exception e) {
            LrsLog.error(getClass().getName(), "set activity Type :", e);
            definition = null;
        }
        return definition;
    }

    public  Agent getClient(){
        return client;
    }

    /**
     * Each call stores the xAPI form of contentId under titleid and then returns the live map, so
     * callers see the internal map and can change it.
     */
    public HashMap<String,String> getParams() {
        customParams.put("titleid", XapiIdUtils.getActivityIdXapi(contentId));
        return customParams;
    }

    public abstract void proxyImmediately();

    /**
     * Returns null when verbUri is not a valid URI, and the subclasses' buildStatement methods
     * then return null instead of a statement. The keys activityId, verb and activityType are the
     * ones that buildActivity, buildActivityDefinition and the subclasses read back.
     */
    protected Map<String, Object> buildStatementMap(String activityId, String verbUri, String activityType) {
        Map<String, Object> data = new HashMap<>();
        data.put("activityId", activityId);
        Verb verb = new Verb();
        try {
            verb.setId(verbUri);
        } catch (URISyntaxException e) {
            LrsLog.error(getClass().getName(), "error parsing uri ", e);
            return null;
        }
        verb.setDisplay(new LanguageMap());
        verb.getDisplay().put("en-US", getDescription());
        data.put("verb", verb);
        data.put("activityType", activityType);
        return data;
    }

    private String getDescription() {
        return "Tincan title description ";
    }

    protected boolean isAlwaysProxy() {
        // True only when alwaysProxy is present and equals true, ignoring case; a missing entry
        // gives false.
        return customParams.get("alwaysProxy") != null ? customParams.get("alwaysProxy").equalsIgnoreCase(Boolean.TRUE.toString()) : false;
    }

    public void setClient(Agent client) {
        this.client = client;
    }
}
