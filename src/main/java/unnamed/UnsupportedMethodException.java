/*
 * Thrown when a method is called that the receiver does not support; the message names it.
 */
package unnamed;

public final class UnsupportedMethodException extends UnsupportedOperationException {
    public UnsupportedMethodException(String message) {
        super(message);
    }
}
