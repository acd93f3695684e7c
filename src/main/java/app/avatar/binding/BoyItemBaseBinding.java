package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds only the item image; there is no handler or other bound variable.
 */
public abstract class BoyItemBaseBinding extends ViewDataBinding {
  public final ImageView itemImage;

  public BoyItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
  }

}
