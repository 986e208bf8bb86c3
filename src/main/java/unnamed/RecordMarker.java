/*
 * Marks a record class; class descriptors name it among the class annotations.
 */
package unnamed;

public @interface RecordMarker {
}
