// Stand-in for the xAPI client library (no registry serves it): the parameters of a state request (stateId, activityId, agent, registration, since).
package xapi;

import org.joda.time.DateTime;

import java.net.URI;
import java.util.UUID;

public class StateQuery {
    private String id;
    private URI activityId;
    private Agent agent;
    private UUID registration;
    private DateTime since;

    public StateQuery() {}

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public URI getActivityId() { return activityId; }

    public void setActivityId(URI activityId) { this.activityId = activityId; }

    public Agent getAgent() { return agent; }

    public void setAgent(Agent agent) { this.agent = agent; }

    public UUID getRegistration() { return registration; }

    public void setRegistration(UUID registration) { this.registration = registration; }

    public DateTime getSince() { return since; }

    public void setSince(DateTime since) { this.since = since; }
}
