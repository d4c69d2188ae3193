/*
 * Robolectric tests that work the editor's brightness, blend and overlay panels the way a user
 * would, then check the colours the editor shows. Each panel is driven in the same order. open
 * taps a button and waits until the frame holds a seek bar. drag moves that seek bar and fires its
 * change and release callbacks. close taps Ok or Exit and waits until the seek bar has gone.
 * Colours are read from the shown bitmap's corner or centre, or from the picture area drawn into a
 * bitmap when an overlay lies above the picture.
 */
package com.solviria.filtersandeffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.solviria.filtersandeffects.EditorTest.SKY;
import static com.solviria.filtersandeffects.EditorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditPanelTest {

    /**
     * Colour the picture's centre takes once the first scratch item is tapped in the blend panel.
     */
    private static final int ORANGE = Color.rgb(0xFF, 0x98, 0x00);

    /** Taps an edit button and waits for its panel. */
    private static View open(filter2_MainActivity editor, int button) throws Exception {
        editor.findViewById(button).performClick();
        View frame = editor.findViewById(R.id.frame);
        // The lookup waits because waitFor runs the main looper until the seek bar appears.
        // Returning the frame lets callers find the panel's own views through it.
        waitFor(() -> frame.findViewById(R.id.filter2_seekBar) != null);
        return frame;
    }

    /** Drags the panel's slider to a value and lets go. */
    private static void drag(View panel, int value) {
        SeekBar seekBar = panel.findViewById(R.id.filter2_seekBar);
        seekBar.setProgress(value);
        // Passing true as fromUser makes the listener see a user drag, which setProgress alone
        // does not report.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, value, true);
        // The release callback comes next, because the tests check the picture as it stands once a
        // finger would lift.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // Runs the tasks the callbacks posted, so the next assertion sees the new picture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void close(filter2_MainActivity editor, View panel, int button) throws Exception {
        panel.findViewById(button).performClick();
        // Returns only once the seek bar has left the panel, so a following open waits for a fresh
        // one.
        waitFor(() -> panel.findViewById(R.id.filter2_seekBar) == null);
    }

    private static int centre(filter2_MainActivity editor) {
        Bitmap picture = shown(editor, R.id.filter2_imgShow);
        // Reads the middle pixel, where the blend test's band lies; corner() reads near the top
        // left instead.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void aBrightnessDragBrightensThePictureAndExitGivesItBack() throws Exception {
        filter2_MainActivity editor = startEditor();
        View panel = open(editor, R.id.filter2_imgBrightness);
        assertEquals("Brightness", ((TextView) panel.findViewById(R.id.filter2_tvNameEdit)).getText().toString());
        drag(panel, 80);
        // The label shows the slider value less 50, so 80 reads as 30%.
        assertEquals("30%", ((TextView) panel.findViewById(R.id.filter2_tvProgress)).getText().toString());
        // +0.3 of full brightness on each channel
        assertColor(Color.rgb(212, 255, 255), corner(editor));
        // Exit drops the drag, and the corner returns to the sky.
        close(editor, panel, R.id.filter2_imgExit);
        assertColor(SKY, corner(editor));

        panel = open(editor, R.id.filter2_imgBrightness);
        drag(panel, 60);
        close(editor, panel, R.id.filter2_imgOk);
        // Slider 60 adds 0.1: 135 + 25.5 ≈ 161, 206 + 25.5 ≈ 232, and 235 + 25.5 clamps to 255. Ok
        // keeps the result.
        assertColor(Color.rgb(161, 232, 255), corner(editor));
    }

    @Test
    public void aScratchTapBlendsItOverThePictureAndExitRestoresTheEarlierPick() throws Exception {
        filter2_MainActivity editor = startEditor();
        View panel = open(editor, R.id.filter2_imgBlend);
        TextView name = item(editor, R.id.filter2_rcvScratch, 1).findViewById(R.id.filter2_tvName);
        assertEquals("lines", name.getText().toString());
        // lines.png: a white band across the middle on black, which screen blending leaves out
        tapItem(editor, R.id.filter2_rcvScratch, 1);
        // The corner keeps the sky, so only the band's rows change.
        assertColor(Color.WHITE, centre(editor));
        assertColor(SKY, corner(editor));
        drag(panel, 50);
        // At 50 the white centre turns to this colour, and the Ok below keeps it.
        assertColor(Color.rgb(0xFF, 0xCC, 0x80), centre(editor));
        close(editor, panel, R.id.filter2_imgOk);

        panel = open(editor, R.id.filter2_imgBlend);
        // Reopening the panel marks the item that was picked before.
        assertEquals(View.VISIBLE, item(editor, R.id.filter2_rcvScratch, 1).findViewById(R.id.imgSelected).getVisibility());
        tapItem(editor, R.id.filter2_rcvScratch, 0);
        assertColor(ORANGE, centre(editor));
        close(editor, panel, R.id.filter2_imgExit);
        // Exit returns to the blend kept by Ok, not to the bare sky.
        assertColor(Color.rgb(0xFF, 0xCC, 0x80), centre(editor));
    }

    @Test
    public void anOverlayTapLaysItOverThePictureAtTheSlidersAlpha() throws Exception {
        filter2_MainActivity editor = startEditor();
        View panel = open(editor, R.id.filter2_imgOverlay);
        // frame.png: a pink band over the top quarter, laid at alpha 150
        tapItem(editor, R.id.filter2_rcvScratch, 0);
        // The corner is read from the drawn area because the overlay is not part of the shown
        // bitmap.
        assertColor(Color.rgb(193, 103, 155), drawnCorner(editor));
        drag(panel, 0);
        // With the slider at 0 the overlay drops out, so the sky shows through.
        assertColor(SKY, drawnCorner(editor));
    }

    /** The top left corner of the picture area as it is drawn, overlay included. */
    private static int drawnCorner(filter2_MainActivity editor) {
        View area = editor.findViewById(R.id.filter2_containar);
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        // Reads the same point as corner(), so both agree when nothing lies over the picture.
        return bitmap.getPixel(2, 2);
    }
}
