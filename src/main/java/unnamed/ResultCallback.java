/*
 * Callback with one method, handle, which receives an Event.
 */
package unnamed;

public interface ResultCallback {
  void handle(Event event);
}
