/*
 * Marker for a member's dispatch receiver parameter.
 */
package unnamed;

public interface ReceiverParameter {
}
