package com.example.dollavatarmaker;

import a.t.StoragePermission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.colorart.dollavatarmaker.R;

public class PermissionActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission);
        // When the check passes, opens the home screen and finishes, so back does not return here.
        if (StoragePermission.check(this, this, true)) {
            startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; both of the first two results must be granted,
        // otherwise StoragePermission.check runs again with false.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
                finish();
            } else {
                StoragePermission.check(getApplicationContext(), this, false);
            }
        }
    }

}
