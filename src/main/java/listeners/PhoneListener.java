package listeners;

import android.net.Uri;

/**
 * Handles a tel: link from content; returns true when it was handled.
 */
public interface PhoneListener {
    boolean handlePhoneUri(Uri number);
}
