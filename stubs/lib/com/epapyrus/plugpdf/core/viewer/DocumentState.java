// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.viewer;

public final class DocumentState {
    /** How opening a document ended. */
    public enum OPEN { SUCCESS, FAILURE, ALL_TASK_COMPLETED }

    private DocumentState() { }
}
