/*
 * Completed statement for one PDF page, carrying the page number in a result extension.
 */
package app.xapi.pdf;

import xapi.statements.CompletedStatement;

import java.net.URISyntaxException;

import xapi.Agent;
import xapi.Extensions;

public class CompletedPageStatement extends CompletedStatement {

  private final int pageNumber;

  public CompletedPageStatement(Agent client, String baseStatementId, String contentId,
      String sessionId, String resourceId, int pageNumber, String contentType)
  {
    super(client, baseStatementId, contentId, sessionId, resourceId, "pdf", "http://adlnet.gov/expapi/verbs/completed", contentType);
    this.pageNumber = pageNumber;
  }

  @Override
  protected void addResult(Extensions extensions) throws URISyntaxException {
    // The type segment of the key is replaced by pathSuffix, so with pdf the key ends in
    // result/pdf/page and holds pageNumber.
    extensions.put("http://xapi.intuition.com/result/type/page".replace("type", pathSuffix), pageNumber);
  }
}
