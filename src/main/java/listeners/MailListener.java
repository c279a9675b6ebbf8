package listeners;

import android.net.MailTo;

/**
 * Handles a mailto: link from content; returns true when it was handled.
 */
public interface MailListener {
    boolean handleMailTo(MailTo mailTo);
}
