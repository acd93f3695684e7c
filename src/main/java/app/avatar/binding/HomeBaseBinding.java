/*
 * Declares the home screen binding's shared view references and its MenuHandler variable, which
 * HomeBinding fills in. The constructor receives views in a fixed positional order and passes the
 * component, root and local field count on to ViewDataBinding. It then stores the views it exposes
 * as final fields. setHandler() is left to the subclass, which stores the handler and schedules
 * the rebind that attaches click listeners.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.dollavatarmaker.HomeActivity;

public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ConstraintLayout boyOneContainer;

  public final ConstraintLayout boyTwoContainer;

  public final ConstraintLayout boyThreeContainer;

  public final ConstraintLayout loadingView;

  public final ConstraintLayout girlOneContainer;

  public final ConstraintLayout girlTwoContainer;

  public final ConstraintLayout girlThreeContainer;

  public final ImageView savedOneImage;

  public final ImageView savedTwoImage;

  public final ImageView feedbackImage;

  public final ImageView shareAppImage;

  public final ImageView developerPageImage;

  public final ImageView privacyPolicyImage;

  public final ImageView rateAppImage;

  public final ConstraintLayout newAvatarContainer;

  public final ConstraintLayout savedOneContainer;

  public final ConstraintLayout savedTwoContainer;

  public final View splashView;

  /**
   * Written by the subclass's setHandler() and read once at the start of each executeBindings();
   * while it is null, no click listeners are attached.
   */
  public HomeActivity.MenuHandler handler;

  /**
   * Parameters are matched by position to the casts in HomeBinding's private constructor. Swapping
   * two arguments of the same type still compiles but binds the wrong views.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout boyOneContainer, ConstraintLayout boyTwoContainer,
      ConstraintLayout boyThreeContainer, ConstraintLayout boyAvatarHeader,
      ConstraintLayout boyAvatarLayout, ConstraintLayout girlAvatarLayout,
      ConstraintLayout myWorkLayout, ConstraintLayout loadingView, ConstraintLayout girlOneContainer,
      ConstraintLayout girlTwoContainer, ConstraintLayout girlThreeContainer,
      ConstraintLayout girlAvatarHeader, ImageView savedOneImage, ImageView savedTwoImage,
      ImageView feedbackImage, ImageView shareAppImage, ImageView developerPageImage,
      ImageView privacyPolicyImage, ImageView rateAppImage, ConstraintLayout newAvatarContainer,
      ConstraintLayout savedOneContainer, ConstraintLayout savedTwoContainer,
      ConstraintLayout myWorkHeader, View splashView) {
    // _localFieldCount is the number of observable fields the binding watches; HomeBinding passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.boyOneContainer = boyOneContainer;
    this.boyTwoContainer = boyTwoContainer;
    this.boyThreeContainer = boyThreeContainer;
    this.loadingView = loadingView;
    this.girlOneContainer = girlOneContainer;
    this.girlTwoContainer = girlTwoContainer;
    this.girlThreeContainer = girlThreeContainer;
    this.savedOneImage = savedOneImage;
    this.savedTwoImage = savedTwoImage;
    this.feedbackImage = feedbackImage;
    this.shareAppImage = shareAppImage;
    this.developerPageImage = developerPageImage;
    this.privacyPolicyImage = privacyPolicyImage;
    this.rateAppImage = rateAppImage;
    this.newAvatarContainer = newAvatarContainer;
    this.savedOneContainer = savedOneContainer;
    this.savedTwoContainer = savedTwoContainer;
    this.splashView = splashView;
  }

  /**
   * Implementations store the handler, mark bit 0 dirty, notify observers and request a rebind.
   */
  public abstract void setHandler(HomeActivity.MenuHandler handler);
}
