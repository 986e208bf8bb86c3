/*
 * The corner sizes of a shape, in pixels. builder reads them from a shape appearance style, with
 * an optional overlay style whose values win over the style's; toBuilder copies them for change.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.upkiva.customer.R;

public final class ShapeAppearance {
    public final float topLeftSize;
    public final float topRightSize;
    public final float bottomRightSize;
    public final float bottomLeftSize;

    public ShapeAppearance(ShapeAppearanceBuilder builder) {
        this.topLeftSize = builder.topLeftSize;
        this.topRightSize = builder.topRightSize;
        this.bottomRightSize = builder.bottomRightSize;
        this.bottomLeftSize = builder.bottomLeftSize;
    }

    /**
     * With an overlay, the style becomes the theme the overlay is read over, so that an attribute
     * the overlay leaves out keeps the style's value. Ids of 0 give corners of size 0.
     */
    public static ShapeAppearanceBuilder builder(Context context, int shapeAppearanceResId,
                                                 int overlayResId) {
        if (overlayResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = overlayResId;
        }
        TypedArray typedArray = context.obtainStyledAttributes(shapeAppearanceResId,
                new int[]{R.attr.cornerSize});
        float size = typedArray.getDimension(0, 0f);
        typedArray.recycle();
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftSize = size;
        builder.topRightSize = size;
        builder.bottomRightSize = size;
        builder.bottomLeftSize = size;
        return builder;
    }

    public ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftSize = this.topLeftSize;
        builder.topRightSize = this.topRightSize;
        builder.bottomRightSize = this.bottomRightSize;
        builder.bottomLeftSize = this.bottomLeftSize;
        return builder;
    }
}
