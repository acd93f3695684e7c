/*
 * Keeps the girl avatar screen's views in final fields set once by the constructor, beside a
 * public handler typed to GirlAvatarActivity.ContextHolder. It has the same shape as the boy
 * screen's base, but its layers differ: eyelashes and hairbands are added, there is no beard, and
 * the layer fields end in Image. ViewDataBinding is set up by the super call before any view field
 * is stored.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.dollavatarmaker.GirlAvatarActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Shared fields for the girl avatar screen; GirlAvatarBinding passes the views in the exact
 * parameter order below. The title row is passed but not kept.
 */
public abstract class GirlAvatarBindingBase extends ViewDataBinding {
  public final AdView adView;

  public final ImageView backButton;

  public final ImageView saveButton;

  /**
   * The stacked layers; saving draws this view.
   */
  public final ConstraintLayout avatarView;

  public final ImageView backgroundImage;

  public final ImageView clothesImage;

  public final ImageView earringsImage;

  public final ImageView eyesImage;

  public final ImageView eyebrowsImage;

  /**
   * Together with hairbandsImage, this is one of the two layers that the boy base has no field
   * for.
   */
  public final ImageView eyelashesImage;

  public final ImageView freckleImage;

  public final ImageView glassesImage;

  public final ImageView hairImage;

  public final ImageView hairbandsImage;

  public final ImageView lipsImage;

  public final ImageView necklaceImage;

  public final ImageView skinImage;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final RecyclerView colorList;

  public final TabLayout tabLayout;

  /**
   * It fills the same slot as txtCategory in the boy base, the last view before viewPager.
   */
  public final TextView categoryTitle;

  public final ViewPager viewPager;

  /**
   * Null until setHandler runs.
   */
  public GirlAvatarActivity.ContextHolder handler;

  /**
   * The thirteen layer ImageViews come one after another between avatarView and nextButton, so the
   * compiler accepts any two of them swapped. A swap would only show as the wrong picture in the
   * wrong layer.
   */
  public GirlAvatarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageView backButton, ImageView saveButton,
      ConstraintLayout categoryTitleParent, ConstraintLayout avatarView, ImageView backgroundImage,
      ImageView clothesImage, ImageView earringsImage, ImageView eyesImage,
      ImageView eyebrowsImage, ImageView eyelashesImage, ImageView freckleImage,
      ImageView glassesImage, ImageView hairImage, ImageView hairbandsImage, ImageView lipsImage,
      ImageView necklaceImage, ImageView skinImage, ImageView nextButton, ImageView prevButton,
      RecyclerView colorList, TabLayout tabLayout, TextView categoryTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.avatarView = avatarView;
    this.backgroundImage = backgroundImage;
    this.clothesImage = clothesImage;
    this.earringsImage = earringsImage;
    this.eyesImage = eyesImage;
    this.eyebrowsImage = eyebrowsImage;
    this.eyelashesImage = eyelashesImage;
    this.freckleImage = freckleImage;
    this.glassesImage = glassesImage;
    this.hairImage = hairImage;
    this.hairbandsImage = hairbandsImage;
    this.lipsImage = lipsImage;
    this.necklaceImage = necklaceImage;
    this.skinImage = skinImage;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.colorList = colorList;
    this.tabLayout = tabLayout;
    this.categoryTitle = categoryTitle;
    this.viewPager = viewPager;
  }

  /**
   * Its parameter is GirlAvatarActivity.ContextHolder rather than the boy screen's holder, so each
   * screen's binding accepts only its own handler type.
   */
  public abstract void setHandler(GirlAvatarActivity.ContextHolder handler);
}
