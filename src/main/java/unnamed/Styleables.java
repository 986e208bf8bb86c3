/*
 * Attribute lists read together from one tag, in the order their values are read by index.
 */
package unnamed;

import com.upkiva.customer.R;

public final class Styleables {
    /**
     * An item of a shape appearance selector: its shape appearance style and overlay style.
     */
    public static final int[] shapeAppearanceItem = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};

    private Styleables() {
    }
}
