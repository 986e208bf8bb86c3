/*
 * Thrown when a module needs the app's context and its React context is gone.
 */
package unnamed;

public final class AppContextLostException extends IllegalStateException {

    public AppContextLostException() {
        super("The React context is no longer available");
    }
}
