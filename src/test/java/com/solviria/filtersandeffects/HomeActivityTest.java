/*
 * Robolectric tests of the intro screen. They cover its four-page pager with one dot per page, the
 * storage permission request it makes when created, and the Skip button, which starts the editor
 * only once both permissions are held. skipOpensEditor taps Skip and drains every intent the
 * activity has started, because permission requests arrive in the same queue as the editor's
 * intent.
 */
package com.solviria.filtersandeffects;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.solviria.filtersandeffects.filter2_ui.HomeActivity;
import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.solviria.filtersandeffects.EditorTestSupport.STORAGE;
import static com.solviria.filtersandeffects.EditorTestSupport.answerPermissions;
import static com.solviria.filtersandeffects.EditorTestSupport.grantStorage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Dot views in page order, so index i belongs to page i.
     */
    private static final int[] DOTS = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4};

    @Test
    public void aPageChangeMovesTheRedDot() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Only page 2's dot should turn red.
        pager.setCurrentItem(2);
        for (int i = 0; i < DOTS.length; i++) {
            ImageView dot = home.findViewById(DOTS[i]);
            assertEquals(i == 2 ? R.drawable.dot_red : R.drawable.dot_white, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void skipWaitsForBothPermissionsAndARefusalAsksAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // Setup alone makes the request, with code 123 and both permissions in STORAGE order.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);

        // There is no answer yet, so Skip starts nothing.
        assertFalse(skipOpensEditor(home));

        // a result for another request is not the handler's
        home.onRequestPermissionsResult(7, STORAGE, new int[]{0, 0});
        assertFalse(skipOpensEditor(home));

        // one refusal: asked again, and Skip still waits
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        answerPermissions(home, 0, -1);
        ShadowActivity.PermissionsRequest again = shadow.getLastRequestedPermission();
        assertNotSame(asked, again);
        assertEquals(123, again.requestCode);
        assertFalse(skipOpensEditor(home));
        // Home stays open while it waits for the permissions.
        assertFalse(home.isFinishing());

        // "never ask again": the system refuses at once and shows no rationale, so no new request
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], false);
        answerPermissions(home, 0, -1);
        assertSame(again, shadow.getLastRequestedPermission());
        assertFalse(skipOpensEditor(home));
    }

    @Test
    public void whenAlreadyGrantedSkipOpensTheEditorWithoutAsking() {
        // The permissions are granted before creation, so no request is made, and Skip starts the
        // editor at once and finishes home.
        grantStorage();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertTrue(skipOpensEditor(home));
        assertTrue(home.isFinishing());
    }

    /** Taps Skip and tells whether the editor was started (the permission requests are intents too). */
    private static boolean skipOpensEditor(HomeActivity home) {
        home.findViewById(R.id.tvSkip).performClick();
        // The loop consumes the intents it reads, so a later call sees only intents started after
        // this one.
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(filter2_MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
