/*
 * A type projection: its kind of variance and the projected type.
 */
package unnamed;

public interface Projection {
    Variance getProjectionKind();

    TypeRef getType();
}
