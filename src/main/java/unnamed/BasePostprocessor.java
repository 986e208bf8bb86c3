/*
 * A step that changes a decoded bitmap in place before it is shown, and names its output with a
 * cache key so that results made by different settings are cached apart.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BasePostprocessor {
    public abstract CacheKey getCacheKey();

    public abstract void process(Bitmap bitmap);
}
