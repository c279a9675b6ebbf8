/*
 * Content fragment that renders its document in an HtmlContentView and builds an exited statement
 * tagged with page type content.
 */
package app.pdf.reader;

import app.content.fragment.ContentFragment;
import app.webview.HtmlContentView;
import xapi.statements.BaseStatement;
import xapi.statements.ExitedStatement;

/**
 * Content screen that shows a PDF document.
 */
public class PdfReaderActivity extends ContentFragment
{
  public PdfReaderActivity()
  {
  }

  @Override
  protected BaseStatement buildStatement()
  {
    // The actor comes from the host's document; the other identifiers are fields held by the base
    // fragment.
    return new ExitedStatement(host.getDocument().getActor(), titleId,titleName,resourceId, sessionId,extraStatementInfo,getPageType());
  }

  @Override
  protected void initContentManager()
  {
    // Tracking follows the host's setting, and the layout mode comes from getLayoutMode.
    contentView = new HtmlContentView(getContext(),this,this,getLayoutMode(),this.appConfig.getAuthToken(),false,topBarHeight,
        host.isTrackingEnabled());
  }

  // Layout mode passed to the content manager for PDF documents
  public int getLayoutMode()
  {
    return 2;
  }

  @Override
  protected String getPageType() {
    return "content";
  }
}
