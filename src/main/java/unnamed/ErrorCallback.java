/*
 * Single-method callback that receives an Exception when an operation fails.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception exc);
}
