/*
 * Starts a LocalContentServer with an LrsRequestHandler and sends it HTTP requests on the tincan
 * path, as content would. An xAPI state is written with PUT and read back with GET. A statement is
 * then posted and found in the statement store of the same AgentUtils. AgentUtils is given a fixed
 * user so that the agent JSON in the requests matches its own profile.
 */
package lrs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evtelix.content.localserver.LocalContentServer;
import com.evtelix.content.tincan.DocumentContentProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tincan.AdvantageApplication;
import tincan.AgentUtils;
import userinfo.UserInfo;

/** Content stores a state and a statement in the local LRS through the local content server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalLrsTest {

  /**
   * This field is kept so that the cleanup method can stop the server.
   */
  private LocalContentServer server;

  @After
  public void stopServer() {
    // The null check covers a test that failed before the server was created.
    if (server != null) server.stop();
  }

  @Test
  public void stateAndStatementAreKeptLocally() throws Exception {
    // The documents provider is registered under this authority before the server and LRS handler
    // are created.
    Robolectric.setupContentProvider(DocumentContentProvider.class, "com.intuition.hle.documents");
    AgentUtils tinCan = new AgentUtils(RuntimeEnvironment.getApplication(), new AdvantageApplication() {
      @Override public UserInfo getUserInfo() { return new UserInfo("u-1", "learner", "Doe", "Jo", null); }
      @Override public String getUserIdentifier() { return "u-1"; }
      @Override public String getSafeUserId() { return "u-1"; }
      @Override public String getAuthToken() { return "token"; }
    }, "http://localhost:9/lrs/", "https://learning.example");
    server = new LocalContentServer(null, false, Files.createTempDirectory("content").toFile(), null,
        new LrsRequestHandler(tinCan), "content", "localhost");
    server.start();
    // The port is read only after start, from the static field that the server sets.
    String tincan = "http://localhost:" + LocalContentServer.port + "/tincan/";

    // Each query value is URL-encoded, because the activity id and the agent JSON contain
    // characters that are not allowed in a query string.
    String state = tincan + "activities/state?activityId=" + enc("http://xapi.vendor.example/activities/a-1")
        + "&titleid=t-1&stateId=bookmark&agent=" + enc(tinCan.getProfileJson());
    call("PUT", state, "{\"page\":3}");
    // Calling GET on the same URL must return the exact body that the PUT stored.
    assertEquals("{\"page\":3}", call("GET", state, null));

    String id = "6f1a2b3c-4d5e-4f60-8a9b-0c1d2e3f4a5b";
    // The statements endpoint is sent a JSON array holding one statement. Its id is later used to
    // look the statement up.
    call("POST", tincan + "statements", "[{\"id\":\"" + id + "\",\"actor\":" + tinCan.getProfileJson()
        + ",\"verb\":{\"id\":\"http://adlnet.gov/expapi/verbs/progressed\"},"
        + "\"object\":{\"id\":\"http://xapi.vendor.example/activities/a-1\"}}]");
    // The statement is found in the local store that the handler writes to.
    assertNotNull(tinCan.getStatementStore().findById(id));
  }

  private static String enc(String s) throws Exception {
    // This uses form encoding, so spaces become plus signs.
    return URLEncoder.encode(s, "UTF-8");
  }

  private static String call(String method, String url, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    c.setRequestMethod(method);
    c.setRequestProperty("Content-Type", "application/json");
    // A request body is sent only when one is given. setDoOutput must be called before
    // getOutputStream.
    if (body != null) {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
    }
    // Integer division accepts any 2xx status, for example 204 / 100 = 2. The method and URL form
    // the failure message.
    assertEquals(method + " " + url, 2, c.getResponseCode() / 100);
    ByteArrayOutputStream read = new ByteArrayOutputStream();
    try (InputStream in = c.getInputStream()) { in.transferTo(read); }
    // The response body is decoded as UTF-8, matching the request body.
    return read.toString("UTF-8");
  }
}
