package communication;

import android.net.Uri;

/**
 * What is sent to a device.
 */
public interface DeviceCommunicator {
    /** Sends a watch face or app file; progress comes back as GB_Set_Progress_Bar broadcasts. */
    void installApp(Uri uri);
}
