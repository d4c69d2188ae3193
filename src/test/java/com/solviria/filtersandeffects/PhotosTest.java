/*
 * Robolectric tests of how a picture gets into and out of the editor: a gallery pick, a camera
 * shot, saving the picture area, and the share and policy buttons. writePicture makes a solid red
 * 200x100 PNG that the tests hand over as a picked file or a camera result. waitForRedPicture then
 * waits until the editor shows it. MediaProvider answers the media request that starting the
 * camera makes, so it has to be registered under the MediaStore authority before the editor
 * starts.
 */
package com.solviria.filtersandeffects;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import static com.solviria.filtersandeffects.EditorTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /**
     * A red channel of 200 differs from the sky's 135 and Mono's 193, so waitForRedPicture can
     * recognise the new picture by it.
     */
    private static final int RED = Color.rgb(200, 30, 30);

    /** Writes a solid 200x100 picture that the test can hand in. */
    private static File writePicture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file decodes back to exactly RED.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits until the editor shows the handed-in picture, with its previews built from it. */
    private static void waitForRedPicture(filter2_MainActivity editor) throws Exception {
        // Polls until red is exactly 200 and the area is visible; both must hold before the looser
        // check below.
        waitFor(() -> Color.red(corner(editor)) == 200
                && editor.findViewById(R.id.filter2_containar).getVisibility() == View.VISIBLE);
        assertColor(RED, corner(editor));
        View container = editor.findViewById(R.id.filter2_containar);
        // The area takes the picture's shape: a 200x100 picture gives a height half the width, for
        // example 480 wide and 240 high.
        assertEquals(container.getLayoutParams().width / 2, container.getLayoutParams().height);
    }

    @Test
    public void aGalleryPickBecomesThePictureAndResetsTheEdits() throws Exception {
        filter2_MainActivity editor = startEditor();
        // Mono is applied first, so the reset on a new pick can be seen.
        tapItem(editor, R.id.filter2_rcvFilter, 1);
        editor.findViewById(R.id.filter2_imgGallery).performClick();
        // The gallery button starts a chooser whose EXTRA_INTENT holds the actual pick.
        Intent chooser = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // a cancelled pick changes nothing
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // The corner keeps Mono's grey.
        assertColor(Color.rgb(193, 193, 193), corner(editor));

        File picture = writePicture(new File(editor.getCacheDir(), "picked.png"));
        // The pick comes back as a file URI in the cache folder.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForRedPicture(editor);
        // A new picture hides the seek bar panel and moves the selection back to Original.
        assertEquals(View.GONE, editor.findViewById(R.id.filter2_layoutSeekbar).getVisibility());
        assertEquals(View.VISIBLE, item(editor, R.id.filter2_rcvFilter, 0).findViewById(R.id.imgSelected).getVisibility());
    }

    /**
     * The device's media provider, which Robolectric lacks: starting the camera with a file address
     * asks it to index the file, and it answers with the file's own address.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever the method, answers with arg as a file URI under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only call is used here; the other members answer with null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aCameraShotIntoPicJpgBecomesThePicture() throws Exception {
        // Must be registered before startEditor so the camera path finds it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        filter2_MainActivity editor = startEditor();
        editor.findViewById(R.id.filter2_imgCamera).performClick();
        Intent capture = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to Pic.jpg at the external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pic.jpg").getPath(), output.getPath());

        // The PNG goes where the camera would write its shot; BitmapFactory decodes by content,
        // not by file name.
        writePicture(new File(output.getPath()));
        // The result carries no intent, so the editor has to read the picture from the file it
        // asked for.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        waitForRedPicture(editor);
    }

    @Test
    public void saveWritesThePictureAreaToThePicturesFolder() throws Exception {
        filter2_MainActivity editor = startEditor();
        tapItem(editor, R.id.filter2_rcvFilter, 1);
        editor.findViewById(R.id.filter2_tvSave).performClick();
        // Saves go to a folder named after the app under Pictures.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Filters and Effects");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The toast names the saved file's full path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getAbsolutePath()));
        Bitmap image;
        try (InputStream in = new BufferedInputStream(new FileInputStream(saved[0]))) {
            image = BitmapFactory.decodeStream(in);
        }
        View area = editor.findViewById(R.id.filter2_containar);
        assertEquals(area.getWidth(), image.getWidth());
        // The saved image matches the picture area's size, so the area as drawn is what gets
        // saved.
        assertEquals(area.getHeight(), image.getHeight());
        // The saved file keeps the Mono grey from the first tap.
        assertColor(Color.rgb(193, 193, 193), image.getPixel(2, 2));

        editor.findViewById(R.id.filter2_tvSave).performClick();
        // A second save adds a file instead of replacing the first.
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void shareSendsTheAppsTextAndPolicyOpensItsAddress() throws Exception {
        filter2_MainActivity editor = startEditor();
        editor.findViewById(R.id.filter2_imgShare).performClick();
        // Share starts a chooser wrapping the send intent.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Filters and Effects is the easiest photo editor"));
        // The text ends with the app's store details id.
        assertTrue(text.endsWith("details?id=com.solviria.filtersandeffects"));

        editor.findViewById(R.id.filter2_imgPolicy).performClick();
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Policy opens the address held in R.string.url_policy.
        assertEquals(editor.getString(R.string.url_policy), view.getDataString());
    }
}
