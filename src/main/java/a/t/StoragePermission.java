package a.t;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.home.FinishActivityListener;
import app.home.RequestStoragePermissionListener;

/**
 * The storage permission gate of the start screen.
 */
public final class StoragePermission {

    /**
     * True when both storage permissions are granted. Otherwise false, after asking for them with
     * code 123 (request) or after a dialog that explains why and offers to ask again or close.
     */
    public static boolean check(Context context, Activity activity, boolean request) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        RequestStoragePermissionListener askAgain = new RequestStoragePermissionListener(activity);
        if (request) {
            askAgain.onClick(null, 0);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("Storage permission")
                    .setMessage("The app needs storage access to save your avatars and show them.")
                    .setCancelable(false)
                    .setPositiveButton("Allow", askAgain)
                    .setNegativeButton("Close", new FinishActivityListener(activity))
                    .show();
        }
        return false;
    }
}
