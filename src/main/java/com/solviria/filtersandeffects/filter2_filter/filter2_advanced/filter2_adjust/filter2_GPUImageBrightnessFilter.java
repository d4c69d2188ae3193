/*
 * Shifts red, green and blue by the same amount through a colour matrix, leaving alpha unchanged.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.ColorMatrix;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Adds the brightness to each colour (-1..1, 0 changes nothing). */
public class filter2_GPUImageBrightnessFilter extends filter2_GPUImageFilter {
    private final float brightness;

    public filter2_GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected ColorMatrix filter2_getColorMatrix() {
        // The offset is in 0..255 units, so 0.08 adds 20.4 to each channel; the colour matrix
        // filter pins results to 0..255.
        return filter2_scaleMatrix(1, 1, 1, brightness * 255);
    }
}
