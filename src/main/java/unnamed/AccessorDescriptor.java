/*
 * Marker for a property accessor (getter or setter) descriptor.
 */
package unnamed;

public interface AccessorDescriptor {
}
