/*
 * Marker for every descriptor.
 */
package unnamed;

public interface BaseDescriptor {
}
