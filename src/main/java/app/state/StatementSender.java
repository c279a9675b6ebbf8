/*
 * Sends xAPI statements to a learning record store and fetches state documents from it, using
 * connection settings from the first map in recordStore. Single statements and state reads run on
 * AsyncTask's thread pool and report back through callbacks on the main thread.
 * flushStoredStatements posts stored statements in one blocking batch and deletes them from
 * StatementStore only when the server answers 200. A statement that fails to send can be saved
 * locally through storeLaunchStatement for a later flush. authHeader, when set, replaces the Basic
 * credentials built from recordStore.
 */
package app.state;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonArray;

import java.io.BufferedOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lrs.server.LrsLog;
import state.LocalStatement;
import state.StatementStore;
import xapi.Activity;
import xapi.Agent;
import xapi.ApiVersion;
import xapi.JsonMapper;
import xapi.JsonStatement;
import xapi.LrsClient;
import xapi.StateDocument;
import xapi.Statement;
import xapi.StatementResponse;

public class StatementSender {

    /**
     * When this is empty or null, statement requests build Basic auth from recordStore. The state
     * task passes it to LrsClient as it is.
     */
    private String authHeader;
    /**
     * The constructor replaces this with config's "recordStore". Only index 0 is read, for
     * "endpoint", "version", "user_name" and "password", so the list must hold at least one map.
     */
    List<Map<String, String>> recordStore = new ArrayList<>();
    /**
     * Holds the statements taken from the store in the current flush. It is emptied at the start
     * of each flush and again after a successful send.
     */
    List<Statement> pendingStatements = new ArrayList<>();
    Context context;

    public interface StateCallback {
        void onError(String error);
        void onComplete(StateDocument state);
    }

    public interface StatementCallback {
        void onError(String error);
        void onComplete();
    }

    public interface SendCallback {
        void onError(String error);
        void onComplete();
    }

    public interface FlushCallback {
        void onError(String error);
        void onComplete();
    }

    public StatementSender(Map<String, Object> config, Context context) {
        this.context = context;
        recordStore = (List<Map<String, String>>) config.get("recordStore");
    }

    private String basicAuth(String username, String password) {
        // Example: "u" and "p" give "u:p", whose UTF-8 bytes encode to "dTpw", so the method
        // returns "Basic dTpw". NO_WRAP keeps the header value on one line.
        String userpassword = username + ":" + password;
        byte[] encodedAuth = null;
        try {
            encodedAuth = userpassword.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "Basic " + Base64.encodeToString(encodedAuth, Base64.NO_WRAP);
    }

    private void sendStatementAsync(Statement statement, final StatementCallback callback,
                                    HashMap<String, String> headers) {
        // The thread pool lets several sends run at once. The argument order must match the casts
        // in StatementSendTask.doInBackground.
        new StatementSendTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, statement, callback, headers);
    }

    public void saveStatements(ArrayList<Statement> statements, StatementStore.StatementCallback callback) {
        // Each call makes a new StatementStore over the same context.
        StatementStore statementStore = new StatementStore(context);
        statementStore.addStatements(statements, callback);
    }

    public void saveStatement(Statement statement, StatementStore.StatementCallback callback) {
        StatementStore statementStore = new StatementStore(context);
        statementStore.addStatement(statement, callback);
    }

    public List<LocalStatement> loadStoredStatements() {
        StatementStore statementStore = new StatementStore(context);
        return statementStore.getAllStatements();
    }

    public void sendState(String stateId, String activityId, Agent agent, String registration, StateCallback callback) {
        // Arguments are passed in the order StateSendTask reads them: stateId, activityId, agent,
        // registration, callback.
        new StateSendTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                stateId, activityId,
                agent, registration, callback);
    }

    public void dispatchState(String stateId, String activityId, Agent agent, String registration, StateCallback callback) {
        sendState(stateId, activityId, agent, registration, callback);
    }

    public void flushStoredStatements(final FlushCallback callback) {
        LrsLog.info("RSTinCanConnector", "sendAllStatementsToServerWithCompletionBlock");
        StatementStore statementStore = new StatementStore(context);
        // At most 500 stored statements are sent per call.
        List<LocalStatement> unsynch = statementStore.getStatements(500);
        this.pendingStatements.clear();
        List<Statement> statements = new ArrayList<>();
        for (int i = 0; i < unsynch.size(); i++) {
            LocalStatement pendingStatement = unsynch.get(i);
            try {
                // Each statement is rebuilt from its stored JSON and keeps its stored id. A row
                // that fails to parse triggers onError, but the loop goes on, so the callback may
                // be called more than once.
                JsonStatement json = new JsonStatement(pendingStatement.json);
                Statement statement = new Statement(json);
                UUID statementUUID = UUID.fromString(pendingStatement.statementId);
                statement.setId(statementUUID);
                statements.add(statement);
                this.pendingStatements.add(statement);
            } catch (Exception exception) {
                callback.onError(exception.toString());
            }
        }
        // Runs the HTTP request on the calling thread, and true means failure. On failure nothing
        // is deleted, so the statements stay for the next flush. An empty batch counts as success.
        boolean error = sendStatementsToServer(statements);
        if (error) {
            callback.onError("Error");
        } else {
            // Walking from the end lets remove(i) drop each entry without shifting the entries
            // still to visit.
            for (int i = pendingStatements.size() - 1; i >= 0; i--) {
                statementStore.deleteStatement(pendingStatements.get(i));
                pendingStatements.remove(i);
            }
            callback.onComplete();
        }
    }

    public void sendCustomStatement(final Statement statement, final boolean storeOnError, HashMap<String, String> headers) {
        sendStatementWithCallback(new SendCallback() {
            @Override
            public void onError(String error) {
                LrsLog.warn("RSTinCanConnector", "errorBlock (sendCustomStatement)" + " error : " + error);
                // A failed statement is saved locally for a later flush only when storeOnError is
                // set. Success is only logged.
                if (storeOnError) {
                    storeLaunchStatement(statement);
                }
            }

            @Override
            public void onComplete() {
                LrsLog.info("RSTinCanConnector", "completionBlock (sendCustomStatement)");
            }
        }, statement, headers);

    }

    public void sendStatementWithCallback(final SendCallback callback, Statement statement, HashMap<String, String> headers) {
        try {
            sendStatementAsync(statement, new StatementCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(error);
                }

                @Override
                public void onComplete() {
                    callback.onComplete();
                }
            }, headers);
        } catch (Exception e) {
            // Catches failures in starting the task, such as the executor rejecting it, and
            // reports them at once on the calling thread.
            callback.onError(e.toString());
        }
    }

    public boolean sendStatementsToServer(List<Statement> statements) {
        // Returns true on failure. The false here means a null or empty list had nothing to send.
        if (statements == null || statements.size() == 0) {
            return false;
        }

        JsonArray statementsJson = JsonMapper.getInstance().createArrayNode();
        for (Statement statement : statements) {
            // The API version in recordStore is parsed again for each statement.
            statementsJson.add(statement.toJsonNode(ApiVersion.fromString(recordStore.get(0).get("version"))));
        }

        HttpURLConnection connection = null;
        BufferedOutputStream connectionOutputStream = null;
        try {
            byte[] jsonBytes = JsonMapper.getWriter(false).writeValueAsBytes(statementsJson);
            StringBuilder statementsUrlBuilder = new StringBuilder();
            // The endpoint and "statements" are joined without a separator, so the endpoint must
            // end with a slash.
            statementsUrlBuilder.append(recordStore.get(0).get("endpoint"));
            statementsUrlBuilder.append("statements");
            String statementsUrl = statementsUrlBuilder.toString();

            URL url  = new URL(statementsUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            // The serialized array is never empty (even "[]" is two bytes), so this branch always
            // runs.
            if (jsonBytes.length > 0) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setFixedLengthStreamingMode(jsonBytes.length);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", TextUtils.isEmpty(authHeader)
                        ? basicAuth(recordStore.get(0).get("user_name"), recordStore.get(0).get("password"))
                        : authHeader);
                connectionOutputStream = new BufferedOutputStream(connection.getOutputStream());
                connectionOutputStream.write(jsonBytes);
                connectionOutputStream.flush();
                connectionOutputStream.close();
            }

            int code = connection.getResponseCode();
            // Only 200 counts as success. Any other code, including other 2xx codes, returns true
            // so the statements are resent.
            if (code != HttpURLConnection.HTTP_OK) {
                // condition to resend statements
                return true;
            }

            return false;
        } catch (Exception e) {
            // Exceptions are logged and fall through to return true, and the finally block
            // disconnects in every case.
            LrsLog.error("RSTinCanConnector", "sendStatementsToServer Exception", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return true;
    }

    /**
     * doInBackground returns true on failure. onPostExecute then runs on the main thread and calls
     * the callback.
     */
    class StatementSendTask extends AsyncTask<Object, Integer, Boolean > {
        StatementCallback callback;
        Exception error = null;

        @Override
        protected Boolean doInBackground(Object... params) {
            callback = (StatementCallback) params[1];
            LrsClient lrsClient = new LrsClient();
            try {
                lrsClient.setEndpoint(recordStore.get(0).get("endpoint"));

                if (TextUtils.isEmpty(authHeader)) {
                    lrsClient.setAuth(basicAuth(recordStore.get(0).get("user_name"),
                            recordStore.get(0).get("password")));
                } else {
                    lrsClient.setAuth(authHeader);
                }

                lrsClient.setVersion(ApiVersion.fromString(recordStore.get(0).get("version")));

            } catch (MalformedURLException e) {
                // Only MalformedURLException is caught while configuring the client.
                e.printStackTrace();
                error = e;
                return true;
            }

            boolean elearningStatement = false;
            try {
                StatementResponse statementLRSResponse = lrsClient.saveStatement((Statement) params[0],
                        (HashMap<String, String>) params[2]);
                elearningStatement = statementLRSResponse.isSuccess() ? true : false;

                LrsLog.info("RSTinCanConnector", "statementLRSResponse success: " + statementLRSResponse.isSuccess());

            } catch (Exception e) {
                error = e;
                return true;
            }
            // A response that is not a success returns true with error left null, which
            // onPostExecute reports as "unknown error".
            return !elearningStatement;
        }

        @Override
        protected void onPostExecute(Boolean error) {
            if (error) {
                callback.onError(this.error == null ? "unknown error" : this.error.toString());
            } else {
                callback.onComplete();
            }
        }
    }

    /**
     * Fetches one state document. Every failure path sets error before returning true, so
     * onPostExecute can call toString on it.
     */
    class StateSendTask extends AsyncTask<Object, Integer, Boolean> {

        StateCallback callback;
        Exception error = null;
        StateDocument stateLRSResponse = null;

        @Override
        protected Boolean doInBackground(Object... params) {
            callback = (StateCallback) params[4];
            LrsClient lrsClient = new LrsClient();

            try {
                lrsClient.setEndpoint(recordStore.get(0).get("endpoint"));
                // authHeader is used here as it is, with no fallback to Basic auth.
                lrsClient.setAuth(authHeader);
                lrsClient.setVersion(ApiVersion.fromString(recordStore.get(0).get("version")));
            } catch (Exception e) {
                error = e;
                return true;
            }

            try {
                String stateId = (String) params[0];
                String activityId = (String) params[1];
                Agent agent = (Agent) params[2];
                String registration = (String) params[3];
                // A null, empty or "dummy" registration is sent as no registration. Any other
                // value must be a UUID string; otherwise fromString throws and the callback gets
                // onError.
                stateLRSResponse = lrsClient.retrieveState(stateId, new Activity(activityId), agent,
                        StateStore.isValidRegistration(registration) ? UUID.fromString(registration) : null).getContent();
                LrsLog.info("RSTinCanConnector", "stateLRSResponse: " +stateLRSResponse);
            } catch (Exception e) {
                error = e;
                return true;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean error) {
            if (error) {
                callback.onError(this.error.toString());
            } else {
                callback.onComplete(this.stateLRSResponse);
            }
        }
    }

    /**
     * Set this before sending: a non-empty value replaces the Basic credentials for all later
     * statement requests.
     */
    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }

    /**
     * adds a statement to db
     *
     * @param statement Statement Object
     */
    public void storeLaunchStatement(Statement statement) {
        // The result is only logged, so the caller is not told whether the statement was stored.
        saveStatement(statement, new StatementStore.StatementCallback() {
            @Override
            public void onError(String error) {
                LrsLog.warn("RSTinCanConnector"," statement not added to local the db -  error: " + error
                        + " (storeLaunchStatement)");
            }

            @Override
            public void onComplete() {
                LrsLog.info("RSTinCanConnector", " statement added to local db (storeLaunchStatement)");
            }
        });
    }

}
