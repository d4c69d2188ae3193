/*
 * Builds a tone curve as a table of gains, one per luminance level, and then multiplies each
 * pixel's red, green and blue by the gain for its own luminance. Scaling all three channels by one
 * factor shifts brightness while roughly keeping hue. Alpha is copied, and the result is a new
 * bitmap.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/**
 * Lifts the dark tones by shadows (0..1, 0 changes nothing) and darkens the bright tones as
 * highlights falls (0..1, 1 changes nothing), scaling each colour with its luminance.
 */
public class filter2_GPUImageHighlightShadowFilter extends filter2_GPUImageFilter {
    private final float shadows;
    private final float highlights;

    public filter2_GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        // the gain of each of the 256 luminance levels
        float[] gains = new float[256];
        // Level 0 keeps gain 0, which avoids dividing by l = 0; any pixel whose weighted luminance
        // rounds to 0 comes out black.
        for (int i = 1; i < 256; i++) {
            double l = i / 255.0;
            double shadow = Math.min(1, Math.max(0,
                    Math.pow(l, 1 / (shadows + 1.0)) - 0.76 * Math.pow(l, 2 / (shadows + 1.0)) - l));
            double highlight = Math.min(0, Math.max(-1,
                    1 - (Math.pow(1 - l, 1 / (2.0 - highlights)) - 0.8 * Math.pow(1 - l, 2 / (2.0 - highlights))) - l));
            // The gain is the adjusted level over the original, so multiplying a channel by it
            // moves the luminance onto the curve; shadow is clamped to 0..1 and highlight to
            // -1..0, so the first can only lift and the second only darken.
            gains[i] = (float) ((l + shadow + highlight) / l);
        }
        int[] pixels = filter2_getPixels(source);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The weights sum to 1, so the rounded luminance lies in 0..255 and always indexes the
            // table.
            float gain = gains[Math.round(0.3f * Color.red(c) + 0.59f * Color.green(c) + 0.11f * Color.blue(c))];
            pixels[i] = Color.argb(Color.alpha(c), filter2_clamp(Color.red(c) * gain),
                    filter2_clamp(Color.green(c) * gain), filter2_clamp(Color.blue(c) * gain));
        }
        return filter2_fromPixels(pixels, source.getWidth(), source.getHeight());
    }
}
