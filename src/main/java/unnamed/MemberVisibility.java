/*
 * A member's visibility; MemberVisibilities holds the default one.
 */
package unnamed;

public final class MemberVisibility {
}
