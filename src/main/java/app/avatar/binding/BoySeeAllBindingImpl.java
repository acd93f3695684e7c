package app.avatar.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.BoySeeAllActivity;

public class BoySeeAllBindingImpl extends BoySeeAllBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Slot 2 is the header and slot 3 is the list. Slot 0 is rootLayout and slot 1 is the back
     * button, so the array needs 4 slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        viewsWithIds.put(R.id.clHeader, 2);
        viewsWithIds.put(R.id.rvBoy, 3);
    }
    /**
     * All bits are set at first. invalidateAll in the constructor replaces this with 0x2.
     */
    public long dirtyFlags = -1;

    public BoySeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    // bindings holds the views of the layout, found once by their indexes
    private BoySeeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header in slot 2 fills the superclass's root parameter, which the superclass does
        // not keep.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[1], (RecyclerView) bindings[3]);
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // true while some bindings still have to be executed
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(BoySeeAllActivity.ContextBinder handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Overwrites any pending 0x1. executeBindings() tests both bits together, so the back listener is still
        // rebound.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // attaches the back listener of the current handler to the back button
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under one lock, so a setHandler during the pass leaves a fresh bit for
        // hasPendingBindings() to report.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoySeeAllActivity.ContextBinder handler = this.handler;
        BackClickListener androidViewViewOnClickListenerNewBackClickListenerHandler = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the local stays null, and the back button loses its listener.
            if (handler != null) {
                if (backListener == null) {
                    backListener = new BackClickListener();
                    androidViewViewOnClickListenerNewBackClickListenerHandler = backListener;
                    backListener.handler = handler;
                } else {
                    androidViewViewOnClickListenerNewBackClickListenerHandler = backListener;
                    backListener.handler = handler;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(androidViewViewOnClickListenerNewBackClickListenerHandler);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        public BoySeeAllActivity.ContextBinder handler;

        @Override
        public void onClick(View view) {
            this.handler.activity.onBackPressed();
            this.handler.activity.tapSound.start();
        }
    }
    /**
     * Created once in executeBindings() and reused. Each pass only repoints its handler.
     */
    public BackClickListener backListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The handler is the layout's one variable, under the id that setHandler notifies.
        if (2 == variableId) {
            setHandler((BoySeeAllActivity.ContextBinder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
