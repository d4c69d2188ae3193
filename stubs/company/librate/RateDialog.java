/*
 * Stand-in for the rating-dialog library, which is not served by the registries here: a plain
 * dialog that asks the user to rate the app or to leave.
 */
package company.librate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

public class RateDialog {
    private static final String KEY_RATED = "librate_rated";
    private final Context context;
    private final boolean exitOnLeave;

    /** @param exitOnLeave whether "Exit" also closes the activity that shows the dialog */
    public RateDialog(Context context, String supportEmail, boolean exitOnLeave) {
        this.context = context;
        this.exitOnLeave = exitOnLeave;
    }

    public boolean isRate() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_RATED, false);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("Do you enjoy this app? Please rate it on the store.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_RATED, true).apply();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // no browser or store on the device: the rating is still remembered
                        }
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitOnLeave && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }
}
