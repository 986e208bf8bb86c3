/*
 * Collects the entries of a ShapeAppearanceStateList: state sets, each with its ShapeAppearance,
 * in the order they are added, growing its arrays as needed. The default shape is the first entry
 * or a later one with an empty state set. The corner lists stay null unless set.
 */
package unnamed;

import java.util.Arrays;

public final class StateListBuilder {
    public int count;
    public ShapeAppearance defaultShape;
    public int[][] stateSets;
    public ShapeAppearance[] shapes;
    public CornerSizeStates topLeftCorner;
    public CornerSizeStates topRightCorner;
    public CornerSizeStates bottomRightCorner;
    public CornerSizeStates bottomLeftCorner;

    public StateListBuilder(int capacity) {
        this.stateSets = new int[capacity][];
        this.shapes = new ShapeAppearance[capacity];
    }

    public void add(int[] states, ShapeAppearance shape) {
        if (this.count == 0 || states.length == 0) {
            this.defaultShape = shape;
        }
        if (this.count == this.stateSets.length) {
            this.stateSets = Arrays.copyOf(this.stateSets, this.count + 10);
            this.shapes = Arrays.copyOf(this.shapes, this.count + 10);
        }
        this.stateSets[this.count] = states;
        this.shapes[this.count] = shape;
        this.count++;
    }

    /**
     * Drops every entry; the arrays are kept for reuse.
     */
    public void clear() {
        this.count = 0;
        this.defaultShape = null;
    }
}
