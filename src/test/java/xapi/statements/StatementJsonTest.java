package xapi.statements;

import static org.junit.Assert.assertEquals;

import app.xapi.pdf.CompletedPageStatement;
import app.xapi.XapiIdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xapi.Agent;
import xapi.AgentAccount;
import xapi.JsonStatement;
import xapi.Statement;

/** Job 12: a statement the app builds survives its trip through xAPI JSON with every field. */
@RunWith(RobolectricTestRunner.class)
public class StatementJsonTest {

  @Test
  public void completedPdfStatementReadsBackWhole() {
    Agent learner = new Agent();
    learner.setAccount(new AgentAccount("https://learning.example", "user-7"));
    Statement built = new CompletedPageStatement(learner, "title-1", "Safety basics", "res-9", "session-3", 12,
        "{\"http://xapi.intuition.com/context/device\":\"tablet\"}").createStatement();

    String json = built.toJson();
    Statement read = new Statement(new JsonStatement(json));

    assertEquals(json, read.toJson());
    assertEquals(built, read);
    assertEquals("user-7", read.getActor().getAccount().getName());
    assertEquals("http://adlnet.gov/expapi/verbs/completed", read.getVerb().getId().toString());
    assertEquals(XapiIdUtils.getActivityIdXapi("res-9"), read.getObject().getId().toString());
    assertEquals("Safety basics", read.getObject().getDefinition().getName().get("en-US"));
    assertEquals(12, read.getResult().getExtensions().get("http://xapi.intuition.com/result/pdf/page").getAsInt());
    assertEquals("session-3",
        read.getContext().getExtensions().get("http://xapi.vendor.example/context/sessionid").getAsString());
    assertEquals("tablet", read.getContext().getExtensions().get("http://xapi.intuition.com/context/device").getAsString());
    assertEquals("android", read.getContext().getPlatform());
    assertEquals(built.getId(), read.getId());
    assertEquals(built.getTimestamp(), read.getTimestamp());
  }
}
