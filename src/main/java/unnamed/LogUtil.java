/*
 * Logging and requirement helpers shared by the module and the library pieces: error logs a
 * failure the caller then answers with null, reportInvalidIndex logs a property index no accessor
 * knows, and requireFailed throws IllegalArgumentException with its message.
 */
package unnamed;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "unnamed";

    private LogUtil() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void reportInvalidIndex(String index) {
        Log.w(TAG, "Unknown property index: " + index);
    }

    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }
}
