package app.state;

import com.google.gson.JsonParser;

import org.joda.time.DateTime;

import java.net.URI;
import java.util.UUID;

import xapi.Activity;
import xapi.Agent;
import xapi.StateDocument;

/**
 * Turns a stored state row back into the state document it was saved from.
 */
public class StateConverter {

    /**
     * Null for a null row. The stored "dummy" registration is read back as no registration.
     */
    public static StateDocument toDocument(LocalState state) {
        if (state == null) {
            return null;
        }
        StateDocument document = new StateDocument();
        document.setId(state.stateId);
        Activity activity = new Activity();
        activity.setId(URI.create(state.activityId));
        document.setActivity(activity);
        document.setAgent(Agent.fromJson(JsonParser.parseString(state.agentJson)));
        String registration = StateStore.nullIfDummy(state.registration);
        document.setRegistration(registration == null ? null : UUID.fromString(registration));
        document.setEtag(state.etag);
        document.setContentType(state.contentItemType);
        document.setContents(state.contents);
        document.setTimestamp(new DateTime(state.createDate));
        return document;
    }
}
