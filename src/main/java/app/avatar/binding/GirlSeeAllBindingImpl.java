/*
 * Binds the girl see-all screen's back button to a GirlSeeAllActivity.ListenerHolder. The
 * constructor maps four view slots, clears their tags and calls invalidateAll(), while
 * setHandler() stores the holder and raises bit 0. On either bit, executeBindings() snapshots and
 * clears the flags under the lock. It then installs one cached GirlSeeAllBackListener pointed at
 * the current holder, or installs null when no holder is set. A click calls back into the holder's
 * owner activity.
 */
package app.avatar.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.GirlSeeAllActivity;

public class GirlSeeAllBindingImpl extends GirlSeeAllBinding  {

    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots 2 and 3 are found by id; slots 0 (root) and 1 (back button) are not in this map.
        sparseIntArray.put(R.id.clHeader, 2);
        sparseIntArray.put(R.id.rvGirl, 3);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public GirlSeeAllBackListener backListener;

    // bit 0: handler changed, bit 1: rebind everything
    public long dirtyFlags = -1;

    public GirlSeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private GirlSeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows GirlSeeAllBinding's constructor: header from slot 2, back button
        // from slot 1, list from slot 3.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
        );
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so the first executeBindings() sees bit 1 and sets the back button's listener, even before
        // any handler is set.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under one lock means a setHandler() that lands after this
        // point raises a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GirlSeeAllActivity.ListenerHolder handler = this.handler;
        // Stays null when no holder is set, so the button's click listener is cleared rather than
        // left on an old holder. Example: right after the constructor the flags are 2 and the
        // handler is null, so the button gets null. After setHandler(h) the flags are 1, and the
        // button gets the cached listener with activity h.
        GirlSeeAllBackListener oldVarhandlerBackListener8 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    oldVarhandlerBackListener8 = backListener;

                    // Created once and reused; a later setHandler(h2) only repoints the existing
                    // listener's activity field.
                    if (backListener== null) {
                        backListener= oldVarhandlerBackListener8 = new GirlSeeAllBackListener();
                    }
                    oldVarhandlerBackListener8.activity = handler;
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(oldVarhandlerBackListener8);
        }
    }

    public static class GirlSeeAllBackListener implements android.view.View.OnClickListener{
        public GirlSeeAllActivity.ListenerHolder activity;
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes activity is set; executeBindings() attaches this listener only when a handler is present.
            activity.owner.onBackPressed();
            activity.owner.tapSound.start();
        }
    }
    @Override
    public void setHandler(GirlSeeAllActivity.ListenerHolder handler) {
        // The handler is stored before the flag is raised, so the next executeBindings() reads the new value.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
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
            // Assigns instead of ORing, so a pending bit 0 is replaced; executeBindings() treats
            // bits 0 and 1 the same, so no work is lost.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The handler is the layout's one variable, under the id that setHandler notifies.
        if (2 == variableId) {
            setHandler((GirlSeeAllActivity.ListenerHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
