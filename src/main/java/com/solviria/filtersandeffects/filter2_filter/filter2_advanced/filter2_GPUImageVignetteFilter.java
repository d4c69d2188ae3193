/*
 * Tints the edges by measuring each pixel's distance from a centre given in 0..1 image coordinates
 * and moving its red, green and blue towards a fixed colour by a smoothstep of that distance,
 * keeping alpha. Pixels are read into an array, changed in place and written to a new bitmap.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/**
 * Moves each pixel towards the vignette colour by smoothstep(start, end, d), d being its distance
 * from the centre in coordinates relative to the image (0..1 on each side).
 */
public class filter2_GPUImageVignetteFilter extends filter2_GPUImageFilter {
    private final PointF filter2_center;
    private final float[] filter2_color;
    private final float filter2_start;
    private final float filter2_end;

    public filter2_GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        filter2_center = center;
        filter2_color = color;
        filter2_start = start;
        filter2_end = end;
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = filter2_getPixels(source);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Sampling at pixel centres keeps the pattern symmetric, and each axis is divided
                // by its own side, so on a non-square image the falloff is an ellipse.
                float d = (float) Math.hypot((x + 0.5f) / w - filter2_center.x, (y + 0.5f) / h - filter2_center.y);
                // With start 0.3 and end 0.75, d = 0.525 gives t = 0.5 and p = 0.5, so that pixel
                // moves halfway to the colour.
                float t = Math.max(0f, Math.min(1f, (d - filter2_start) / (filter2_end - filter2_start)));
                float p = t * t * (3 - 2 * t);
                int c = pixels[y * w + x];
                // The colour's components are 0..1 values scaled by 255; with them in 0..1 and p
                // in 0..1 the mix stays within 0..255 without a clamp.
                pixels[y * w + x] = Color.argb(Color.alpha(c),
                        Math.round(Color.red(c) + (filter2_color[0] * 255 - Color.red(c)) * p),
                        Math.round(Color.green(c) + (filter2_color[1] * 255 - Color.green(c)) * p),
                        Math.round(Color.blue(c) + (filter2_color[2] * 255 - Color.blue(c)) * p));
            }
        }
        return filter2_fromPixels(pixels, w, h);
    }
}
