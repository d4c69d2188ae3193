/*
 * Checks each filter's filter2_apply on small solid bitmaps against worked colour values. image
 * builds a bitmap of one colour, and apply runs a filter on a 1x1 bitmap and returns its only
 * pixel. Results are compared within 2 per channel. Each adjust filter is also run at a setting
 * that should leave a colour unchanged. The group, screen blend, vignette and filter2_GPUImage
 * wrapper each get a test of their own.
 */
package com.solviria.filtersandeffects.filter2_filter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_adjust.*;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageFilterGroup;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageScreenBlendFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_advanced.filter2_GPUImageVignetteFilter;
import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImage;
import com.solviria.filtersandeffects.filter2_filter.filter2_base.filter2_GPUImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solviria.filtersandeffects.EditorTestSupport.assertColor;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    private static final int GREY = Color.rgb(100, 100, 100);

    private static Bitmap image(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static int apply(filter2_GPUImageFilter filter, int color) {
        return filter.filter2_apply(image(1, 1, color)).getPixel(0, 0);
    }

    @Test
    public void eachAdjustFilterFollowsItsFormulaAndItsNeutralValueChangesNothing() {
        // 100 + 0.1·255 = 125.5, about 126.
        assertColor(Color.rgb(126, 126, 126), apply(new filter2_GPUImageBrightnessFilter(0.1f), GREY));
        // Contrast scales around mid-grey: (100/255 − 0.5)·2 + 0.5 ≈ 0.284, or about 73.
        assertColor(Color.rgb(73, 73, 73), apply(new filter2_GPUImageContrastFilter(2), GREY));
        // Exposure 1 doubles the value: 100·2¹ = 200.
        assertColor(Color.rgb(200, 200, 200), apply(new filter2_GPUImageExposureFilter(1), GREY));
        // Saturation 0 leaves only the luminance: 0.2125·200 + 0.7154·100 ≈ 114.
        assertColor(Color.rgb(114, 114, 114), apply(new filter2_GPUImageSaturationFilter(0), Color.rgb(200, 100, 0)));
        assertColor(Color.rgb(110, 101, 88), apply(new filter2_GPUImageWhiteBalanceFilter(7000, 0), GREY));
        // lower highlights darken the bright tones and leave the dark ones
        filter2_GPUImageFilter highlights = new filter2_GPUImageHighlightShadowFilter(0, 0.5f);
        assertColor(Color.rgb(210, 210, 210), apply(highlights, Color.rgb(230, 230, 230)));
        assertColor(Color.rgb(20, 20, 20), apply(highlights, Color.rgb(20, 20, 20)));

        int color = Color.rgb(200, 120, 40);
        // Each filter takes its neutral setting, and the plain base filter passes colours through.
        filter2_GPUImageFilter[] neutral = {new filter2_GPUImageBrightnessFilter(0), new filter2_GPUImageContrastFilter(1),
                new filter2_GPUImageExposureFilter(0), new filter2_GPUImageSaturationFilter(1),
                new filter2_GPUImageSharpenFilter(0), new filter2_GPUImageWhiteBalanceFilter(5000, 0),
                new filter2_GPUImageHighlightShadowFilter(0, 1), new filter2_GPUImageFilter()};
        for (filter2_GPUImageFilter filter : neutral) {
            assertColor(color, apply(filter, color));
        }
    }

    @Test
    public void sharpenWeighsThePixelAgainstItsFourNeighbours() {
        Bitmap row = image(3, 1, Color.rgb(100, 100, 100));
        row.setPixel(1, 0, Color.rgb(120, 120, 120));
        // 120 * 3 - 0.5 * (120 + 120 + 100 + 100): above and below stand in the edge row
        assertColor(Color.rgb(140, 140, 140), new filter2_GPUImageSharpenFilter(0.5f).filter2_apply(row).getPixel(1, 0));
    }

    @Test
    public void aGroupAppliesItsFiltersInTheOrderAdded() {
        filter2_GPUImageFilterGroup brightThenContrast = new filter2_GPUImageFilterGroup();
        brightThenContrast.addFilter(new filter2_GPUImageBrightnessFilter(0.2f));
        brightThenContrast.addFilter(new filter2_GPUImageContrastFilter(2));
        assertEquals(2, brightThenContrast.getSize());
        // Brightness first gives 100 + 51 = 151, then contrast gives (151/255 − 0.5)·2 + 0.5 ≈
        // 0.684, about 175. The other order would give about 124.
        assertColor(Color.rgb(175, 175, 175), apply(brightThenContrast, GREY));
    }

    @Test
    public void screenBlendStretchesItsBitmapAndBlendsOneMinusTheProduct() {
        filter2_GPUImageScreenBlendFilter blend = new filter2_GPUImageScreenBlendFilter();
        blend.setBitmap(image(1, 1, Color.rgb(200, 50, 0)));
        Bitmap result = blend.filter2_apply(image(4, 4, GREY));
        // The 1x1 blend bitmap covers all 4x4 pixels. Red is 1 − (1 − 100/255)(1 − 200/255) ≈
        // 0.869, about 222, and blue over a 0 channel stays 100.
        assertColor(Color.rgb(222, 130, 100), result.getPixel(3, 3));
    }

    @Test
    public void vignetteDarkensByDistanceFromTheCentre() {
        filter2_GPUImageFilter vignette = new filter2_GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0, 0, 0}, 0.3f, 0.75f);
        Bitmap result = vignette.filter2_apply(image(10, 10, Color.rgb(200, 200, 200)));
        // The centre pixel keeps its colour.
        assertColor(Color.rgb(200, 200, 200), result.getPixel(5, 5));
        // d = 0.636 from the centre: smoothstep gives 0.84 of the way to black
        assertColor(Color.rgb(32, 32, 32), result.getPixel(0, 0));
    }

    @Test
    public void gpuImageGivesANewBitmapAndLeavesTheOneSet() {
        Bitmap source = image(2, 2, GREY);
        // null is passed as the context; only setImage, setFilter and getBitmapWithFilterApplied
        // are used.
        filter2_GPUImage gpuImage = new filter2_GPUImage(null);
        gpuImage.setImage(source);
        gpuImage.setFilter(new filter2_GPUImageExposureFilter(1));
        Bitmap result = gpuImage.getBitmapWithFilterApplied();
        assertNotSame(source, result);
        // The source keeps its grey exactly.
        assertEquals(GREY, source.getPixel(0, 0));
        assertColor(Color.rgb(200, 200, 200), result.getPixel(0, 0));
    }
}
