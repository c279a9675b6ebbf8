package core;

/**
 * Receives a stored playback or reading position once it has been loaded.
 */
public interface PositionListener<T> {
    void onPositionRestored(T position);
}
