// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.viewer;

/** Told when a document has been opened, or has failed to open. */
public interface DocumentOpenListener {
    void onLoadFinish(DocumentState.OPEN state);
}
