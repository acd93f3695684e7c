/*
 * Dialog click listener that asks Android for read and write external storage permission on behalf
 * of its activity. The answer arrives in that activity's permission result callback with request
 * code 123.
 */
package app.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class RequestStoragePermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RequestStoragePermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
