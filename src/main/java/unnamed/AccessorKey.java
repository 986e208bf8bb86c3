/*
 * Marker for the key under which a descriptor keeps an accessor.
 */
package unnamed;

public interface AccessorKey {
}
