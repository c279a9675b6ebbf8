package scorm;

/**
 * The host activity of SCORM content keeps the package's runtime data (the cmi JSON) per session.
 */
public interface ScormStateListener {
    void saveScormState(String scormMapJsonString, String sessionId);
}
