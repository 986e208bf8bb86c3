/*
 * A change that Callback.onChange is told of.
 */
package unnamed;

public class ChangeEvent {
}
