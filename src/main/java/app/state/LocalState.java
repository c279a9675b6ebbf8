package app.state;

/**
 * One stored xAPI state row of the local state table, as StateStore.readState fills it.
 */
public class LocalState {
    public int id;
    public String stateId;
    public long createDate;
    public byte[] contents;
    public long postDate;
    public String queryString;
    public String activityId;
    public String agentJson;
    public String etag;
    public String titleId;
    public String registration;
    public String contentItemType;
    public boolean toDelete;
    public boolean synced;
}
