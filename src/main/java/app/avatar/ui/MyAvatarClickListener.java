/*
 * Opens the delete-and-share dialog for the tapped saved avatar, then plays the click sound of the
 * MyActivity that must host the adapter.
 */
package app.avatar.ui;

import android.view.View;

import com.example.dollavatarmaker.MyActivity;

public class MyAvatarClickListener implements View.OnClickListener {
    public final MyAvatarAdapter adapter;
    public final int position;

    public MyAvatarClickListener(MyAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showOptionsDialog(position);
        ((MyActivity) adapter.context).clickSound.start();
    }
}
