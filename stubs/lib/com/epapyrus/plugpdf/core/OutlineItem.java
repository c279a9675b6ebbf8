// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core;

/** One entry of a document outline (bookmark): its depth, title and page. */
public class OutlineItem {
    private final int deps;
    private final String title;
    private final int pageIdx;
    private int objectID;
    private int parentObjID;

    public OutlineItem(int deps, String title, int pageIdx) {
        this.deps = deps;
        this.title = title;
        this.pageIdx = pageIdx;
    }

    public int getDeps() { return deps; }

    public String getTitle() { return title; }

    public int getPageIdx() { return pageIdx; }

    public int getObjectID() { return objectID; }

    public void setObjectID(int objectID) { this.objectID = objectID; }

    public int getParentObjID() { return parentObjID; }

    public void setParentObjID(int parentObjID) { this.parentObjID = parentObjID; }
}
