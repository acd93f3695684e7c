/*
 * Whatever button was pressed, finishes the HomeActivity behind the menu handler and then plays
 * its click sound, doing the same steps as the restart listener.
 */
package app.home;

import android.content.DialogInterface;

import com.example.dollavatarmaker.HomeActivity;

public class FinishAndStartListener implements DialogInterface.OnClickListener {
    public final HomeActivity.MenuHandler owner;

    public FinishAndStartListener(HomeActivity.MenuHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
        this.owner.activity.clickSound.start();
    }
}
