/*
 * Dialog click listener that calls HomeActivity.reloadAvatars on the menu handler's activity, then
 * plays that activity's click sound; the button pressed is ignored.
 */
package app.home;

import android.content.DialogInterface;

import com.example.dollavatarmaker.HomeActivity;

public class ResetAndRestartListener implements DialogInterface.OnClickListener {
    public final HomeActivity.MenuHandler owner;

    public ResetAndRestartListener(HomeActivity.MenuHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeActivity.reloadAvatars(this.owner.activity);
        this.owner.activity.clickSound.start();
    }
}
