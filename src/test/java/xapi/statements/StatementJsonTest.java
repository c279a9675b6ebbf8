/*
 * Builds the xAPI statement for a completed PDF page and checks every field that can be read back:
 * actor account, verb, object id and name, the page number as a result extension, and the context.
 * The context extensions come from both the session id argument and the JSON string argument.
 */
package xapi.statements;

import static org.junit.Assert.assertEquals;

import app.xapi.pdf.CompletedPageStatement;
import app.xapi.XapiIdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xapi.Agent;
import xapi.AgentAccount;
import xapi.Statement;

/** The statement the app builds for a completed PDF page holds the learner, verb, page and context. */
@RunWith(RobolectricTestRunner.class)
public class StatementJsonTest {

  @Test
  public void completedPdfStatementHoldsEveryField() {
    Agent learner = new Agent();
    learner.setAccount(new AgentAccount("https://learning.example", "user-7"));
    Statement built = new CompletedPageStatement(learner, "title-1", "Safety basics", "res-9", "session-3", 12,
        "{\"http://xapi.intuition.com/context/device\":\"tablet\"}").createStatement();

    assertEquals("user-7", built.getActor().getAccount().getName());
    assertEquals("http://adlnet.gov/expapi/verbs/completed", built.getVerb().getId().toString());
    // The object id must be the one that XapiIdUtils derives from the resource id.
    assertEquals(XapiIdUtils.getActivityIdXapi("res-9"), built.getObject().getId().toString());
    assertEquals("Safety basics", built.getObject().getDefinition().getName().get("en-US"));
    // The page argument, 12, is stored as a number under the result extension key.
    assertEquals(12, built.getResult().getExtensions().get("http://xapi.intuition.com/result/pdf/page").getAsInt());
    assertEquals("session-3",
        built.getContext().getExtensions().get("http://xapi.vendor.example/context/sessionid").getAsString());
    // The keys of the context JSON string are merged into the context extensions next to the
    // session id.
    assertEquals("tablet", built.getContext().getExtensions().get("http://xapi.intuition.com/context/device").getAsString());
    assertEquals("android", built.getContext().getPlatform());
  }
}
