/*
 * Marks a record class as read-only; class descriptors name it among the class annotations.
 */
package unnamed;

public @interface ReadOnlyMarker {
}
