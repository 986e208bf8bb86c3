/*
 * A corner size that depends on the view's state: how many states it names, and the size, in
 * pixels, used in the default state.
 */
package unnamed;

public final class CornerSizeStates {
    public int stateCount;
    public float defaultSize;
}
