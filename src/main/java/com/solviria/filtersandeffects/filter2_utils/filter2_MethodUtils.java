package com.solviria.filtersandeffects.filter2_utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import com.solviria.filtersandeffects.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class filter2_MethodUtils {

    /** The names of the files in an assets folder, empty when there is none. */
    public static ArrayList<String> filter2_getAllFileAssets(Context context, String folder) {
        try {
            return new ArrayList<>(Arrays.asList(context.getAssets().list(folder)));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static int filter2_dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes an image from the assets; null when it cannot be read. */
    public static Bitmap filter2_getImageFromAssetsFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void filter2_shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Writes the bitmap as a PNG under a new name in the pictures folder of the device's storage,
     * tells the media scanner and the user where it went.
     */
    public static void filter2_saveImage(Context context, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        folder.mkdirs();
        String name = "IMG_" + System.currentTimeMillis();
        File file = new File(folder, name + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + "_" + i + ".png");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        Toast.makeText(context, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
    }
}
