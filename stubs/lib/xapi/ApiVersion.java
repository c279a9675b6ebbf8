// Stand-in for the xAPI client library (no registry serves it): the xAPI versions an LRS speaks.
package xapi;

public enum ApiVersion {
    V103("1.0.3"), V102("1.0.2"), V101("1.0.1"), V100("1.0.0");

    private final String text;

    ApiVersion(String text) { this.text = text; }

    public static ApiVersion latest() { return V103; }

    /** "1.0.3" and the like; anything else is refused. */
    public static ApiVersion fromString(String text) {
        for (ApiVersion v : values()) if (v.text.equals(text)) return v;
        throw new IllegalArgumentException("unknown xAPI version: " + text);
    }

    @Override
    public String toString() { return text; }
}
