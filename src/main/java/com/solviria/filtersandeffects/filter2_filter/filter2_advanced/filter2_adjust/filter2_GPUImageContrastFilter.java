/*
 * Scales each colour channel about middle grey with a single colour matrix, leaving alpha alone.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.ColorMatrix;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Spreads each colour from the middle grey: (x - 0.5) * contrast + 0.5 (1 changes nothing). */
public class filter2_GPUImageContrastFilter extends filter2_GPUImageFilter {
    private final float contrast;

    public filter2_GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected ColorMatrix filter2_getColorMatrix() {
        // With contrast 1.2 the offset is -25.5, so 127.5 stays at 127.5 while 200 becomes 240 -
        // 25.5 = 214.5.
        return filter2_scaleMatrix(contrast, contrast, contrast, (1 - contrast) * 127.5f);
    }
}
