package listeners;

/**
 * Told when the content (or a child view of it) has been closed.
 */
public interface ContentListener2 {
    void onContentClosed(String url);
}
