package com.solviria.filtersandeffects.filter2_filter.filter2_advanced;

import android.graphics.Bitmap;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

import java.util.ArrayList;

/** Applies its filters one after the other, in the order they were added. */
public class filter2_GPUImageFilterGroup extends filter2_GPUImageFilter {
    private final ArrayList<filter2_GPUImageFilter> filter2_filters = new ArrayList<>();

    public filter2_GPUImageFilterGroup addFilter(filter2_GPUImageFilter filter) {
        filter2_filters.add(filter);
        return this;
    }

    public int getSize() {
        return filter2_filters.size();
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        if (filter2_filters.isEmpty()) {
            return super.filter2_apply(source);
        }
        // each filter gives a new bitmap, so the source is never handed back
        Bitmap result = source;
        for (filter2_GPUImageFilter filter : filter2_filters) {
            result = filter.filter2_apply(result);
        }
        return result;
    }
}
