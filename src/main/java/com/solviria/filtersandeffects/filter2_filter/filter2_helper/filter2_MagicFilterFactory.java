/*
 * Maps each preset type to a newly built filter, either a single adjust filter or a group whose
 * members run in order. A new object is returned on each call, so callers never share filter
 * state.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_helper;

import android.content.Context;
import android.graphics.PointF;

import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageBrightnessFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageContrastFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageSaturationFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.filter2_GPUImageWhiteBalanceFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageFilterGroup;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageVignetteFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Builds the filter of each preset from the adjust filters. */
public class filter2_MagicFilterFactory {

    /**
     * NONE, and any type without a case, gets the base filter, which returns an unchanged copy.
     */
    public static filter2_GPUImageFilter initFilters(filter2_MagicFilterType type, Context context) {
        switch (type) {
            case WARM:
                // 7000 K gives mix 0.00006 * 2000 = 0.12, so red is scaled by 1.1032, green by
                // 1.0096 and blue by 0.88.
                return new filter2_GPUImageWhiteBalanceFilter(7000, 0);
            case COOL:
                // 4000 K gives mix 0.0004 * -1000 = -0.4, so red is scaled by 0.656, green by
                // 0.968 and blue by 1.4.
                return new filter2_GPUImageWhiteBalanceFilter(4000, 0);
            case VIVID:
                // Each group member is its own pass into a new bitmap, so the saturated result is
                // pinned to 0..255 before the contrast is applied.
                return new filter2_GPUImageFilterGroup()
                        .addFilter(new filter2_GPUImageSaturationFilter(1.5f))
                        .addFilter(new filter2_GPUImageContrastFilter(1.2f));
            case MONO:
                return new filter2_GPUImageSaturationFilter(0);
            case FADE:
                // Contrast 0.7 adds 38.25 around grey and brightness adds 20.4, so black lifts to
                // roughly 58 and white drops to roughly 237.
                return new filter2_GPUImageFilterGroup()
                        .addFilter(new filter2_GPUImageContrastFilter(0.7f))
                        .addFilter(new filter2_GPUImageBrightnessFilter(0.08f));
            case VINTAGE:
                // Desaturates, warms by mix 0.09 and then blends towards the given dark colour
                // between distances 0.3 and 0.75 from the centre.
                return new filter2_GPUImageFilterGroup()
                        .addFilter(new filter2_GPUImageSaturationFilter(0.6f))
                        .addFilter(new filter2_GPUImageWhiteBalanceFilter(6500, 0))
                        .addFilter(new filter2_GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.1f, 0.05f, 0f}, 0.3f, 0.75f));
            default:
                return new filter2_GPUImageFilter();
        }
    }
}
