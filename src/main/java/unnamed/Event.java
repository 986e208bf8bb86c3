/*
 * An event that ResultCallback.handle receives.
 */
package unnamed;

public class Event {
}
