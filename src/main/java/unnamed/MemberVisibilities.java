/*
 * Holds the default visibility of a member.
 */
package unnamed;

public abstract class MemberVisibilities {
    public static final MemberVisibility defaultVisibility = new MemberVisibility();
}
