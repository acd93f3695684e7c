/*
 * Connects the folder screen's back button to a MyActivity.ActivityCallback through a dirty-flag
 * cycle. The constructor maps four slots and calls invalidateAll(), and setHandler() raises bit 0.
 * executeBindings() installs one reused MyFolderBackListener when a callback is set, or null when
 * it is not. A click sends the owner activity back and plays its click sound.
 */
package app.avatar.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.MyActivity;

public class MyFolderBinding extends MyFolderBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slots 2 and 3 are found by id; slots 0 (root) and 1 (back button) are not in this map.
    VIEW_IDS.put(R.id.clHeader, 2);
    VIEW_IDS.put(R.id.rvMyFolder, 3);
  }

  // views
  public final ConstraintLayout rootLayout;
  // listeners
  public MyFolderBackListener backListener;

  // bit 0: handler changed, bit 1: rebind everything
  public long dirtyFlags = -1;

  public MyFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private MyFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows MyFolderBaseBinding's constructor: header from slot 2, back button from slot
    // 1, list from slot 3.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[3]
    );
    this.backButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last so the first executeBindings() wires the back button even without a handler.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MyActivity.ActivityCallback handler = this.handler;
    // Stays null without a callback, which clears the button's listener. Example: after the
    // constructor the flags are 2 and there is no callback, so null is installed. After
    // setHandler(c) the flags are 1, and the cached listener with activity c is installed.
    MyFolderBackListener oldVarhandlerBackListener4 = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if (handler != null) {
        oldVarhandlerBackListener4 = backListener;

        // Created on the first pass that has a callback and reused afterwards; later passes only
        // repoint its activity field.
        if (backListener== null) {
          backListener= oldVarhandlerBackListener4 = new MyFolderBackListener();
        }
        oldVarhandlerBackListener4.activity = handler;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.backButton.setOnClickListener(oldVarhandlerBackListener4);
    }
  }

  public static class MyFolderBackListener implements android.view.View.OnClickListener{
    public MyActivity.ActivityCallback activity;
    @Override
    public void onClick(android.view.View arg0) {
      // Relies on executeBindings() attaching this listener only when a callback is set.
      this.activity.owner.onBackPressed();
      this.activity.owner.clickSound.start();
    }
  }
  @Override
  public void setHandler(MyActivity.ActivityCallback handler) {
    this.handler = handler;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Id 3 is the one that setVariable() accepts.
    notifyPropertyChanged(3);
    super.requestRebind();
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
      // Assigns instead of ORing, so a pending bit 0 becomes bit 1, which executeBindings() treats
      // the same way.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The handler is the layout's one variable, under the id that setHandler notifies.
    if (3 == variableId) {
      setHandler((MyActivity.ActivityCallback) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
