// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core.annotation.tool;

import java.util.EnumMap;
import java.util.Map;

/** The colors and line widths the annotation tools draw with. */
public final class AnnotSetting {
    private static final AnnotSetting INSTANCE = new AnnotSetting();
    private final Map<BaseAnnotTool.AnnotToolType, Integer> colors = new EnumMap<>(BaseAnnotTool.AnnotToolType.class);
    private final Map<BaseAnnotTool.AnnotToolType, Integer> widths = new EnumMap<>(BaseAnnotTool.AnnotToolType.class);

    public static AnnotSetting instance() { return INSTANCE; }

    public void setLineColor(int color, BaseAnnotTool.AnnotToolType type) { colors.put(type, color); }

    public void setLineWidth(int width, BaseAnnotTool.AnnotToolType type) { widths.put(type, width); }

}
