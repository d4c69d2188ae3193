package com.solviria.filtersandeffects;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for the permissions that are not granted yet and reports the answer to one listener. A
 * result with another request code belongs to someone else and is left alone.
 */
public class RequestPermissionHandler {
    private int mRequestCode;
    private RequestPermissionListener mListener;

    public void requestPermission(Activity activity, String[] permissions, int requestCode, RequestPermissionListener listener) {
        mRequestCode = requestCode;
        mListener = listener;
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        // An empty result means the request was cancelled, which counts as a refusal.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mListener.onSuccess();
        } else {
            mListener.onFailed();
        }
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }
}
