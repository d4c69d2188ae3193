package com.solviria.filtersandeffects;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Starts the editor as the app does and waits for its background work (Glide, AsyncTask). */
public class EditorTestSupport {

    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Answers the activity's last permission request as the system dialog does. */
    public static void answerPermissions(Activity activity, int... results) {
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the editor and waits until the filter list holds its previews. */
    public static filter2_MainActivity startEditor() throws Exception {
        filter2_MainActivity activity = Robolectric.buildActivity(filter2_MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.filter2_rcvFilter);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return activity;
    }

    /** Both colours agree within 2 on each channel. */
    public static void assertColor(int expected, int actual) {
        String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 2
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 2
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 2);
    }

    /** An item of a list of the activity, once the list has laid it out. */
    public static android.view.View item(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an item of a list of the activity. */
    public static void tapItem(Activity activity, int listId, int position) throws Exception {
        item(activity, listId, position).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour near the top left corner of the picture that the editor shows. */
    public static int corner(Activity activity) {
        return shown(activity, R.id.filter2_imgShow).getPixel(2, 2);
    }

    /** The bitmap that an ImageView of the activity shows. */
    public static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** What the activity's window shows, drawn into a bitmap. */
    public static Bitmap screen(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
