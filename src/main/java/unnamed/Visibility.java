/*
 * Visibility of a record property.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PRIVATE
}
