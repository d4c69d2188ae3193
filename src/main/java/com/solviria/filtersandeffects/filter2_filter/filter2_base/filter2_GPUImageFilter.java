package com.solviria.filtersandeffects.filter2_filter.filter2_base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The base of every filter. It draws the image into a new bitmap through the colour matrix that
 * filter2_getColorMatrix gives; this one gives none, so the image stays as it is. Filters that
 * need more than a colour matrix override filter2_apply.
 */
public class filter2_GPUImageFilter {

    /** Returns a new ARGB_8888 bitmap with this filter applied; the source is not changed. */
    public Bitmap filter2_apply(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix matrix = filter2_getColorMatrix();
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** The colour matrix of this filter, in 0..255 units; null for none. */
    protected ColorMatrix filter2_getColorMatrix() {
        return null;
    }

    /** A matrix that scales red, green and blue by their gains and adds offset (0..255) to each. */
    protected static ColorMatrix filter2_scaleMatrix(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** The colours of the bitmap, row after row. */
    protected static int[] filter2_getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** A colour channel rounded into 0..255. */
    protected static int filter2_clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** A new ARGB_8888 bitmap of the given colours, row after row. */
    protected static Bitmap filter2_fromPixels(int[] pixels, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
