/*
 * Marker for a substitution of types applied to a member.
 */
package unnamed;

public interface TypeSubstitutor {
}
