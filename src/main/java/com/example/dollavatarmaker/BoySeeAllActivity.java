/*
 * Lists the stored boy avatars and opens an Edit/Share dialog when one is chosen. Choosing an
 * avatar stores its one-based index in BoyAvatarActivity.selectedAvatar. Edit sets fromEdit and
 * starts the editor with request 400, while Share decodes the matching thumbnail and sends it
 * through a chooser. When the editor returns result 500, this screen passes 500 to its own caller
 * and finishes.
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

import app.avatar.binding.BoySeeAllBinding;
import app.avatar.resources.AvatarResources;
import app.avatar.ui.AvatarSelectListener;
import app.avatar.ui.BoyAdapter;

import com.colorart.dollavatarmaker.R;

import java.io.OutputStream;

public class BoySeeAllActivity extends AppCompatActivity implements AvatarSelectListener {
    /**
     * Created in onCreate and released in onDestroy; it plays on each selection and on each dialog
     * button tap.
     */
    public MediaPlayer tapSound;

    /**
     * Given to the layout as its binding handler; it carries the outer activity, and the context
     * argument is not stored.
     */
    public class ContextBinder {
        public BoySeeAllActivity activity = BoySeeAllActivity.this;

        public ContextBinder(Context context) {
        }
    }

    public BoySeeAllBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_boy_see_all);
        binding.setHandler(new ContextBinder(this));


        // One column, so the avatars appear as a vertical list.
        binding.boyList.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter receives this activity, which implements AvatarSelectListener.
        BoyAdapter boyAdapter = new BoyAdapter(this);
        binding.boyList.setAdapter(boyAdapter);

        tapSound = MediaPlayer.create(BoySeeAllActivity.this, R.raw.tap_sound);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tapSound.release();
    }

    public void shareImage(Bitmap avatarBitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        // The text extra names the app and adds a store page address built from this app's package
        // name.
        share.putExtra(Intent.EXTRA_TEXT, "I love " + getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The image is written into a new MediaStore entry, and the share intent carries its Uri.
        // A failure to make or write the entry is printed, and nothing is shared.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
            // A non-mutable ARGB_8888 copy is the bitmap that gets compressed; the quality of 100
            // has no effect on PNG output.
            avatarBitmap.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, outstream);
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Part of AvatarSelectListener; this screen takes no action for it.
     */
    @Override
    public void onGirlSelected(int pos) {
    }

    @Override
    public void onBoySelected(int pos) {
        // Stored one-based: list position 0 becomes 1. This matches the editor's cases 1 to 5 and
        // the boyThumbs[selectedAvatar - 1] lookup in the share button.
        BoyAvatarActivity.selectedAvatar = pos + 1;
        showShareDialog();
        tapSound.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 400 is the request code of the edit button, and 500 is the code the editor sets after a
        // successful save.
        if (requestCode == 400 && resultCode == 500) {
            setResult(500);
            finish();
        }
    }

    public void showShareDialog() {
        // A new dialog is built on each selection; because it is cancelable, back closes it
        // without any action.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_share_dialog);
        dialog.setCancelable(true);
        LinearLayout clickEdit = dialog.findViewById(R.id.clickEdit);
        LinearLayout clickShare = dialog.findViewById(R.id.clickShare);
        clickEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before the editor starts, because the editor's onCreate reads it to
                // preload the selected avatar.
                BoyAvatarActivity.fromEdit = true;
                startActivityForResult(new Intent(BoySeeAllActivity.this, BoyAvatarActivity.class), 400);
                dialog.dismiss();
                HomeActivity.showInterstitial();
                tapSound.start();
            }
        });
        clickShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Turns the one-based index back into a zero-based thumbnail index.
                Bitmap avatarBitmap = BitmapFactory.decodeResource(BoySeeAllActivity.this.getResources(), AvatarResources.boyThumbs[BoyAvatarActivity.selectedAvatar - 1]);
                shareImage(avatarBitmap);
                dialog.dismiss();
                tapSound.start();
            }
        });

        dialog.show();
    }
}
