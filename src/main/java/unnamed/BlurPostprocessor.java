/*
 * Blurs a bitmap in place through the native blur filter, using a fixed positive radius. Its cache
 * key encodes the radius, so outputs made with different radii are cached separately.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import java.util.Locale;

public final class BlurPostprocessor extends BasePostprocessor {
    public SimpleKey cacheKey;
    public final int blurRadius;

    public BlurPostprocessor(int blurRadius) {
        // The radius must be positive; zero or a negative value fails the requirement and no
        // instance is created.
        if (blurRadius <= 0) {
            LogUtil.requireFailed("Failed requirement.");
            throw null;
        }
        this.blurRadius = blurRadius;
    }

    @Override
    public final CacheKey getCacheKey() {
        // The key is built once, on first request, and then reused; a radius of 5, for example,
        // gives "i2r5".
        if (this.cacheKey == null) {
            String key = String.format((Locale) null, "i%dr%d", 2, this.blurRadius);
            this.cacheKey = new SimpleKey(key);
        }
        return this.cacheKey;
    }

    @Override
    public final void process(Bitmap bitmap) {
        NativeBlurFilter.iterativeBoxBlur(bitmap, 2, this.blurRadius);
    }
}
