/*
 * Marker for the companion descriptor a property may have.
 */
package unnamed;

public interface CompanionDescriptor {
}
