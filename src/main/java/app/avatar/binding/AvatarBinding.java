/*
 * Keeps the boy avatar screen's views in final fields, each set once from the matching constructor
 * argument, beside a public, mutable handler. The constructor first passes the binding component,
 * root and local field count to ViewDataBinding, because Java requires the super call before any
 * assignment. Only then does it copy the views one by one. The abstract setHandler leaves it to a
 * subclass how the handler is stored and used.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.dollavatarmaker.BoyAvatarActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Shared fields for the boy avatar screen; BoyAvatarBinding passes the views in the exact
 * parameter order below. The title row is passed but not kept.
 */
public abstract class AvatarBinding extends ViewDataBinding {
  public final AdView adView;

  public final ImageView backButton;

  public final ImageView saveButton;

  /**
   * The stacked layers; saving draws this view.
   */
  public final ConstraintLayout avatarView;

  /**
   * This beard layer is the one layer with no counterpart in GirlAvatarBindingBase. That class has
   * eyelashes and hairbands layers instead.
   */
  public final ImageView imgBeard;

  public final ImageView imgBackground;

  public final ImageView imgClothes;

  public final ImageView imgEarrings;

  public final ImageView imgEyes;

  public final ImageView imgEyebrows;

  public final ImageView imgFreckle;

  public final ImageView imgGlasses;

  public final ImageView imgHair;

  public final ImageView imgLip;

  public final ImageView imgNecklace;

  public final ImageView imgSkin;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final RecyclerView colorList;

  public final TabLayout tabLayout;

  /**
   * This text view takes the same parameter slot as categoryTitle in the girl base, just before
   * viewPager.
   */
  public final TextView txtCategory;

  public final ViewPager viewPager;

  /**
   * Null until setHandler runs.
   */
  public BoyAvatarActivity.ContextHolder handler;

  /**
   * Most of these parameters are ImageViews, and categoryTitleParent and avatarView are both
   * ConstraintLayouts, side by side. The compiler therefore accepts two of them swapped. Such a
   * swap only shows at run time, as a picture in the wrong layer field.
   */
  public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, AdView adView,
      ImageView backButton, ImageView saveButton, ConstraintLayout categoryTitleParent,
      ConstraintLayout avatarView, ImageView imgBeard, ImageView imgBackground, ImageView imgClothes,
      ImageView imgEarrings, ImageView imgEyes, ImageView imgEyebrows, ImageView imgFreckle,
      ImageView imgGlasses, ImageView imgHair, ImageView imgLip, ImageView imgNecklace,
      ImageView imgSkin, ImageView nextButton, ImageView prevButton, RecyclerView colorList,
      TabLayout tabLayout, TextView txtCategory, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.avatarView = avatarView;
    this.imgBeard = imgBeard;
    this.imgBackground = imgBackground;
    this.imgClothes = imgClothes;
    this.imgEarrings = imgEarrings;
    this.imgEyes = imgEyes;
    this.imgEyebrows = imgEyebrows;
    this.imgFreckle = imgFreckle;
    this.imgGlasses = imgGlasses;
    this.imgHair = imgHair;
    this.imgLip = imgLip;
    this.imgNecklace = imgNecklace;
    this.imgSkin = imgSkin;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.colorList = colorList;
    this.tabLayout = tabLayout;
    this.txtCategory = txtCategory;
    this.viewPager = viewPager;
  }

  /**
   * It takes BoyAvatarActivity.ContextHolder, so a holder from the girl screen cannot be set on
   * this binding.
   */
  public abstract void setHandler(BoyAvatarActivity.ContextHolder handler);
}
