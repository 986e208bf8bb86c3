/*
 * Collects the four corner sizes of a ShapeAppearance, in pixels, and builds it.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
    public float topLeftSize;
    public float topRightSize;
    public float bottomRightSize;
    public float bottomLeftSize;

    public ShapeAppearance build() {
        return new ShapeAppearance(this);
    }
}
