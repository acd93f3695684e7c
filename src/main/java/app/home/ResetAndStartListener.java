/*
 * Whichever dialog button is pressed, runs HomeActivity.reloadAvatars for the menu handler's
 * activity and afterwards starts its click sound.
 */
package app.home;

import android.content.DialogInterface;

import com.example.dollavatarmaker.HomeActivity;

public class ResetAndStartListener implements DialogInterface.OnClickListener {
    public final HomeActivity.MenuHandler owner;

    public ResetAndStartListener(HomeActivity.MenuHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeActivity.reloadAvatars(this.owner.activity);
        this.owner.activity.clickSound.start();
    }
}
