/*
 * Robolectric tests of the editor's main screen. They cover the preset filter list, the seek bar
 * that mixes a preset with the original, the hold-to-compare touch, the clean button, and the
 * bottom buttons that switch panels. Each test starts the editor through startEditor, taps list
 * items or buttons, and checks the shown picture's corner colour, a view's visibility or an icon's
 * resource. The editor opens on a sky-coloured picture, so SKY is the untouched colour and
 * SKY_GREY its Mono result; EditPanelTest reuses SKY.
 */
package com.solviria.filtersandeffects;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solviria.filtersandeffects.EditorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static final int SKY = Color.rgb(0x87, 0xCE, 0xEB);
    /** the sky through MONO: its luminance grey */
    static final int SKY_GREY = Color.rgb(193, 193, 193);

    @Test
    public void startListsOnePreviewATypeWithItsName() throws Exception {
        filter2_MainActivity editor = startEditor();
        RecyclerView list = editor.findViewById(R.id.filter2_rcvFilter);
        // Seven presets in all; only the first three names are checked.
        assertEquals(7, list.getAdapter().getItemCount());
        String[] names = {"Original", "Mono", "Warm"};
        for (int i = 0; i < names.length; i++) {
            View row = item(editor, R.id.filter2_rcvFilter, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.filter2_tvName)).getText().toString());
            // Each checked row has a preview drawable by the time startEditor returns.
            assertNotNull(((ImageView) row.findViewById(R.id.filter2_imgFilterItem)).getDrawable());
        }
        // the picture area takes the image's 4:3 shape across the screen
        View container = editor.findViewById(R.id.filter2_containar);
        // For example, a screen 480 pixels wide gives an area 360 pixels high.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels * 3 / 4, container.getLayoutParams().height);
        // The start picture is untouched.
        assertColor(SKY, corner(editor));
    }

    @Test
    public void aPresetFiltersThePictureItsSeekBarBlendsAndNoneGivesItBack() throws Exception {
        filter2_MainActivity editor = startEditor();
        View seekBarPanel = editor.findViewById(R.id.filter2_layoutSeekbar);
        // Item 1 is Mono.
        tapItem(editor, R.id.filter2_rcvFilter, 1);
        assertColor(SKY_GREY, corner(editor));
        assertEquals(View.VISIBLE, seekBarPanel.getVisibility());

        // the seek bar at 0 lets the original through the filtered picture
        SeekBar seekBar = editor.findViewById(R.id.filter2_seekBar);
        seekBar.setProgress(0);
        // Only the release callback is fired, so the mix is taken on letting go of the slider.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertColor(SKY, corner(editor));

        // Hiding the panel keeps the filter, and tapping the same preset again brings the panel
        // back.
        editor.findViewById(R.id.filter2_imgHideSeekbar).performClick();
        assertEquals(View.GONE, seekBarPanel.getVisibility());
        tapItem(editor, R.id.filter2_rcvFilter, 1);
        assertEquals(View.VISIBLE, seekBarPanel.getVisibility());

        // The slider is left at 255 to show that picking Original gives the sky whatever the
        // slider holds.
        seekBar.setProgress(255);
        tapItem(editor, R.id.filter2_rcvFilter, 0);
        assertColor(SKY, corner(editor));
        // Picking Original also hides the seek bar panel.
        assertEquals(View.GONE, seekBarPanel.getVisibility());
    }

    @Test
    public void holdShowsTheOriginalAndCleanResetsEveryEdit() throws Exception {
        filter2_MainActivity editor = startEditor();
        tapItem(editor, R.id.filter2_rcvFilter, 1);
        View area = editor.findViewById(R.id.filter2_layoutGetHeight);
        View show = editor.findViewById(R.id.filter2_imgShow);
        // Pressing the picture hides both the filtered image and the bitmap filter layer.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, show.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.filter2_imgBitmapFilter).getVisibility());
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lifting the finger shows the filtered image again.
        assertEquals(View.VISIBLE, show.getVisibility());

        // Clean undoes the Mono pick: the corner is sky again and the selection mark returns to
        // item 0.
        editor.findViewById(R.id.filter2_imgClean).performClick();
        assertColor(SKY, corner(editor));
        assertEquals(View.VISIBLE, item(editor, R.id.filter2_rcvFilter, 0).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, item(editor, R.id.filter2_rcvFilter, 1).findViewById(R.id.imgSelected).getVisibility());
    }

    @Test
    public void theBottomButtonsToggleTheirPanelsAndIcons() throws Exception {
        filter2_MainActivity editor = startEditor();
        ImageView filter = editor.findViewById(R.id.filter2_imgFilter);
        ImageView edit = editor.findViewById(R.id.filter2_imgEdit);
        View list = editor.findViewById(R.id.filter2_rcvFilter);
        View edits = editor.findViewById(R.id.filter2_layoutEdit);
        View settings = editor.findViewById(R.id.filter2_layoutSetting);

        // Edit shows its panel in place of the list and switches to its selected icon, while
        // Filter shows its plain one.
        edit.performClick();
        assertEquals(View.VISIBLE, edits.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.edit_select, shadowOf(edit.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.filter, shadowOf(filter.getDrawable()).getCreatedFromResId());

        // Each button hides the panel of the one pressed before it.
        editor.findViewById(R.id.filter2_imgSetting).performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        assertEquals(View.GONE, edits.getVisibility());

        filter.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, settings.getVisibility());
        assertEquals(R.drawable.filter_select, shadowOf(filter.getDrawable()).getCreatedFromResId());
        // A second tap on Filter hides the list, so the button toggles.
        filter.performClick();
        assertEquals(View.GONE, list.getVisibility());
    }
}
