/*
 * Holds the values that ScormColumns.toContentValues writes as one row: maps JSON, title and
 * activity ids, session id, session dates and a synced flag. The full constructor takes each
 * stored value. The boolean constructor gives a new record a random session id. parseDocument
 * turns the maps JSON into a Gson object on demand.
 */
package app.state;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

public class StatementRecord {

    private String activityId;
    private long createDate;
    private JsonObject document;
    private String finishSessionDate;
    private String initializedDate;
    private String mapsJson;
    private String sessionId;
    /**
     * 0 means not synced; isSynced treats any non-zero value as synced.
     */
    private int synced = 0;
    private String titleId;
    /**
     * Mirrors sessionId, and is kept in step by setSessionId and the boolean constructor.
     */
    private String uuid;

    /**
     * Leaves createDate at 0 and uuid null.
     */
    public StatementRecord(int synced, String mapsJson, String titleId, String activityId, String sessionId, String finishSessionDate, String initializedDate) {
        this.synced = synced;
        this.mapsJson = mapsJson;
        this.titleId = titleId;
        this.activityId = activityId;
        this.sessionId = sessionId;
        this.finishSessionDate = finishSessionDate;
        this.initializedDate = initializedDate;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public String getFinishSessionDate() {
        return this.finishSessionDate;
    }

    public String getMapsJson() {
        return this.mapsJson;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getInitializedDate() {
        return this.initializedDate;
    }

    public int getSynced() {
        return this.synced;
    }

    public String getTitleId() {
        return this.titleId;
    }

    public boolean isSynced() {
        return this.synced != 0;
    }

    public void setActivityId(String str) {
        this.activityId = str;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setFinishSessionDate(String finishSessionDate) {
        this.finishSessionDate = finishSessionDate;
    }

    /**
     * Parses mapsJson with Gson into document, and a null mapsJson leaves document unchanged.
     * Malformed text makes Gson throw, and JSON that is not an object makes getAsJsonObject throw.
     */
    public void parseDocument() {
        if (this.mapsJson != null) {
            this.document = JsonParser.parseString(this.mapsJson).getAsJsonObject();
        }
    }

    public void setMapsJson(String mapsJson) {
        this.mapsJson = mapsJson;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        this.uuid = sessionId;
    }

    public void setInitializedDate(String initializedDate) {
        this.initializedDate = initializedDate;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    /**
     * A non-legacy record gets a fresh random UUID as both uuid and sessionId. A legacy record
     * leaves both null.
     */
    public StatementRecord(boolean isLegacyAppState) {
        if (!isLegacyAppState) {
            this.uuid = UUID.randomUUID().toString();
            this.sessionId = this.uuid;
        }
    }
}
