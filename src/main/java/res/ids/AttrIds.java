/*
 * Holds int identifiers, one static final field per attribute name, for code that needs an
 * attribute id.
 */
package res.ids;

public final class AttrIds {
    public static final int alpha = 0x7f04002f;
    public static final int coordinatorLayoutStyle;
    public static final int font = 0x7f0401f0;
    public static final int fontProviderAuthority = 0x7f0401f2;
    public static final int fontProviderCerts = 0x7f0401f3;
    public static final int fontProviderFetchStrategy = 0x7f0401f4;
    public static final int fontProviderFetchTimeout = 0x7f0401f5;
    public static final int fontProviderPackage = 0x7f0401f6;
    public static final int fontProviderQuery = 0x7f0401f7;
    public static final int fontStyle = 0x7f0401f9;
    public static final int fontVariationSettings = 0x7f0401fa;
    public static final int fontWeight = 0x7f0401fb;
    public static final int keylines = 0x7f04025e;
    public static final int layout_anchor = 0x7f04026a;
    public static final int layout_anchorGravity = 0x7f04026b;
    public static final int layout_behavior = 0x7f04026c;
    public static final int layout_dodgeInsetEdges = 0x7f04029d;
    public static final int layout_insetEdge = 0x7f0402a7;
    public static final int layout_keyline = 0x7f0402a8;
    public static final int statusBarBackground = 0x7f0403f8;
    public static final int ttcIndex = 0x7f0404b9;

    static {
        // Because coordinatorLayoutStyle is assigned here rather than by a constant expression, it
        // is not a compile-time constant. Code elsewhere reads it at run time instead of having
        // the value copied in, unlike the other fields.
        coordinatorLayoutStyle = 0x7f040128;
    }
}
