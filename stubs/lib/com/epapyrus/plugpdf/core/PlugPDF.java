// Stand-in for the PDF reader SDK (com.epapyrus.plugpdf), which no registry serves: only the members the app calls.
package com.epapyrus.plugpdf.core;

import android.content.Context;

/** Library set-up. The stand-in needs no licence and runs no update check. */
public final class PlugPDF {
    private static boolean updateCheckEnabled;

    private PlugPDF() { }

    public static void init(Context context, String key) { }

    public static void enableUncaughtExceptionHandler() { }

    public static void setUpdateCheckEnabled(boolean enabled) { updateCheckEnabled = enabled; }
}
