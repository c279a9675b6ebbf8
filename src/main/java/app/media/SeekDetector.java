package app.media;

/**
 * Tells a seek from the small moves of normal playback: positions in milliseconds that differ by
 * more than a second.
 */
public final class SeekDetector {
    private static final int THRESHOLD_MS = 1000;

    private SeekDetector() {
    }

    public static boolean isSeek(long fromMs, long toMs) {
        return Math.abs(toMs - fromMs) > THRESHOLD_MS;
    }
}
