/*
 * Marker for the annotations a descriptor carries.
 */
package unnamed;

public interface Annotations {
}
