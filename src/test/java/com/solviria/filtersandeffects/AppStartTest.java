package com.solviria.filtersandeffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.solviria.filtersandeffects.filter2_ui.HomeActivity;
import com.solviria.filtersandeffects.filter2_ui.filter2_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import static com.solviria.filtersandeffects.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;

/**
 * The app's start, as a person sees it: the first slide, the storage grant, Skip, and the editor
 * with the default picture and its filter previews. Writes each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsOnTheSlidesAndSkipOpensTheEditor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        save(screen(home), "1-home.png");

        grantStorage();
        answerPermissions(home, 0, 0);
        home.findViewById(R.id.tvSkip).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(filter2_MainActivity.class.getName(), next.getComponent().getClassName());

        filter2_MainActivity editor = Robolectric.buildActivity(filter2_MainActivity.class, next).setup().get();
        RecyclerView list = editor.findViewById(R.id.filter2_rcvFilter);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        Bitmap picture = shown(editor, R.id.filter2_imgShow);
        // the default picture: an orange disc on a sky-blue field
        assertEquals(Color.rgb(0x87, 0xCE, 0xEB), picture.getPixel(2, 2));
        save(screen(editor), "2-editor.png");
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
