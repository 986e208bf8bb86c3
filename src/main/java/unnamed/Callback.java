/*
 * Listener contract: implementers receive each ChangeEvent through onChange.
 */
package unnamed;

public interface Callback {
    public void onChange(ChangeEvent event);
}
