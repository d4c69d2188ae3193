package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.ColorMatrix;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Moves each colour from its luminance grey to saturation times its colour (1 changes nothing, 0 is grey). */
public class filter2_GPUImageSaturationFilter extends filter2_GPUImageFilter {
    private final float saturation;

    public filter2_GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected ColorMatrix filter2_getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }
}
