/*
 * Shows a two-column grid filled by MyAvatarAdapter in a full-screen layout bound to an
 * ActivityCallback handler. A tap-sound player is created in onCreate and released in onDestroy.
 */
package com.example.dollavatarmaker;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.avatar.binding.MyFolderBaseBinding;
import app.avatar.ui.MyAvatarAdapter;

import com.colorart.dollavatarmaker.R;

public class MyActivity extends AppCompatActivity {

    public MediaPlayer clickSound;

    public MyFolderBaseBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my);
        binding.setHandler(new ActivityCallback(this));

        clickSound = MediaPlayer.create(this, R.raw.tap_sound);

        // Two columns; the adapter gets this activity as its context.
        binding.folderList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.folderList.setAdapter(new MyAvatarAdapter(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here, so nothing may play clickSound after the activity is destroyed.
        clickSound.release();
    }

    /**
     * Set as the layout's handler; it ignores its context and carries this activity as owner.
     */
    public class ActivityCallback {
        public MyActivity owner = MyActivity.this;

        public ActivityCallback(Context context) {
        }
    }

}
