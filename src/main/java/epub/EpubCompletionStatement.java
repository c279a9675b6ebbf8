/*
 * Builds the xAPI completed statement for an EPUB and adds the reader's position to the result
 * extensions when the base class asks for them.
 */
package epub;

import xapi.statements.CompletedStatement;

import java.net.URISyntaxException;

import xapi.Agent;
import xapi.Extensions;

/**
 * Completed statement for an EPUB; the position in the book (0 to 1) goes into the result
 * extensions.
 */
public class EpubCompletionStatement extends CompletedStatement {

  private final double position;

  public EpubCompletionStatement(Agent client, String baseStatementId, String contentId,
      String resourceId, String sessionId, double position, String contentType)
  {
    super(client, baseStatementId, contentId, resourceId, sessionId, "epub", "http://adlnet.gov/expapi/verbs/completed", contentType);
    this.position = position;
  }

  @Override
  protected void addResult(Extensions extensions) throws URISyntaxException {
    // Only the path segment "type" of the key URI is replaced by the inherited pathSuffix, because
    // no other part of that URI contains the word.
    extensions.put("http://xapi.intuition.com/result/type/position".replace("type", pathSuffix), position);
  }
}
