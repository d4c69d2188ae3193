/*
 * Reads the pixels, computes each output channel from the untouched input array and writes the
 * results to a new bitmap.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.Bitmap;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/**
 * A 3x3 kernel: the pixel times 1 + 4 * sharpness, less sharpness times each of its four
 * neighbours (the edge pixels stand in for those outside). 0 changes nothing, below 0 blurs.
 */
public class filter2_GPUImageSharpenFilter extends filter2_GPUImageFilter {
    private final float sharpness;

    public filter2_GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = filter2_getPixels(source);
        // A separate output array is needed because each pixel reads its neighbours, and writing
        // in place would feed sharpened values into later pixels.
        int[] result = new int[pixels.length];
        float centre = 1 + 4 * sharpness;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                // Clamping the row and column indexes makes pixels on the border reuse themselves
                // as their outside neighbours.
                int up = pixels[Math.max(y - 1, 0) * w + x], down = pixels[Math.min(y + 1, h - 1) * w + x];
                int left = pixels[y * w + Math.max(x - 1, 0)], right = pixels[y * w + Math.min(x + 1, w - 1)];
                // Alpha is taken from the centre pixel unchanged; only the three colour bytes are
                // filtered.
                int out = c & 0xFF000000;
                // Shifts 16, 8 and 0 pick red, green and blue. With sharpness 0.5 the centre
                // weight is 3: a channel of 100 with four neighbours of 80 gives 300 - 160 = 140,
                // while a flat area of 100 stays 100.
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int around = (up >> shift & 0xFF) + (down >> shift & 0xFF) + (left >> shift & 0xFF) + (right >> shift & 0xFF);
                    out |= filter2_clamp((c >> shift & 0xFF) * centre - sharpness * around) << shift;
                }
                result[y * w + x] = out;
            }
        }
        return filter2_fromPixels(result, w, h);
    }
}
