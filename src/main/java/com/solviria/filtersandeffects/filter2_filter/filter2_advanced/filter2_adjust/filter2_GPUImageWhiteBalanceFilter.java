package com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust;

import android.graphics.ColorMatrix;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/**
 * Warms the image above 5000 K and cools it below, by mixing each colour with itself multiplied
 * through a warm orange filter (0.93, 0.54, 0). A positive tint moves it towards magenta. 5000 K
 * and tint 0 change nothing.
 */
public class filter2_GPUImageWhiteBalanceFilter extends filter2_GPUImageFilter {
    private final float temperature;
    private final float tint;

    public filter2_GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    @Override
    protected ColorMatrix filter2_getColorMatrix() {
        // the mix weight per kelvin is larger on the cool side, where the range is shorter
        float mix = temperature < 5000 ? 0.0004f * (temperature - 5000) : 0.00006f * (temperature - 5000);
        return filter2_scaleMatrix(1 + mix * (2 * 0.93f - 1), (1 + mix * (2 * 0.54f - 1)) * (1 - tint / 200), 1 - mix, 0);
    }
}
