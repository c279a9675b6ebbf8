package listeners;

/**
 * Told when the content (or a child view of it) has been closed.
 */
public interface ContentListener2 {
    void onContentClosed(String url);

    /** The URL to load for the given content URL; by default the URL itself. */
    default String buildUrl(String url) {
        return url;
    }
}
