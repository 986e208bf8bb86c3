/*
 * Marker for a field descriptor that stands behind a property.
 */
package unnamed;

public interface FieldDescriptor {
}
