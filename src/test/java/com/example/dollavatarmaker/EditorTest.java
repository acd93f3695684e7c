/*
 * Tests the boy and girl editors: arrow paging, grid taps that load a part into its layer, the
 * hair and lip tint lists, preset layouts and saving to a PNG. The helpers newAvatar, tapGrid and
 * pick drive the UI the way a user would, and HomeScreensTest reuses them. After a page change the
 * main looper must be idled before a page's fragment view or a list row can be looked up, because
 * until then those views are not attached.
 */
package com.example.dollavatarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.resources.AvatarResources;
import com.colorart.dollavatarmaker.R;
import app.avatar.ui.ColorAdapter;
import host.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class EditorTest extends AppCase {
    /** Opens a new avatar from home's choose dialog: R.id.clickBoy or R.id.clickGirl. */
    public static <T extends FragmentActivity> T newAvatar(HomeActivity home, int button) throws Exception {
        // Opens the choose dialog, clicks the boy or girl button in it, then follows the editor
        // activity that home started.
        home.showChooseDialog();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return Device.follow(home);
    }

    /** Shows page {@code page} and taps item {@code item} of its grid. */
    public static void tapGrid(FragmentActivity editor, androidx.viewpager.widget.ViewPager pager, int page, int item) {
        pager.setCurrentItem(page);
        // Idling lets the pager create and attach the fragment for the new page before the test
        // searches for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their section_number argument, which holds the page index.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("section_number") == page) {
                GridView grid = fragment.getView().findViewById(R.id.gridViewCategory);
                // Passes a null view with the item as both position and id, which is enough to
                // fire the grid's click listener.
                grid.performItemClick(null, item, item);
                return;
            }
        }
        // Reached when no attached fragment carries that section number, for example when the page
        // index is past the last page.
        throw new AssertionError("no page " + page);
    }

    @Test
    public void boyEditorPagesTitleArrowsAndBack() throws Exception {
        BoyAvatarActivity editor = newAvatar(loadedHome(), R.id.clickBoy);
        assertEquals(12, editor.binding.viewPager.getAdapter().getCount());
        assertEquals("Hair", editor.binding.tabLayout.getTabAt(1).getText().toString());
        // The category label reads "Skin" only after 500 ms of main-looper time has run, so the
        // wait comes before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Skin", editor.binding.txtCategory.getText().toString());

        editor.binding.nextButton.performClick();
        assertEquals(1, editor.binding.viewPager.getCurrentItem());
        assertEquals(" Hair ", editor.binding.txtCategory.getText().toString());
        // Starting from page 1, twelve more clicks stop at page 11, the last of the 12, and hide
        // the next arrow.
        for (int i = 0; i < 12; i++) {
            editor.binding.nextButton.performClick();
        }
        assertEquals(11, editor.binding.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, editor.binding.nextButton.getVisibility());
        // One step back from the last page to page 10 shows the next arrow again.
        editor.binding.prevButton.performClick();
        assertEquals(View.VISIBLE, editor.binding.nextButton.getVisibility());
        editor.binding.viewPager.setCurrentItem(1);
        // From page 1 the first click reaches page 0. The second click leaves it there, and the
        // previous arrow is hidden.
        editor.binding.prevButton.performClick();
        editor.binding.prevButton.performClick();
        assertEquals(0, editor.binding.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, editor.binding.prevButton.getVisibility());

        editor.binding.backButton.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aGridTapLoadsThePartIntoTheLayerOfTheSameName() throws Exception {
        HomeActivity home = loadedHome();
        BoyAvatarActivity boy = newAvatar(home, R.id.clickBoy);
        // Page 1 is "Hair", layer 10 of the boy.
        tapGrid(boy, boy.binding.viewPager, 1, 2);
        // The part image arrives asynchronously from the CMS, so the test waits for it instead of
        // checking right away.
        assertTrue(Device.idleUntil(() -> boy.binding.imgHair.getDrawable() != null));
        // Exactly one layer may hold a drawable, the hair layer; every other layer must stay
        // empty.
        for (ImageView layer : BoyAvatarActivity.avatarLayers) {
            assertEquals(layer == boy.binding.imgHair, layer.getDrawable() != null);
        }

        GirlAvatarActivity girl = newAvatar(home, R.id.clickGirl);
        // Page 6 is "Hairbands", layer 12 of the girl.
        tapGrid(girl, girl.binding.viewPager, 6, 0);
        assertTrue(Device.idleUntil(() -> girl.binding.hairbandsImage.getDrawable() != null));
        for (ImageView layer : GirlAvatarActivity.avatarLayers) {
            assertEquals(layer == girl.binding.hairbandsImage, layer.getDrawable() != null);
        }
    }

    @Test
    public void colourListsTintHairAndLipsOnTheirPagesOnly() throws Exception {
        HomeActivity home = loadedHome();
        BoyAvatarActivity boy = newAvatar(home, R.id.clickBoy);
        boy.binding.viewPager.setCurrentItem(1);
        // The tint list shows on the Hair page (page 1). It is idled before picking so its rows
        // get laid out.
        assertEquals(View.VISIBLE, boy.binding.colorList.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(boy.binding.colorList, 3);
        // Row 3 tints the hair layer by multiplying it with #FF0000; page 2 then hides the list.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF0000"), PorterDuff.Mode.MULTIPLY), boy.binding.imgHair.getColorFilter());
        boy.binding.viewPager.setCurrentItem(2);
        assertEquals(View.INVISIBLE, boy.binding.colorList.getVisibility());

        GirlAvatarActivity girl = newAvatar(home, R.id.clickGirl);
        girl.binding.viewPager.setCurrentItem(5);
        assertEquals(View.VISIBLE, girl.binding.colorList.getVisibility());
        // On the girl's page 5 the list shows the 19 lip colours. Picking row 1 tints only the
        // lips, and the hair layer keeps no filter.
        assertEquals(girl.lipAdapter, girl.binding.colorList.getAdapter());
        assertEquals(19, girl.lipAdapter.getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(girl.binding.colorList, 1);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF80AB"), PorterDuff.Mode.MULTIPLY), girl.binding.lipsImage.getColorFilter());
        assertNull(girl.binding.hairImage.getColorFilter());
        girl.binding.viewPager.setCurrentItem(1);
        // Page 1 swaps the same list over to the 16 hair colours, and page 0 hides it.
        assertEquals(girl.hairAdapter, girl.binding.colorList.getAdapter());
        assertEquals(16, girl.hairAdapter.getItemCount());
        girl.binding.viewPager.setCurrentItem(0);
        assertEquals(View.INVISIBLE, girl.binding.colorList.getVisibility());
    }

    public static void pick(RecyclerView list, int position) {
        // Scrolling makes the list bind a holder for the position, and idling lays it out. Without
        // these steps findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void presetsFillEveryLayerAndOtherValuesNone() throws Exception {
        Device.grantStorage();
        // fromEdit with selectedAvatar 3 makes the next boy editor start from preset 3. The editor
        // is built directly, not from home.
        BoyAvatarActivity.fromEdit = true;
        BoyAvatarActivity.selectedAvatar = 3;
        loadedHome();
        BoyAvatarActivity boy = Robolectric.buildActivity(BoyAvatarActivity.class).setup().get();
        for (int i = 0; i < 12; i++) {
            // Each of the 12 boy layers must come from the matching entry of boyLayers3.
            // avatarLayers holds the layers of the editor built most recently.
            assertEquals(AvatarResources.boyLayers3[i], shadowOf(BoyAvatarActivity.avatarLayers.get(i).getDrawable()).getCreatedFromResId());
        }
        GirlAvatarActivity.isEdited = true;
        // isEdited with avatarStyle 5 fills all 13 girl layers from girlLayers5.
        GirlAvatarActivity.avatarStyle = 5;
        Robolectric.buildActivity(GirlAvatarActivity.class).setup();
        for (int i = 0; i < 13; i++) {
            assertEquals(AvatarResources.girlLayers5[i], shadowOf(GirlAvatarActivity.avatarLayers.get(i).getDrawable()).getCreatedFromResId());
        }
        GirlAvatarActivity.avatarStyle = 6;
        // Style 6 has no preset, so every layer of the newly built girl editor stays empty.
        Robolectric.buildActivity(GirlAvatarActivity.class).setup();
        for (ImageView layer : GirlAvatarActivity.avatarLayers) {
            assertNull(layer.getDrawable());
        }
    }

    @Test
    public void saveWritesThePngOnceReturns500AndCloses() throws Exception {
        BoyAvatarActivity boy = newAvatar(loadedHome(), R.id.clickBoy);
        boy.binding.imgBackground.setImageResource(R.drawable.bg2_boy);
        boy.binding.saveButton.performClick();
        // Saving runs asynchronously, so the test idles until the editor finishes. It then reports
        // result code 500.
        assertTrue(Device.idleUntil(boy::isFinishing));
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(500, shadowOf(boy).getResultCode());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Doll Avatar Maker").listFiles();
        assertEquals(1, saved.length);
        // The file name must be four digits followed by five underscore-separated pairs of digits,
        // ending in .png.
        assertTrue(saved[0].getName().matches("\\d{4}(_\\d\\d){5}\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(image);
        // The PNG has the same width as avatarView, the view it is drawn from.
        assertEquals(boy.binding.avatarView.getWidth(), image.getWidth());

        // A second save only shows the "already saved" toast and writes no second file.
        boy.binding.saveButton.performClick();
        assertEquals("Image already saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved[0].getParentFile().listFiles().length);
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        // A plain file where the folder should be: neither editor can write its PNG.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Doll Avatar Maker");
        // Creating the parent folder first lets createNewFile put a plain file at the folder's own
        // path, so no directory can be made there.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        HomeActivity home = loadedHome();
        BoyAvatarActivity boy = newAvatar(home, R.id.clickBoy);
        boy.binding.saveButton.performClick();
        assertTrue(Device.idleUntil(() -> "Image not saved!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(boy.isFinishing());
        assertFalse(boy.isSaved);

        GirlAvatarActivity girl = newAvatar(home, R.id.clickGirl);
        // Clears the boy's earlier "not saved" toast, so that toast cannot satisfy the girl's
        // wait.
        ShadowToast.reset();
        girl.binding.saveButton.performClick();
        assertTrue(Device.idleUntil(() -> "Image not saved!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(girl.isFinishing());
        assertFalse(girl.saved);
    }
}
