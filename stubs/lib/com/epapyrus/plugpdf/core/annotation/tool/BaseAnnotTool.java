// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.annotation.tool;

public abstract class BaseAnnotTool {
    public enum AnnotToolType { HIGHLIGHT, INK }
}
