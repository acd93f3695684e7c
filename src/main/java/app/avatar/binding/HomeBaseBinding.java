package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.dollavatarmaker.HomeActivity;

/**
 * Shared fields for the home screen; subclasses pass the views in the exact parameter order below.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  public final ConstraintLayout containerA;

  public final ConstraintLayout containerB;

  public final ConstraintLayout containerC;

  public final ConstraintLayout containerD;

  public final ConstraintLayout containerE;

  public final ConstraintLayout containerF;

  public final ConstraintLayout containerG;

  public final ImageView imageA;

  public final ImageView imageB;

  public final ImageView imageC;

  public final ImageView imageD;

  public final ImageView imageE;

  public final ImageView imageF;

  public final ImageView imageG;

  public final ConstraintLayout containerH;

  public final ConstraintLayout containerI;

  public final ConstraintLayout containerJ;

  public final View divider;

  /**
   * Stays null until setHandler runs; click listeners read it through their own copy.
   */
  public HomeActivity.MenuHandler handler;

  /**
   * Every argument is positional and several share a type, so a misplaced argument compiles but
   * binds the wrong view.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerA, ConstraintLayout containerB, ConstraintLayout containerC,
      ConstraintLayout boyAvatarHeader, ConstraintLayout boyAvatarLayout, ConstraintLayout girlAvatarLayout,
      ConstraintLayout myWorkLayout, ConstraintLayout containerD, ConstraintLayout containerE,
      ConstraintLayout containerF, ConstraintLayout containerG, ConstraintLayout girlAvatarHeader,
      ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD, ImageView imageE,
      ImageView imageF, ImageView imageG, ConstraintLayout containerH, ConstraintLayout containerI,
      ConstraintLayout containerJ, ConstraintLayout myWorkHeader, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerA = containerA;
    this.containerB = containerB;
    this.containerC = containerC;
    this.containerD = containerD;
    this.containerE = containerE;
    this.containerF = containerF;
    this.containerG = containerG;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.imageF = imageF;
    this.imageG = imageG;
    this.containerH = containerH;
    this.containerI = containerI;
    this.containerJ = containerJ;
    this.divider = divider;
  }

  /**
   * Implementations store the handler and mark it changed so the next binding pass rewires the
   * clicks.
   */
  public abstract void setHandler(HomeActivity.MenuHandler handler);
}
