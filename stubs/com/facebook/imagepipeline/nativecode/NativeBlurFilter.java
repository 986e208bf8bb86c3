/*
 * Stands in for Fresco's com.facebook.imagepipeline.nativecode.NativeBlurFilter, whose blur is
 * native code: a box blur in plain Java. iterativeBoxBlur(bitmap, iterations, blurRadius) replaces
 * each pixel, channel by channel, with the mean of the 2 * blurRadius + 1 pixels around it in its
 * row, then in its column, repeating the edge pixels past the bitmap's border; it does this
 * iterations times.
 */
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;

public final class NativeBlurFilter {
    private NativeBlurFilter() {
    }

    public static void iterativeBoxBlur(Bitmap bitmap, int iterations, int blurRadius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < iterations; pass++) {
            blurLines(pixels, width, 1, height, width, blurRadius);
            blurLines(pixels, height, width, width, 1, blurRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Blurs lines of length pixels, step apart; line i starts at i * lineStep.
     */
    private static void blurLines(int[] pixels, int length, int step, int lines, int lineStep,
                                  int radius) {
        int[] line = new int[length];
        int size = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                int[] sums = new int[4];
                for (int k = i - radius; k <= i + radius; k++) {
                    int pixel = line[Math.max(0, Math.min(length - 1, k))];
                    for (int c = 0; c < 4; c++) {
                        sums[c] += (pixel >>> (c * 8)) & 0xff;
                    }
                }
                int blurred = 0;
                for (int c = 0; c < 4; c++) {
                    blurred |= (sums[c] / size) << (c * 8);
                }
                pixels[start + i * step] = blurred;
            }
        }
    }
}
