/*
 * Wires every clickable view on the home screen to a HomeActivity.MenuHandler. The constructor
 * maps 33 view slots, passes most of them to HomeBaseBinding, keeps the text labels itself, clears
 * binding tags and calls invalidateAll(). setHandler() stores the handler and raises bit 0. On
 * either bit, executeBindings() lazily creates one listener per action, points each at the current
 * handler and installs them; image and label pairs share a listener. Each listener forwards its
 * click to the handler or its activity, which opens screens, dialogs or store links.
 */
package app.avatar.binding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.FinishAndRestartListener;
import app.home.FinishAndStartListener;
import app.home.ResetAndRestartListener;
import app.home.ResetAndStartListener;
import app.avatar.resources.AvatarResources;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.BoyAvatarActivity;
import com.example.dollavatarmaker.BoySeeAllActivity;
import com.example.dollavatarmaker.GirlAvatarActivity;
import com.example.dollavatarmaker.GirlSeeAllActivity;
import com.example.dollavatarmaker.HomeActivity;
import com.example.dollavatarmaker.MyActivity;

public class HomeBinding extends HomeBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slots 23 to 32 are found by id through this map; slots 0 to 22 are not listed here.
    VIEW_IDS.put(R.id.clMyWork, 23);
    VIEW_IDS.put(R.id.myWorkHeader, 24);
    VIEW_IDS.put(R.id.imgMyWork2, 25);
    VIEW_IDS.put(R.id.imgMyWork3, 26);
    VIEW_IDS.put(R.id.clGirlAvatar, 27);
    VIEW_IDS.put(R.id.girlAvatarHeader, 28);
    VIEW_IDS.put(R.id.clBoyAvatar, 29);
    VIEW_IDS.put(R.id.boyAvatarHeader, 30);
    VIEW_IDS.put(R.id.clProgress, 31);
    VIEW_IDS.put(R.id.splash_view, 32);
  }

  // views
  public final ConstraintLayout rootLayout;
  /**
   * These labels are kept here rather than in HomeBaseBinding. Five of them share a click listener
   * with their matching image; myWorkLabel, girlAvatarLabel and boyAvatarLabel each have their
   * own.
   */
  public final TextView myWorkLabel;
  public final TextView developerPageLabel;
  public final TextView privacyPolicyLabel;
  public final TextView rateAppLabel;
  public final TextView shareAppLabel;
  public final TextView feedbackLabel;
  public final TextView girlAvatarLabel;
  public final TextView boyAvatarLabel;
  // listeners
  public ActionAListener actionAListener;
  /**
   * Together with actionAListener above, these fields cache one listener per action.
   * executeBindings() creates each on the first pass that has a handler and reuses it afterwards.
   */
  public ActionBListener actionBListener;
  public ActionCListener actionCListener;
  public ActionDListener actionDListener;
  public ActionEListener actionEListener;
  public RateAppListener rateAppListener;
  public GirlAvatarClickListener girlAvatarListener;
  public ActionIListener actionIListener;
  public ActionJListener actionJListener;
  public ActionHListener actionHListener;
  public ActionFListener actionFListener;
  public ActionGListener actionGListener;
  public MyWorkClickListener myWorkListener;
  public BoyAvatarClickListener boyAvatarListener;
  public DrawerClickListener drawerListener;
  public SelectFirstTabListener selectFirstTabListener;
  public SelectSecondTabListener selectSecondTabListener;

  // bit 0: handler changed, bit 1: rebind everything
  public long dirtyFlags = -1;

  public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 33 is the size of the bindings array, one past the highest slot index 32 in VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, VIEW_IDS));
  }

  private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match the HomeBaseBinding parameters: e.g. slot 31 (clProgress) goes into
    // loadingView and slot 32 (splash_view) into splashView.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[30]
        , (ConstraintLayout) bindings[29]
        , (ConstraintLayout) bindings[27]
        , (ConstraintLayout) bindings[23]
        , (ConstraintLayout) bindings[31]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[28]
        , (ImageView) bindings[25]
        , (ImageView) bindings[26]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[24]
        , (View) bindings[32]
    );
    // Apart from rootLayout, exactly the views that get a click listener in executeBindings() have their tags
    // cleared here.
    this.boyOneContainer.setTag(null);
    this.boyTwoContainer.setTag(null);
    this.boyThreeContainer.setTag(null);
    this.girlOneContainer.setTag(null);
    this.girlTwoContainer.setTag(null);
    this.girlThreeContainer.setTag(null);
    this.feedbackImage.setTag(null);
    this.shareAppImage.setTag(null);
    this.developerPageImage.setTag(null);
    this.privacyPolicyImage.setTag(null);
    this.rateAppImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.myWorkLabel = (TextView) bindings[1];
    this.myWorkLabel.setTag(null);
    this.developerPageLabel = (TextView) bindings[18];
    this.developerPageLabel.setTag(null);
    this.privacyPolicyLabel = (TextView) bindings[19];
    this.privacyPolicyLabel.setTag(null);
    this.rateAppLabel = (TextView) bindings[20];
    this.rateAppLabel.setTag(null);
    this.shareAppLabel = (TextView) bindings[21];
    this.shareAppLabel.setTag(null);
    this.feedbackLabel = (TextView) bindings[22];
    this.feedbackLabel.setTag(null);
    this.girlAvatarLabel = (TextView) bindings[5];
    this.girlAvatarLabel.setTag(null);
    this.boyAvatarLabel = (TextView) bindings[9];
    this.boyAvatarLabel.setTag(null);
    this.newAvatarContainer.setTag(null);
    this.savedOneContainer.setTag(null);
    this.savedTwoContainer.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding when given the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last so the first executeBindings() sees bit 1 and sets every click listener, even with no handler
    // yet.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen together under the lock. A setHandler() after this point raises
      // a new bit and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, so every listener in this pass points at the same handler even if setHandler()
    // runs meanwhile.
    HomeActivity.MenuHandler handler = this.handler;
    // Each of these locals stays null unless a handler is present. With no handler, the second
    // block installs null on all 22 views and clears their click listeners.
    DrawerClickListener oldVarhandlerDrawerListener12 = null;
    SelectFirstTabListener oldVarhandlerSelectFirstTabListener22 = null;
    SelectSecondTabListener oldVarhandlerSelectSecondTabListener23 = null;
    ActionEListener oldVarhandlerActionEListener6 = null;
    ActionGListener oldVarhandlerActionGListener10 = null;
    ActionJListener oldVarhandlerActionJListener13 = null;
    ActionHListener oldVarhandlerActionHListener15 = null;
    ActionIListener oldVarhandlerActionIListener17 = null;
    MyWorkClickListener oldVarhandlerMyWorkListener19 = null;
    ActionBListener oldVarhandlerActionBListener2 = null;
    ActionCListener oldVarhandlerActionCListener3 = null;
    BoyAvatarClickListener oldVarhandlerBoyAvatarListener20 = null;
    ActionFListener oldVarhandlerActionFListener14 = null;
    RateAppListener oldVarhandlerRateAppListener8 = null;
    ActionDListener oldVarhandlerActionDListener4 = null;
    GirlAvatarClickListener oldVarhandlerGirlAvatarListener16 = null;
    ActionAListener oldVarhandlerActionAListener1 = null;

    // Both bits trigger the same work: bit 0 comes from setHandler() and bit 1 from
    // invalidateAll(). Example: with flags 2 after the constructor and a null handler, every
    // listener stays null. With flags 1 after setHandler(h), all 17 listeners are created or
    // reused with handler h.
    if ((dirtyFlags & 0x3L) != 0) {

      if (handler != null) {
        // Each block reuses the listener kept in its field, creates it only if the field is still
        // null, then repoints it at the current handler; the same pattern repeats for every
        // listener below.
        oldVarhandlerDrawerListener12 = drawerListener;

        if (drawerListener== null) {
          drawerListener= oldVarhandlerDrawerListener12 = new DrawerClickListener();
        }
        oldVarhandlerDrawerListener12.handler = handler;
        oldVarhandlerSelectFirstTabListener22 = selectFirstTabListener;

        if (selectFirstTabListener== null) {
          selectFirstTabListener= oldVarhandlerSelectFirstTabListener22 = new SelectFirstTabListener();
        }
        oldVarhandlerSelectFirstTabListener22.handler = handler;
        oldVarhandlerSelectSecondTabListener23 = selectSecondTabListener;

        if (selectSecondTabListener== null) {
          selectSecondTabListener= oldVarhandlerSelectSecondTabListener23 = new SelectSecondTabListener();
        }
        oldVarhandlerSelectSecondTabListener23.handler = handler;
        oldVarhandlerActionEListener6 = actionEListener;

        if (actionEListener== null) {
          actionEListener= oldVarhandlerActionEListener6 = new ActionEListener();
        }
        oldVarhandlerActionEListener6.handler = handler;
        oldVarhandlerActionGListener10 = actionGListener;

        if (actionGListener== null) {
          actionGListener= oldVarhandlerActionGListener10 = new ActionGListener();
        }
        oldVarhandlerActionGListener10.handler = handler;
        oldVarhandlerActionJListener13 = actionJListener;

        if (actionJListener== null) {
          actionJListener= oldVarhandlerActionJListener13 = new ActionJListener();
        }
        oldVarhandlerActionJListener13.handler = handler;
        oldVarhandlerActionHListener15 = actionHListener;

        if (actionHListener== null) {
          actionHListener= oldVarhandlerActionHListener15 = new ActionHListener();
        }
        oldVarhandlerActionHListener15.handler = handler;
        oldVarhandlerActionIListener17 = actionIListener;

        if (actionIListener== null) {
          actionIListener= oldVarhandlerActionIListener17 = new ActionIListener();
        }
        oldVarhandlerActionIListener17.handler = handler;
        oldVarhandlerMyWorkListener19 = myWorkListener;

        if (myWorkListener== null) {
          myWorkListener= oldVarhandlerMyWorkListener19 = new MyWorkClickListener();
        }
        oldVarhandlerMyWorkListener19.handler = handler;
        oldVarhandlerActionBListener2 = actionBListener;

        if (actionBListener== null) {
          actionBListener= oldVarhandlerActionBListener2 = new ActionBListener();
        }
        oldVarhandlerActionBListener2.handler = handler;
        oldVarhandlerGirlAvatarListener16 = girlAvatarListener;

        if (girlAvatarListener== null) {
          girlAvatarListener= oldVarhandlerGirlAvatarListener16 = new GirlAvatarClickListener();
        }
        oldVarhandlerGirlAvatarListener16.handler = handler;
        oldVarhandlerActionFListener14 = actionFListener;

        if (actionFListener== null) {
          actionFListener= oldVarhandlerActionFListener14 = new ActionFListener();
        }
        oldVarhandlerActionFListener14.handler = handler;
        oldVarhandlerRateAppListener8 = rateAppListener;

        if (rateAppListener== null) {
          rateAppListener= oldVarhandlerRateAppListener8 = new RateAppListener();
        }
        oldVarhandlerRateAppListener8.handler = handler;
        oldVarhandlerActionDListener4 = actionDListener;

        if (actionDListener== null) {
          actionDListener= oldVarhandlerActionDListener4 = new ActionDListener();
        }
        oldVarhandlerActionDListener4.handler = handler;
        oldVarhandlerActionAListener1 = actionAListener;

        if (actionAListener== null) {
          actionAListener= oldVarhandlerActionAListener1 = new ActionAListener();
        }
        oldVarhandlerActionAListener1.handler = handler;
        oldVarhandlerActionCListener3 = actionCListener;

        if (actionCListener== null) {
          actionCListener= oldVarhandlerActionCListener3 = new ActionCListener();
        }
        oldVarhandlerActionCListener3.handler = handler;
        oldVarhandlerBoyAvatarListener20 = boyAvatarListener;

        if (boyAvatarListener== null) {
          boyAvatarListener= oldVarhandlerBoyAvatarListener20 = new BoyAvatarClickListener();
        }
        oldVarhandlerBoyAvatarListener20.handler = handler;
      }
    }
    // Image and label pairs share one listener, so a click on either view runs the same action.
    // Feedback uses ActionD, share uses ActionH, developer page uses ActionI, privacy policy uses
    // ActionJ and rate app uses RateAppListener.
    if ((dirtyFlags & 0x3L) != 0) {
      // The boy containers one to three map to ActionA, B and C, and the girl containers one to
      // three to ActionE, F and G, each calling the matching choose method on the handler.
      this.boyOneContainer.setOnClickListener(oldVarhandlerActionAListener1);
      this.boyTwoContainer.setOnClickListener(oldVarhandlerActionBListener2);
      this.boyThreeContainer.setOnClickListener(oldVarhandlerActionCListener3);
      this.girlOneContainer.setOnClickListener(oldVarhandlerActionEListener6);
      this.girlTwoContainer.setOnClickListener(oldVarhandlerActionFListener14);
      this.girlThreeContainer.setOnClickListener(oldVarhandlerActionGListener10);
      this.feedbackImage.setOnClickListener(oldVarhandlerActionDListener4);
      this.shareAppImage.setOnClickListener(oldVarhandlerActionHListener15);
      this.developerPageImage.setOnClickListener(oldVarhandlerActionIListener17);
      this.privacyPolicyImage.setOnClickListener(oldVarhandlerActionJListener13);
      this.rateAppImage.setOnClickListener(oldVarhandlerRateAppListener8);
      this.myWorkLabel.setOnClickListener(oldVarhandlerMyWorkListener19);
      this.developerPageLabel.setOnClickListener(oldVarhandlerActionIListener17);
      this.privacyPolicyLabel.setOnClickListener(oldVarhandlerActionJListener13);
      this.rateAppLabel.setOnClickListener(oldVarhandlerRateAppListener8);
      this.shareAppLabel.setOnClickListener(oldVarhandlerActionHListener15);
      this.feedbackLabel.setOnClickListener(oldVarhandlerActionDListener4);
      this.girlAvatarLabel.setOnClickListener(oldVarhandlerGirlAvatarListener16);
      this.boyAvatarLabel.setOnClickListener(oldVarhandlerBoyAvatarListener20);
      // newAvatarContainer opens the choose dialog through DrawerClickListener, and the two saved
      // containers pass indexes 0 and 1 to showSavedImageDialog().
      this.newAvatarContainer.setOnClickListener(oldVarhandlerDrawerListener12);
      this.savedOneContainer.setOnClickListener(oldVarhandlerSelectFirstTabListener22);
      this.savedTwoContainer.setOnClickListener(oldVarhandlerSelectSecondTabListener23);
    }
  }

  /**
   * Listener classes call the handler without a null check; executeBindings() attaches them only when a handler
   * is present.
   */
  public static class ActionAListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseBoyOne();
    }
  }

  public static class ActionBListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseBoyTwo();
    }
  }

  public static class ActionCListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseBoyThree();
    }
  }

  public static class ActionDListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Shared by feedbackImage and feedbackLabel.
      this.handler.sendFeedback();
    }
  }

  public static class ActionEListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseGirlOne();
    }
  }

  public static class ActionFListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseGirlTwo();
    }
  }

  public static class ActionGListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      this.handler.chooseGirlThree();
    }
  }

  public static class ActionHListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Shared by shareAppImage and shareAppLabel.
      this.handler.shareApp();
    }
  }

  public static class ActionIListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Shared by developerPageImage and developerPageLabel.
      this.handler.openDeveloperPage();
    }
  }

  public static class ActionJListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Shared by privacyPolicyImage and privacyPolicyLabel.
      this.handler.openPrivacyPolicy();
    }
  }

  public static class RateAppListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // The package name is read at click time and appended to both the store-app URI and the web
      // fallback URL.
      String appPackageName = handler.activity.getPackageName();

      try {

        // If no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException and the catch opens the web page instead.
        handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
      } catch (ActivityNotFoundException anfe) {
        handler.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
      }
      // Reached after either branch starts an activity; an exception thrown by the fallback
      // startActivity would skip the sound.
      handler.activity.clickSound.start();
    }
  }

  public static class BoyAvatarClickListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Connectivity is checked first, so offline clicks never reach the avatar checks and get the
      // dialog below instead.
      if (AvatarResources.isNetworkConnected(handler.context)) {
        // Opens the list only when avatar parts are loaded and their count equals the number of
        // boy thumbnails. Example: 5 parts and 5 thumbnails open BoySeeAllActivity. 4 parts and 5
        // thumbnails, an empty list or a null list show the toast instead.
        if (BoyAvatarActivity.avatarParts != null && BoyAvatarActivity.avatarParts.size() > 0 && BoyAvatarActivity.avatarParts.size() == HomeActivity.boyThumbnails.size()) {
          // Request code 400 is also used for GirlSeeAllActivity, so a result handler cannot tell
          // the two screens apart by code alone; the click sound plays only when the screen opens.
          handler.activity.startActivityForResult(new Intent(handler.context, BoySeeAllActivity.class), 400);
          handler.activity.clickSound.start();
        }else
          Toast.makeText(handler.context, "Come back again!", Toast.LENGTH_SHORT).show();


      }else{
        // no-connection dialog: icon, title, not cancelable, message, then the "Close" and "Refresh" buttons
        AlertDialog.Builder networkAlert = new AlertDialog.Builder(handler.activity);
        networkAlert.setIcon(android.R.drawable.ic_dialog_alert);
        networkAlert.setTitle("Connection");
        networkAlert.setCancelable(false);
        networkAlert.setMessage("No Internet Connection,check your settings");
        // Both dialog buttons get listeners built from the handler; the girl path below uses
        // FinishAndStartListener and ResetAndStartListener instead of these Restart variants.
        FinishAndRestartListener closeListener = new FinishAndRestartListener(handler);
        networkAlert.setPositiveButton("Close", closeListener);
        ResetAndRestartListener refreshListener = new ResetAndRestartListener(handler);
        networkAlert.setNegativeButton("Refresh", refreshListener);
        // Because the dialog is not cancelable, the back key and taps outside it do not dismiss
        // it, so the user has to press Close or Refresh.
        networkAlert.show();
      }
    }
  }

  public static class DrawerClickListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      handler.activity.showChooseDialog();
      handler.activity.clickSound.start();
    }
  }

  public static class GirlAvatarClickListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Like the boy path, offline clicks skip the avatar checks and show the dialog.
      if (AvatarResources.isNetworkConnected(handler.context)) {
        // Same rule as the boy path, checked against avatarParts and girlThumbnails.
        if (GirlAvatarActivity.avatarParts!=null&&GirlAvatarActivity.avatarParts.size() > 0 && GirlAvatarActivity.avatarParts.size() == HomeActivity.girlThumbnails.size()) {
          // Same request code 400 as the boy list.
          handler.activity.startActivityForResult(new Intent(handler.context, GirlSeeAllActivity.class), 400);
          handler.activity.clickSound.start();
        } else
          Toast.makeText(handler.context, "Come back again!", Toast.LENGTH_SHORT).show();


      }else{
        // no-connection dialog: icon, title, not cancelable, message, then the "Close" and "Refresh" buttons
        AlertDialog.Builder networkAlert = new AlertDialog.Builder(handler.activity);
        networkAlert.setIcon(android.R.drawable.ic_dialog_alert);
        networkAlert.setTitle("Connection");
        networkAlert.setCancelable(false);
        networkAlert.setMessage("No Internet Connection,check your settings");
        // Uses the Start variants of the Finish and Reset listeners, unlike the boy path's Restart
        // variants.
        FinishAndStartListener closeListener = new FinishAndStartListener(handler);
        networkAlert.setPositiveButton("Close", closeListener);
        ResetAndStartListener refreshListener = new ResetAndStartListener(handler);
        networkAlert.setNegativeButton("Refresh", refreshListener);
        networkAlert.show();
      }
    }
  }

  public static class MyWorkClickListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Request code 1234 identifies the saved-work screen's result when it returns to the
      // activity.
      handler.activity.startActivityForResult(new Intent(handler.context, MyActivity.class), 1234);
      handler.activity.clickSound.start();
    }
  }

  public static class SelectFirstTabListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      // Index 0 opens the newest saved image; the second listener passes 1.
      handler.activity.showSavedImageDialog(0);
      handler.activity.clickSound.start();
    }
  }

  public static class SelectSecondTabListener implements android.view.View.OnClickListener{
    public HomeActivity.MenuHandler handler;
    @Override
    public void onClick(android.view.View arg0) {
      handler.activity.showSavedImageDialog(1);
      handler.activity.clickSound.start();
    }
  }
  @Override
  public void setHandler(HomeActivity.MenuHandler handler) {
    // Stored before the flag is raised, so the next executeBindings(), which reads handler after
    // taking the flags, sees this value.
    this.handler = handler;
    synchronized (this) {
      // Bit 0 alone is enough, since executeBindings() rewires on either bit.
      dirtyFlags |= 1L;
    }
    // Notifies observers under id 1, the same id that setVariable() matches.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from setHandler() or invalidateAll() until executeBindings() zeroes the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, so a pending bit 0 is replaced by bit 1; executeBindings()
      // handles both bits identically, so nothing is skipped.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The handler is the layout's one variable, under the id that setHandler notifies.
    if (1 == variableId) {
      setHandler((HomeActivity.MenuHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no fields are observed and a field change never triggers a
    // rebind.
    return false;
  }
}
