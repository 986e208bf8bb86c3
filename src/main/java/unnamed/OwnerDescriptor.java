/*
 * Marker for the owner a member's copy is made for.
 */
package unnamed;

public interface OwnerDescriptor {
}
