/*
 * Robolectric tests of the editor's back press. The first press shows a dialog whose negative
 * button finishes the activity and whose positive button starts a store page without finishing.
 * After a positive answer, a newly built editor finishes on back without showing a new dialog, so
 * the answer outlives the activity that received it.
 */
package com.solviria.filtersandeffects;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackButtonTest {

    /**
     * Reads back the most recent dialog Robolectric recorded, which assumes that onBackPressed has
     * just shown one.
     */
    private static AlertDialog backDialog(filter2_MainActivity editor) {
        editor.onBackPressed();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backAsksForARatingAndExitLeaves() {
        filter2_MainActivity editor = Robolectric.buildActivity(filter2_MainActivity.class).setup().get();
        AlertDialog dialog = backDialog(editor);
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work posted by the click run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void onceRatedBackLeaves() {
        filter2_MainActivity editor = Robolectric.buildActivity(filter2_MainActivity.class).setup().get();
        backDialog(editor).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(editor).getNextStartedActivity();
        // The started intent must carry exactly the store address built for this app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.solviria.filtersandeffects", store.getDataString());
        assertFalse(editor.isFinishing());

        filter2_MainActivity again = Robolectric.buildActivity(filter2_MainActivity.class).setup().get();
        // The latest dialog is captured before the back press, so assertSame proves the press
        // showed no new dialog.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        again.onBackPressed();
        assertSame(before, ShadowAlertDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }
}
