/*
 * A classifier declaration, which gives the supertype its types default to.
 */
package unnamed;

public interface ClassifierInfo {
    TypeRef getDefaultSupertype();
}
