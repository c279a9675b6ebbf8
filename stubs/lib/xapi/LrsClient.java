// Stand-in for the xAPI client library (no registry serves it): a small HTTP client of an LRS (statements and state).
package xapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class LrsClient {
    private String endpoint;
    private String auth;
    private ApiVersion version = ApiVersion.latest();

    public LrsClient() {}

    /** The LRS base URL; a "/" is added when missing so that resource names can be appended. */
    public void setEndpoint(String endpoint) throws MalformedURLException {
        new URL(endpoint);
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
    }

    public void setAuth(String auth) { this.auth = auth; }

    public void setVersion(ApiVersion version) { this.version = version; }

    /** Sends one statement (PUT when it has an id, else POST); params go on the query string. */
    public StatementResponse saveStatement(Statement statement, Map<String, String> params) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (statement.getId() != null) query.put("statementId", statement.getId().toString());
        if (params != null) query.putAll(params);
        byte[] body = JsonMapper.getInstance().writeValueAsBytes(statement.toJsonNode(version));
        HttpURLConnection connection = open("statements", query, statement.getId() != null ? "PUT" : "POST");
        try {
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return new StatementResponse(code == 200 || code == 204, code, statement);
        } finally {
            connection.disconnect();
        }
    }

    /** Reads one state document; a 404 is a success without a document. */
    public StateResponse retrieveState(String stateId, Activity activity, Agent agent, UUID registration) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("stateId", stateId);
        query.put("activityId", activity.getId().toString());
        query.put("agent", agent.toJson());
        if (registration != null) query.put("registration", registration.toString());
        HttpURLConnection connection = open("activities/state", query, "GET");
        try {
            int code = connection.getResponseCode();
            if (code == 404) return new StateResponse(true, code, null);
            if (code != 200) return new StateResponse(false, code, null);
            StateDocument document = new StateDocument();
            document.setId(stateId);
            document.setActivity(activity);
            document.setAgent(agent);
            document.setRegistration(registration);
            document.setEtag(connection.getHeaderField("ETag"));
            document.setContentType(connection.getContentType());
            document.setContents(readAll(connection.getInputStream()));
            return new StateResponse(true, code, document);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String resource, Map<String, String> query, String method) throws IOException {
        if (endpoint == null) throw new IllegalStateException("LRS endpoint not set");
        StringBuilder url = new StringBuilder(endpoint).append(resource);
        char separator = '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getValue() == null) continue;
            url.append(separator).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(60 * 1000);
        connection.setReadTimeout(60 * 1000);
        connection.setRequestProperty("X-Experience-API-Version", version.toString());
        if (auth != null) connection.setRequestProperty("Authorization", auth.trim());
        return connection;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
