package com.example.dollavatarmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cms.CmsStandIn;
import host.AppHost;
import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;

/**
 * Each test starts as a fresh install would: the CMS stand-in serving its content, sounds playing,
 * and none of the lists that home keeps in static fields across its visits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Copies are taken once, when the class loads, so titles that a test overwrites in place can
     * be restored before the next test.
     */
    public static final String[] BOY_PAGES = BoyAvatarActivity.categories.clone();
    public static final String[] GIRL_PAGES = GirlAvatarActivity.tabNames.clone();

    public CmsStandIn cms;

    @Before
    public void freshInstall() throws IOException {
        cms = CmsStandIn.start(new File("stubs/cms/content"));
        Device.prepare();
        BoyAvatarActivity.avatarParts = null;
        GirlAvatarActivity.avatarParts = null;
        HomeActivity.boyThumbnails = null;
        HomeActivity.girlThumbnails = null;
        // Restores the editors' title arrays element by element, for example after HomeLoadTest
        // fills them with empty strings.
        System.arraycopy(BOY_PAGES, 0, BoyAvatarActivity.categories, 0, BOY_PAGES.length);
        System.arraycopy(GIRL_PAGES, 0, GirlAvatarActivity.tabNames, 0, GIRL_PAGES.length);
        BoyAvatarActivity.fromEdit = false;
        GirlAvatarActivity.isEdited = false;
    }

    @After
    public void stopCms() {
        cms.stop();
    }

    public static HomeActivity startHome() throws ClassNotFoundException {
        Device.grantStorage();
        // With storage granted, PermissionActivity finishes and starts HomeActivity (StartTest
        // checks this), and Device.follow hands back that started activity.
        return Device.follow(Robolectric.buildActivity(PermissionActivity.class).setup().get());
    }

    public static boolean loaded(HomeActivity home) {
        return AppHost.loaded(home);
    }

    public static HomeActivity loadedHome() throws ClassNotFoundException {
        HomeActivity home = startHome();
        // If idling stops before home reports loaded, the test fails here with a clear message
        // instead of failing in a later assertion.
        if (!Device.idleUntil(() -> loaded(home))) {
            throw new AssertionError("home did not load");
        }
        return home;
    }

    public static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. Otherwise a connected Wi-Fi network is
        // installed.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
