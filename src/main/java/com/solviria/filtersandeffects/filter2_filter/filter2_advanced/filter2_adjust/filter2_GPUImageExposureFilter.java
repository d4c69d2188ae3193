/*
 * Brightens or darkens by multiplying every colour channel by one gain through a colour matrix.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.ColorMatrix;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Multiplies each colour by 2 to the power of the exposure (0 changes nothing). */
public class filter2_GPUImageExposureFilter extends filter2_GPUImageFilter {
    private final float exposure;

    public filter2_GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected ColorMatrix filter2_getColorMatrix() {
        // Exposure 1 gives gain 2, so 100 becomes 200 and anything above 127.5 pins at 255;
        // exposure -1 halves each channel.
        float gain = (float) Math.pow(2, exposure);
        return filter2_scaleMatrix(gain, gain, gain, 0);
    }
}
