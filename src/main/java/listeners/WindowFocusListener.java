package listeners;

/**
 * Told when the window holding the content gains or loses focus.
 */
public interface WindowFocusListener {
    void onWindowFocusChanged(boolean hasFocus);
}
