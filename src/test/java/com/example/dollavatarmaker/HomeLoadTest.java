package com.example.dollavatarmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.avatar.maker.network.response.AvatarItem;
import app.avatar.maker.network.response.CategoryGroup;
import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeLoadTest extends AppCase {
    @Test
    public void homeLoadsPartListsAndOneThumbnailListPerPart() throws Exception {
        // Blanking the titles proves that home fills them from the CMS rather than keeping the
        // compiled-in values.
        Arrays.fill(BoyAvatarActivity.categories, "");
        Arrays.fill(GirlAvatarActivity.tabNames, "");
        HomeActivity home = loadedHome();
        // Page titles come from the CMS, which lists the parts in page order.
        assertArrayEquals(BOY_PAGES, BoyAvatarActivity.categories);
        assertArrayEquals(GIRL_PAGES, GirlAvatarActivity.tabNames);
        // There are 12 boy parts and 13 girl parts, each with its own thumbnail list.
        assertEquals(12, HomeActivity.boyThumbnails.size());
        assertEquals(13, HomeActivity.girlThumbnails.size());
        CategoryGroup.CategoryImage hair = HomeActivity.boyThumbnails.get(1).get(2);
        assertEquals("http://cms.example/AvtarCms/thumbs/boy/2/3.png", hair.url);
        assertEquals("http://cms.example/AvtarCms/images/boy/2/3.png", hair.image);
        assertEquals("Hairbands", GirlAvatarActivity.avatarParts.get(6).title);
        assertEquals(View.INVISIBLE, home.binding.loadingView.getVisibility());
    }

    @Test
    public void onlyAnUnknownPartOrAFailedCallHidesTheLoadingContainerOnTheBoySide() throws Exception {
        // The girl side has loaded before; the boy parts list is there, its thumbnails are not.
        GirlAvatarActivity.avatarParts = new ArrayList<>();
        HomeActivity.girlThumbnails = new ArrayList<>();
        BoyAvatarActivity.avatarParts = new ArrayList<>(Arrays.asList(part(1)));
        HomeActivity home = startHome();
        assertTrue(Device.idleUntil(() -> HomeActivity.boyThumbnails.get(0) != null));
        // Thumbnails for a known part arriving is not enough: the loading view stays visible.
        assertEquals(View.VISIBLE, home.binding.loadingView.getVisibility());

        HomeActivity.boyThumbnails = null;
        // Id 99 is unknown to the CMS. Its thumbnail slot stays null, and the loading view hides.
        BoyAvatarActivity.avatarParts = new ArrayList<>(Arrays.asList(part(99)));
        home.checkConnectionAndLoad();
        assertTrue(Device.idleUntil(() -> home.binding.loadingView.getVisibility() == View.INVISIBLE));
        assertNull(HomeActivity.boyThumbnails.get(0));

        // With the CMS stopped and no boy parts list, the failed parts call hides the loading
        // view. The loading view is visible while the call is in flight, and the parts list stays
        // null afterwards.
        cms.stop();
        BoyAvatarActivity.avatarParts = null;
        home.checkConnectionAndLoad();
        assertEquals(View.VISIBLE, home.binding.loadingView.getVisibility());
        assertTrue(Device.idleUntil(() -> home.binding.loadingView.getVisibility() == View.INVISIBLE));
        assertNull(BoyAvatarActivity.avatarParts);

        // The CMS is still stopped, so this time the thumbnails call for part 1 fails, and that
        // also hides the loading view.
        BoyAvatarActivity.avatarParts = new ArrayList<>(Arrays.asList(part(1)));
        HomeActivity.boyThumbnails = null;
        home.checkConnectionAndLoad();
        assertTrue(Device.idleUntil(() -> home.binding.loadingView.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void aFailedCallForTheLastGirlThumbnailsHidesTheLoadingContainer() throws Exception {
        // The boy side is empty, so only the girl's one part is loaded. With the CMS down its
        // thumbnails call fails and leaves slot 0 null.
        BoyAvatarActivity.avatarParts = new ArrayList<>();
        HomeActivity.boyThumbnails = new ArrayList<>();
        GirlAvatarActivity.avatarParts = new ArrayList<>(Arrays.asList(part(1)));
        cms.stop();
        HomeActivity home = startHome();
        assertTrue(Device.idleUntil(() -> home.binding.loadingView.getVisibility() == View.INVISIBLE));
        assertNull(HomeActivity.girlThumbnails.get(0));
    }

    @Test
    public void offlineHomeAsksToCloseOrRefresh() throws Exception {
        // Offline, home shows a dialog whose positive button closes home.
        network(false);
        HomeActivity home = startHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection,check your settings", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.idleUntil(home::isFinishing));

        home = startHome();
        // The network comes back before the negative button is pressed, so the refresh it triggers
        // can load home.
        network(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        HomeActivity refreshed = home;
        assertTrue(Device.idleUntil(() -> loaded(refreshed)));
    }

    /**
     * Only id and title are set on the part. The id is what selects the part's thumbnails from the
     * CMS.
     */
    public static AvatarItem part(int id) {
        AvatarItem item = new AvatarItem();
        item.id = id;
        item.title = "Part " + id;
        return item;
    }
}
