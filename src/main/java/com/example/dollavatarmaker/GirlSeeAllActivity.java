/*
 * Lists the preset girl avatars in a one-column grid and, on a pick, offers to edit or share that
 * preset. The chosen list position is stored as GirlAvatarActivity.avatarStyle (position + 1),
 * which both the editor launch and the share action read. Editing starts GirlAvatarActivity with
 * request code 400; when it returns 500 after a save, this screen passes 500 on and closes too.
 */
package com.example.dollavatarmaker;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.avatar.binding.GirlSeeAllBinding;
import app.avatar.resources.AvatarResources;
import app.avatar.ui.AvatarSelectListener;
import app.avatar.ui.GirlAdapter;

import com.colorart.dollavatarmaker.R;

import java.io.OutputStream;

public class GirlSeeAllActivity extends AppCompatActivity implements AvatarSelectListener {

    public GirlSeeAllBinding binding;
    public MediaPlayer tapSound;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_girl_see_all);
        binding.setHandler(new ListenerHolder(this));
        // A GridLayoutManager with one column, so the avatars appear one per row.
        binding.girlList.setLayoutManager(new GridLayoutManager(this, 1));
        binding.girlList.setAdapter(new GirlAdapter(this));
        tapSound = MediaPlayer.create(this, R.raw.tap_sound);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate; the dialog handlers play it until then.
        tapSound.release();
    }

    public class ListenerHolder {
        public GirlSeeAllActivity owner = GirlSeeAllActivity.this;

        public ListenerHolder(Context context) {

        }
    }

    /**
     * Writes the bitmap into a new row of the shared image store and sends its content URI with
     * promo text that includes a store link built from the package name. When the row can't be
     * created or written, the exception is printed and no chooser opens.
     */
    public void shareBitmap(Bitmap bitmap) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/png");
        String shareBody = "I love " + getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            // Copies the bitmap to ARGB_8888 before compressing, whatever config the decoded
            // resource had.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            // Nothing is shared when the entry can't be made or written.
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    public void onBoySelected(int position) {

    }

    @Override
    public void onGirlSelected(int position) {
        // Turns the list position into a 1-based style: position 0 gives style 1, which loads
        // girlLayers1 in the editor and girlThumbs[0] when sharing.
        GirlAvatarActivity.avatarStyle = position + 1;
        showEditShareDialog();
        tapSound.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 500 from the editor launched with request code 400 is acted on; other
        // results keep this list open.
        if (requestCode == 400 && resultCode == 500) {
            setResult(500);
            finish();
        }
    }

    public void showEditShareDialog() {
        final Dialog dialog = new Dialog(GirlSeeAllActivity.this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_share_dialog);
        dialog.setCancelable(true);
        LinearLayout clickEdit = dialog.findViewById(R.id.clickEdit);
        clickEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the editor's onCreate load the preset for avatarStyle instead of the
                // layout defaults.
                GirlAvatarActivity.isEdited = true;
                startActivityForResult(new Intent(GirlSeeAllActivity.this, GirlAvatarActivity.class), 400);
                dialog.dismiss();
                HomeActivity.showInterstitial();
                tapSound.start();
            }
        });
        LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
        clickShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the preset's thumbnail image, not the full set of layers.
                shareBitmap(BitmapFactory.decodeResource(getResources(), AvatarResources.girlThumbs[GirlAvatarActivity.avatarStyle - 1]));
                dialog.dismiss();
                tapSound.start();
            }
        });
        dialog.show();

    }
}
