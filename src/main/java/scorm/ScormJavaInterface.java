/*
 * Serves SCORM LMS calls from page JavaScript and keeps the learner's cmi values in a string map,
 * read from storage as JSON on first use and saved back as JSON. LMSInitialize loads the map and
 * starts the session clock, and LMSGetValue also loads it lazily. LMSSetValue writes into the map
 * without loading, so one of those two must have run first. LMSCommit and LMSFinish both save
 * through finalizeScormMapItem, and LMSFinish then tells the listener that the content closed.
 */
package scorm;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import listeners.ContentListener2;
import listeners.ScormStorage;

import lrs.server.LrsLog;

public class ScormJavaInterface {

    /**
     * Null until loadData runs.
     */
    private HashMap<String, String> cmiData;
    private ScormStorage storage;
    private String storedJson;
    /**
     * Set by LMSInitialize and used to measure the elapsed session time when data is saved.
     */
    private long startTime;
    private String sessionId;
    private ContentListener2 contentListener;
    private final userinfo.UserInfo userProfile;

    public ScormJavaInterface(ScormStorage storage, ContentListener2 listener, userinfo.UserInfo userProfile) {
        this.storage = storage;
        this.contentListener = listener;
        this.userProfile = userProfile;
    }

    private void finalizeSession() {
        finalizeScormMapItem(true);
    }

    private void loadData() {
        // Runs once: after the first call cmiData is non-null, so stored data is never reloaded.
        // No stored JSON gives an empty map.
        if (storedJson == null && cmiData == null) {
            storedJson = storage.loadCmiJson();
            if (storedJson != null) {
                cmiData = new Gson().fromJson(storedJson, new TypeToken<HashMap<String, String>>() {}.getType());
            } else {
                cmiData = new HashMap<>();
            }
            // Runs on every load, so the saved session time, name and id are replaced rather than
            // kept from the stored JSON.
            initStudentInfo();
        }
    }

    private void applyDefaults() {
        if (cmiData == null) return;
        // Only missing or empty values get a default, and existing ones are left as they are.
        if (TextUtils.isEmpty(cmiData.get("cmi.student_preference")))
            cmiData.put("cmi.student_preference", "false");
        if (TextUtils.isEmpty(cmiData.get("cmi.core.lesson_status")))
            cmiData.put("cmi.core.lesson_status", "not attempted");
    }

    private void initStudentInfo() {
        setSessionTime("00:00:00.00");
        // Stored as "last,first" with missing parts left empty, so a missing first name leaves a
        // trailing comma.
        cmiData.put("cmi.core.student_name", String.format(Locale.getDefault(), "%s,%s", TextUtils.isEmpty(userProfile.getLastName()) ? "" : userProfile.getLastName(), TextUtils.isEmpty(userProfile.getFirstName()) ? "" : userProfile.getFirstName()));
        cmiData.put("cmi.core.student_id", String.format(Locale.getDefault(), "99.%s", userProfile.getUserId()));
    }

    private String formatTime(long time) {
        // Hours are not wrapped, while minutes and seconds are taken modulo 60. So 3,725,000 ms
        // gives 01:02:05 and 90,000,000 ms gives 25:00:00, with no fractional part.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1));
    }

    private void setSessionTime(String sessionTime) {
        cmiData.put("cmi.core.session_time", sessionTime);
    }

    private int parseIntSafe(String string) {
        int result = 0;
        try {
            // Null or non-numeric input, such as an empty string, is logged and yields 0.
            result = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            LrsLog.error("ScormJavaInterface", "Parse to INT value: " + string, e);
        }
        return result;
    }

    @JavascriptInterface
    public String LMSInitialize(String input) {
        loadData();
        startTime = System.currentTimeMillis();
        sessionId = UUID.randomUUID().toString();
        return "true";
    }

    @JavascriptInterface
    public String LMSFinish(String input) {
        LrsLog.info("ScormJavaInterface", "FINISH " + input);
        finalizeSession();
        closeContent();
        return "true";
    }

    @JavascriptInterface
    public int LMSGetLastError() {
        return 0;
    }

    @JavascriptInterface
    public String LMSGetErrorString(int errorNumber) {
        LrsLog.warn("ScormJavaInterface", ScormJavaInterface.class + ": " + "GET error string, error number : " + errorNumber);
        return "" + errorNumber;
    }

    @JavascriptInterface
    public String LMSGetDiagnostic(Object arg) {
        LrsLog.trace("ScormJavaInterface", ScormJavaInterface.class + ": " + "GET diagnostic, parameter : " + arg);
        return "";
    }

    @JavascriptInterface
    public String LMSGetValue(String element) {

        String value;

        // A blank element returns an empty string without loading data.
        if (element == null || element.trim().equals("")) {
            LrsLog.trace("ScormJavaInterface", ": " + "GET Value " + ", element null or empty");
            return "";

        }

        loadData();
        value = cmiData.get(element);

        if (value == null) {
            value = "";
        }

        LrsLog.trace("ScormJavaInterface", ": " + "GET Value " + ", element : " + element + getLogStringValueForKey(value));
        return value;
    }

    @JavascriptInterface
    public String LMSSetValue(String element, String value) {

        if (element == null || element.trim().equals("")) {
            return "false";
        }

        cmiData.put(element, value);

        LrsLog.trace("ScormJavaInterface", ": " + "SET Value " + ", element : " + element + getLogStringValueForKey(value));

        //if the element indicates that we need to add another objective to the list we increase the parameter cmi.objectives._count
        if (element.contains(("objectives.")) && !element.contains(("objectives._"))) {
            int objectiveIndex = 0;
            // For "cmi.objectives.0.id" the split gives index 0. With no stored count, LMSGetValue
            // returns "", which parses to 0, so the count becomes 1. A later set at index 1 raises
            // it to 2, while a repeat at index 0 leaves it unchanged.
            String[] split = element.split("\\.");

            if (split.length > 2) {
                objectiveIndex = parseIntSafe(split[2]);
            }
            int objectivesBound = parseIntSafe(LMSGetValue("cmi.objectives._count"));

            LrsLog.trace("ScormJavaInterface", ": " + "SET Value " + ", objectiveIndex : " + objectiveIndex + ", objectivesBound: " + objectivesBound);

            if (objectiveIndex == objectivesBound) {
                objectivesBound += 1;
                LrsLog.trace("ScormJavaInterface", ": " + "SET Value " + ", cmi.objectives._count : " + objectivesBound);
                cmiData.put("cmi.objectives._count", String.valueOf(objectivesBound));
            }
        }

        return "true";
    }

    @JavascriptInterface
    public String LMSCommit(String input) {
        LrsLog.trace("ScormJavaInterface", " COMMIT " + input);
        finalizeSession();
        // Saves whatever the argument is, but reports "true" only for a null or empty argument.
        return TextUtils.isEmpty(input) ? "true" : "false";
    }

    /**
     * Call this when this SCORM is being closed.
     */
    public void closeContent() {
        if (contentListener != null) {
            contentListener.onContentClosed(null);
        }
    }

    /**
     * Finishes current map item (saves the data into the storage)
     */
    public void finalizeScormMapItem(boolean isClose) {

        LrsLog.info("ScormJavaInterface", "finalizeScormMapItem");

        String cmiJSON = null;

        Gson jsonConverter = new Gson();

        //Ensure cmi.core.exit is present if not add the proper value
        if (cmiData != null && this.cmiData.get(ExitKeys.exitKey) == null) {

            LrsLog.info("ScormJavaInterface", "finalizeScormMapItem, CMI_CORE_EXIT is NULL. Put new exit value");
            // finalizeSession passes true, so a save from commit or finish adds an empty exit
            // value rather than "suspend".
            this.cmiData.put(ExitKeys.exitKey.toString(), isClose ? "" : "suspend");
        }

        // A session time still equal to the zero marker means none has been recorded, so the time
        // since LMSInitialize is stored. The formatted value lacks the ".00" suffix, so later
        // saves no longer match and keep the first time computed.
        if (cmiData != null && this.cmiData.get(("cmi.core" + ".session_time")).equals("00:00:00" + ".00")) {
            //there is no session time
            long endTime = System.currentTimeMillis();
            long result = endTime - startTime;

            initStudentInfo();

            String time = "00:00:00.00";
            if (result > 0) {
                time = formatTime(result);
            }
            setSessionTime(time);
        }

        applyDefaults();

        //parsing to JSON
        cmiJSON = jsonConverter.toJson(cmiData);
        if (cmiJSON != null) {
            // Gson renders a null map as the text "null", which is turned into a real null before
            // saving.
            if (TextUtils.equals(cmiJSON, "null")) {
                cmiJSON = null;
            }
        }
        storage.saveCmiJson(cmiJSON);
    }

    //Returns the map with the cmi data from the SCORM called in JavaScript
    public HashMap<String, String> getCmiObj() {
        // Returns the live map itself, and null before any load.
        return cmiData;
    }

    public String getLogStringValueForKey(String value) {
        return TextUtils.isEmpty(value) ? "- value: noValuteToLog " : " - value: " + value;
    }

    public static class ExitKeys {

        /**
         * Declared as CharSequence but holding a String, so map lookups with it match String keys.
         */
        public static final CharSequence exitKey = "cmi.core.exit";
    }
}
