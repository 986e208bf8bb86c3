/*
 * Marker for a cache of a type constructor's supertypes.
 */
package unnamed;

public interface SupertypeHolder {
}
