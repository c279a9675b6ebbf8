// Stand-in for the xAPI client library (no registry serves it): a state document (id, activity, agent, registration, contents, ETag).
package xapi;

import org.joda.time.DateTime;

import java.util.UUID;

public class StateDocument {
    private String id;
    private String etag;
    private DateTime timestamp;
    private String contentType;
    private byte[] contents;
    private Activity activity;
    private Agent agent;
    private UUID registration;

    public StateDocument() {}

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getEtag() { return etag; }

    public void setEtag(String etag) { this.etag = etag; }

    public DateTime getTimestamp() { return timestamp; }

    public void setTimestamp(DateTime timestamp) { this.timestamp = timestamp; }

    public String getContentType() { return contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public byte[] getContents() { return contents; }

    public void setContents(byte[] contents) { this.contents = contents; }

    public Activity getActivity() { return activity; }

    public void setActivity(Activity activity) { this.activity = activity; }

    public Agent getAgent() { return agent; }

    public void setAgent(Agent agent) { this.agent = agent; }

    public UUID getRegistration() { return registration; }

    public void setRegistration(UUID registration) { this.registration = registration; }
}
