/*
 * The modality of a member.
 */
package unnamed;

public enum Modality {
    OPEN
}
