/*
 * Binds a list item layout that declares no variables. The constructor maps the root and one image
 * out of the inflated tree and hands the image to ImageItemBaseBinding. The only state is a dirty
 * flag, so executeBindings() has nothing to write and just clears it.
 */
package app.avatar.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.colorart.dollavatarmaker.R;

public class BoyItemBinding extends ImageItemBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slot 1 is the view with id itemBoy, found through this map; slot 0 holds the root layout.
    VIEW_IDS.put(R.id.itemBoy, 1);
  }

  // views
  public final ConstraintLayout rootLayout;

  // bit 0: rebind everything
  public long dirtyFlags = -1;

  public BoyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 2 is the size of the bindings array, one past the highest slot index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private BoyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind, so hasPendingBindings() returns false until
      // invalidateAll() raises it again.
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
