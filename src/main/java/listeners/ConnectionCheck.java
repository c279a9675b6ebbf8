package listeners;

/**
 * Tells whether the device is online.
 */
public interface ConnectionCheck {
    boolean isConnected();
}
