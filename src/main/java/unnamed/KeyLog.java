/*
 * Warning log for the module's key-store commands, such as a signing request whose alias holds
 * no private key.
 */
package unnamed;

import android.util.Log;

public final class KeyLog {
    private static final String TAG = "SampleDevice";

    private KeyLog() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
