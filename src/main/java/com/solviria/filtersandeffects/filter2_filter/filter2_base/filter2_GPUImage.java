package com.solviria.filtersandeffects.filter2_filter.filter2_base;

import android.content.Context;
import android.graphics.Bitmap;

/** Holds one image and one filter, and gives the image with the filter applied. */
public class filter2_GPUImage {
    private Bitmap filter2_image;
    private filter2_GPUImageFilter filter2_filter = new filter2_GPUImageFilter();

    /** The filters draw on android.graphics, which needs no context. */
    public filter2_GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        filter2_image = bitmap;
    }

    public void setFilter(filter2_GPUImageFilter filter) {
        filter2_filter = filter;
    }

    /** A new bitmap; the image that was set is not changed. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter2_filter.filter2_apply(filter2_image);
    }

    public void deleteImage() {
        filter2_image = null;
    }
}
