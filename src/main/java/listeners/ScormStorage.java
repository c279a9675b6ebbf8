package listeners;

/**
 * Keeps the SCORM runtime data (the cmi JSON) of the package being played.
 */
public interface ScormStorage {
    String loadCmiJson();

    void saveCmiJson(String cmiJson);
}
