/*
 * Covers the home screens beyond loading. These are the preset dialogs that edit or share, the
 * see-all lists, and saved images on home and in My Work. The tests also cover the menu's outgoing
 * intents, double back to exit, and the offline dialogs from see-all. Helpers click buttons in the
 * latest dialog, unwrap chooser intents, write PNGs into the folder where saved images live, and
 * register a browser so that VIEW intents resolve. Activity results are passed back explicitly
 * with receiveResult to model an activity returning to its caller.
 */
package com.example.dollavatarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import app.avatar.binding.HomeBinding;
import app.avatar.resources.AvatarResources;
import com.colorart.dollavatarmaker.R;
import host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class HomeScreensTest extends AppCase {
    public static HomeBinding labels(HomeActivity home) {
        // The menu labels used by these tests are fields of HomeBinding, so the binding is cast to
        // it.
        return (HomeBinding) home.binding;
    }

    public static void click(int button) {
        // Clicks a button inside whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    public static Intent chosen(Intent chooser) {
        // Checks that the intent is a chooser and returns the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void homePresetsOpenTheEditorOrShareTheThumbnail() throws Exception {
        HomeActivity home = loadedHome();
        // The second boy preset sets fromEdit and selectedAvatar 2, and Edit starts the boy editor
        // with request code 400.
        home.binding.boyTwoContainer.performClick();
        click(R.id.clickEdit);
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BoyAvatarActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(400, edit.requestCode);
        assertTrue(BoyAvatarActivity.fromEdit);
        assertEquals(2, BoyAvatarActivity.selectedAvatar);

        home.binding.girlThreeContainer.performClick();
        // The preset style is set when the container is tapped, before any dialog button is
        // chosen.
        assertEquals(3, GirlAvatarActivity.avatarStyle);
        click(R.id.clickShare);
        Intent share = chosen(shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newAvatarAndSeeAllWaitForTheLists() throws Exception {
        // With the CMS down the lists never arrive. Both New avatar and See all only toast, which
        // makes two toasts, and nothing is started.
        cms.stop();
        HomeActivity home = startHome();
        home.binding.newAvatarContainer.performClick();
        click(R.id.clickBoy);
        assertEquals("Come back again!", ShadowToast.getTextOfLatestToast());
        labels(home).boyAvatarLabel.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void seeAllPicksAPresetAndAnEditorSaveClosesItAndRefreshesHome() throws Exception {
        HomeActivity home = loadedHome();
        labels(home).boyAvatarLabel.performClick();
        // See all is started for a result with the same request code, 400, as Edit.
        assertEquals(400, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        BoySeeAllActivity seeAll = Device.follow(home);
        assertEquals(5, seeAll.binding.boyList.getAdapter().getItemCount());
        EditorTest.pick(seeAll.binding.boyList, 4);
        // Row 4 selects preset 5, because rows count from zero and presets from one.
        assertEquals(5, BoyAvatarActivity.selectedAvatar);
        click(R.id.clickEdit);
        Intent editorIntent = shadowOf(seeAll).peekNextStartedActivity();
        BoyAvatarActivity editor = Device.follow(seeAll);
        // Layer 10 is the hair layer, so the editor's hair comes from boyLayers5[10].
        assertEquals(AvatarResources.boyLayers5[10], shadowOf(editor.binding.imgHair.getDrawable()).getCreatedFromResId());
        editor.binding.saveButton.performClick();
        assertTrue(Device.idleUntil(editor::isFinishing));

        // The editor's 500 is handed to see-all, which finishes with 500 in turn. Home then
        // receives 500 and rereads the saved images, finding the one PNG just written.
        shadowOf(seeAll).receiveResult(editorIntent, shadowOf(editor).getResultCode(), null);
        assertTrue(seeAll.isFinishing());
        assertEquals(500, shadowOf(seeAll).getResultCode());
        shadowOf(home).receiveResult(new Intent(home, BoySeeAllActivity.class), 500, null);
        assertEquals(1, HomeActivity.savedImages.size());
        assertTrue(home.binding.savedOneImage.getDrawable() instanceof BitmapDrawable);

        labels(home).girlAvatarLabel.performClick();
        GirlSeeAllActivity girls = Device.follow(home);
        assertEquals(5, girls.binding.girlList.getAdapter().getItemCount());
        EditorTest.pick(girls.binding.girlList, 0);
        // Girl row 0 maps to style 1.
        assertEquals(1, GirlAvatarActivity.avatarStyle);
        click(R.id.clickShare);
        assertEquals("image/png", chosen(shadowOf(girls).getNextStartedActivity()).getType());
        girls.binding.backButton.performClick();
        assertTrue(girls.isFinishing());
    }

    public static File saveImage(String name, int size) throws Exception {
        // Writes a blank square PNG into the folder the app reads saved images from. The size
        // tells the files apart.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Doll Avatar Maker");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static int shownSize(ImageView view) {
        // Width of the bitmap an image view shows, used to tell which saved file it displays.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void savedImagesShowOnHomeAndInMyWorkWhereDeleteAndShareWork() throws Exception {
        saveImage("a.png", 10);
        saveImage("b.png", 20);
        saveImage("c.png", 30);
        HomeActivity home = loadedHome();
        // The test does not assume any order for the three files. The second entry's expected
        // width comes from its name: "b.png" gives (1 + 1) * 10 = 20.
        assertEquals(3, HomeActivity.savedImages.size());
        String second = new File(HomeActivity.savedImages.get(1).path).getName();
        assertEquals((second.charAt(0) - 'a' + 1) * 10, shownSize(home.binding.savedTwoImage));
        // An index past the list opens nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        // Index 3 is past the three saved entries, so no dialog may appear.
        home.showSavedImageDialog(3);
        assertEquals(before, ShadowDialog.getLatestDialog());

        String first = HomeActivity.savedImages.get(0).path;
        home.binding.savedOneContainer.performClick();
        click(R.id.clickShare);
        assertSharesTheFile(home, first);
        home.binding.savedOneContainer.performClick();
        click(R.id.clickDelete);
        // Share leaves the file in place. Delete removes it from disk and from the list, leaving 2
        // entries.
        assertFalse(new File(first).exists());
        assertEquals(2, HomeActivity.savedImages.size());

        labels(home).myWorkLabel.performClick();
        // My Work opens with request code 1234 and shows the two remaining images in two columns.
        assertEquals(1234, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        MyActivity myWork = Device.follow(home);
        assertEquals(2, ((GridLayoutManager) myWork.binding.folderList.getLayoutManager()).getSpanCount());
        assertEquals(2, myWork.binding.folderList.getAdapter().getItemCount());
        EditorTest.pick(myWork.binding.folderList, 0);
        click(R.id.clickShare);
        // Row 0 shares the file at savedImages[0]. Deleting row 1 leaves one row and one file on
        // disk.
        assertSharesTheFile(myWork, HomeActivity.savedImages.get(0).path);
        EditorTest.pick(myWork.binding.folderList, 1);
        click(R.id.clickDelete);
        assertEquals(1, myWork.binding.folderList.getAdapter().getItemCount());
        assertEquals(1, new File(first).getParentFile().listFiles().length);
        myWork.binding.backButton.performClick();
        assertTrue(myWork.isFinishing());
    }

    /** The chooser carries a content Uri that other apps may read, and it reads as the file. */
    public static void assertSharesTheFile(android.app.Activity from, String path) throws Exception {
        Intent share = chosen(shadowOf(from).getNextStartedActivity());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = from.getContentResolver().openInputStream(uri)) {
            // The files differ only in size, so equal widths show that the Uri resolves to this
            // exact file.
            assertEquals(BitmapFactory.decodeFile(path).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    public static void browses(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser that resolves this VIEW intent. With checkActivities(true), starting
        // an intent that resolves to nothing throws ActivityNotFoundException.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
    }

    @Test
    public void menuStartsEachIntentAndRateFallsBackToTheWebPage() throws Exception {
        HomeActivity home = loadedHome();
        home.binding.feedbackImage.performClick();
        Intent mail = chosen(shadowOf(home).getNextStartedActivity());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        labels(home).shareAppLabel.performClick();
        assertTrue(chosen(shadowOf(home).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).contains("Doll Avatar Maker"));
        home.binding.developerPageImage.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(home).getNextStartedActivity().getDataString());
        labels(home).privacyPolicyLabel.performClick();
        assertEquals("https://privacy-policy.example/", shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        browses("http://play.google.com/store/apps/details?id=com.colorart.dollavatarmaker");
        labels(home).rateAppLabel.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.colorart.dollavatarmaker", shadowOf(home).getNextStartedActivity().getDataString());
        browses("market://details?id=com.colorart.dollavatarmaker");
        home.binding.rateAppImage.performClick();
        assertEquals("market://details?id=com.colorart.dollavatarmaker", shadowOf(home).getNextStartedActivity().getDataString());
        // The interstitial ad uses the unit id from the inter_ads string resource.
        assertEquals(home.getString(R.string.inter_ads), HomeActivity.interstitialAd.getAdUnitId());
    }

    @Test
    public void theFirstBackOnlyWarnsForTwoSeconds() throws Exception {
        HomeActivity home = loadedHome();
        // The first back press only toasts and sets exitPending. After 2000 ms of looper time,
        // exitPending clears again.
        home.onBackPressed();
        assertEquals(home.getString(R.string.pressback), ShadowToast.getTextOfLatestToast());
        assertTrue(home.exitPending);
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(home.exitPending);
    }

    @Test
    public void offlineSeeAllDialogsCloseOrReload() throws Exception {
        HomeActivity home = loadedHome();
        network(false);
        // Offline, See all shows a dialog whose positive button closes home.
        labels(home).boyAvatarLabel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.idleUntil(home::isFinishing));

        // With the boy thumbnails cleared, the negative button pressed after the network returns
        // reloads them until no slot is null.
        HomeActivity.boyThumbnails = null;
        labels(home).girlAvatarLabel.performClick();
        network(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Device.idleUntil(() -> HomeActivity.boyThumbnails != null && !HomeActivity.boyThumbnails.contains(null)));
    }
}
