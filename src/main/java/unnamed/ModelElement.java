/*
 * Marker for an element of the source model.
 */
package unnamed;

public interface ModelElement {
}
