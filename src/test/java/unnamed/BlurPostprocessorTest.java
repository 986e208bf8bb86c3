/*
 * Checks a blur postprocessor of radius 5: it must soften a black-to-white edge in place, leave a
 * bitmap of one colour unchanged, give the same cache key object on every call with equality
 * following the radius, and reject a radius of zero.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurPostprocessorTest {
    private final BlurPostprocessor blur = new BlurPostprocessor(5);

    @Test
    public void blursAnEdgeInPlaceAndLeavesOneColourAlone() {
        // A 12x1 bitmap that is black in columns 0-5 and white in 6-11, so the only edge lies
        // between columns 5 and 6.
        Bitmap edge = Bitmap.createBitmap(12, 1, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        for (int x = 6; x < 12; x++) {
            edge.setPixel(x, 0, Color.WHITE);
        }
        blur.process(edge);
        // After the blur, the red values of the two pixels beside the edge must lie strictly
        // between 0 and 255, and the black side must stay darker than the white side.
        int left = Color.red(edge.getPixel(5, 0));
        int right = Color.red(edge.getPixel(6, 0));
        assertTrue(0 < left && left < right && right < 255);

        Bitmap plain = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xff336699);
        // Blurring pixels of one colour gives that colour back, so every pixel must keep exactly
        // 0xff336699.
        blur.process(plain);
        int[] pixels = new int[9];
        plain.getPixels(pixels, 0, 3, 0, 0, 3, 3);
        for (int pixel : pixels) {
            assertEquals(0xff336699, pixel);
        }
    }

    @Test
    public void cacheKeyIsBuiltOnceFromTheRadius() {
        CacheKey key = blur.getCacheKey();
        assertEquals("i2r5", key.toString());
        assertSame(key, blur.getCacheKey());
        assertEquals(key, new BlurPostprocessor(5).getCacheKey());
        assertNotEquals(key, new BlurPostprocessor(6).getCacheKey());
    }

    @Test
    public void radiusMustBePositive() {
        assertThrows(IllegalArgumentException.class, () -> new BlurPostprocessor(0));
    }
}
