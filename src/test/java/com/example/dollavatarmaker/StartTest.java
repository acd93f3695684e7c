/*
 * Tests PermissionActivity. If storage is already granted, it finishes and opens home, whose
 * binding is the one data binding holds for the root view, with its handler set. If not, it
 * requests Device.STORAGE with code 123, and a denial brings up an explanation dialog. The
 * dialog's positive button asks again, and its negative button closes the activity.
 */
package com.example.dollavatarmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.databinding.DataBindingUtil;

import app.avatar.binding.HomeBinding;
import host.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppCase {
    @Test
    public void grantedPermissionsOpenHomeWithItsBinding() throws Exception {
        Device.grantStorage();
        PermissionActivity start = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(start.isFinishing());
        HomeActivity home = Device.follow(start);
        // The binding data binding tracks for the root view must be the same object home keeps, so
        // home's binding is the live one.
        HomeBinding binding = DataBindingUtil.getBinding(home.binding.getRoot());
        assertEquals(home.binding, binding);
        assertNotNull(binding.handler);
    }

    @Test
    public void missingPermissionsAreAskedForADenialExplainsAndAGrantOpensHome() {
        PermissionActivity start = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(Device.STORAGE, request.requestedPermissions);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both permissions denied. The dialog's positive button asks again with the same code 123
        // and leaves the activity open.
        start.onRequestPermissionsResult(123, Device.STORAGE, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles once to run the click's posted work; the condition is already true, so the result
        // is ignored.
        Device.idleUntil(() -> true);
        assertEquals(123, shadowOf(start).getLastRequestedPermission().requestCode);
        assertFalse(start.isFinishing());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        start.onRequestPermissionsResult(123, Device.STORAGE, granted);
        Intent home;
        do {
            // The permission requests started the system's dialog first.
            home = shadowOf(start).getNextStartedActivity();
        } while (home.getComponent() == null || !home.getComponent().getPackageName().equals(start.getPackageName()));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());

        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A second, separate start whose denial dialog's negative button closes it.
        again.onRequestPermissionsResult(123, Device.STORAGE, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Device.idleUntil(again::isFinishing));
    }
}
