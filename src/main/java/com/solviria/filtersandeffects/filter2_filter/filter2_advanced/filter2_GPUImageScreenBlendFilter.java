/*
 * Draws the image into a copy through the base filter, then, if a blend bitmap has been set,
 * screen-blends that bitmap over the whole copy.
 */
package com.solviria.filtersandeffects.filter2_filter.filter2_advanced;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

/** Screen-blends its bitmap, stretched to the image, over the image: 1 - (1 - a)(1 - b). */
public class filter2_GPUImageScreenBlendFilter extends filter2_GPUImageFilter {
    private Bitmap filter2_bitmap;

    public void setBitmap(Bitmap bitmap) {
        filter2_bitmap = bitmap;
    }

    @Override
    public Bitmap filter2_apply(Bitmap source) {
        // The base matrix is null here, so this is an unchanged new bitmap; blending onto it
        // leaves the source untouched.
        Bitmap result = super.filter2_apply(source);
        if (filter2_bitmap != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            // The null source rect takes the whole blend bitmap, and the destination rect
            // stretches it to the result's size, whatever its aspect ratio.
            new Canvas(result).drawBitmap(filter2_bitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        }
        return result;
    }
}
