package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/**
 * A 3x3 kernel: the pixel times 1 + 4 * sharpness, less sharpness times each of its four
 * neighbours (the edge pixels stand in for those outside). 0 changes nothing, below 0 blurs.
 */
public class filter2_filter2_GPUImageSharpenFilter extends filter2_GPUImageFilter {
    private final float sharpness;

    public filter2_filter2_GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = filter2_getPixels(source);
        int[] result = new int[pixels.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int[] around = {pixels[Math.max(y - 1, 0) * w + x], pixels[Math.min(y + 1, h - 1) * w + x],
                        pixels[y * w + Math.max(x - 1, 0)], pixels[y * w + Math.min(x + 1, w - 1)]};
                float r = Color.red(c) * (1 + 4 * sharpness), g = Color.green(c) * (1 + 4 * sharpness), b = Color.blue(c) * (1 + 4 * sharpness);
                for (int n : around) {
                    r -= sharpness * Color.red(n);
                    g -= sharpness * Color.green(n);
                    b -= sharpness * Color.blue(n);
                }
                result[y * w + x] = Color.argb(Color.alpha(c), filter2_clamp(r), filter2_clamp(g), filter2_clamp(b));
            }
        }
        return filter2_fromPixels(result, w, h);
    }
}
