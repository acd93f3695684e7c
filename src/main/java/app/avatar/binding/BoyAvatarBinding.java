/*
 * Wires the boy avatar editor layout to a BoyAvatarActivity.ContextHolder. The constructors find
 * every view once through mapBindings and hand them to the parent binding. setHandler and
 * invalidateAll record dirty bits and ask for a rebind, and executeBindings() later turns those
 * bits into click listeners on the previous, next, save and back buttons. Each listener reaches
 * the activity through the same handler, so listeners are attached only when a handler exists.
 * dirtyFlags, guarded by this object's lock, is the only state passed from the setters to the
 * binding pass.
 */
package app.avatar.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.colorart.dollavatarmaker.R;
import com.example.dollavatarmaker.BoyAvatarActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class BoyAvatarBinding extends AvatarBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slots 0 to 4 are
     * not listed here: the constructor reads the root from slot 0 and passes slots 1 to 4 to the
     * parent as the button ImageViews. Every index here must stay below the slot count of 24 given
     * in the public constructor.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static  {
        viewsWithIds.put(R.id.clParent, 5);
        viewsWithIds.put(R.id.imgBg, 6);
        viewsWithIds.put(R.id.imgSkin, 7);
        viewsWithIds.put(R.id.imgClothe, 8);
        viewsWithIds.put(R.id.imgEye, 9);
        viewsWithIds.put(R.id.imgEyebrow, 10);
        viewsWithIds.put(R.id.imgLip, 11);
        viewsWithIds.put(R.id.imgFreckle, 12);
        viewsWithIds.put(R.id.imgGlasses, 13);
        viewsWithIds.put(R.id.imgNecklace, 14);
        viewsWithIds.put(R.id.imgEarring, 15);
        viewsWithIds.put(R.id.imgHair, 16);
        viewsWithIds.put(R.id.imgBeard, 17);
        viewsWithIds.put(R.id.tabs, 18);
        viewsWithIds.put(R.id.rv_hairColor, 19);
        viewsWithIds.put(R.id.categoryTitleParent, 20);
        viewsWithIds.put(R.id.textCategoryName, 21);
        viewsWithIds.put(R.id.viewPager, 22);
        viewsWithIds.put(R.id.adView, 23);
    }
    /**
     * Each listener is created on the first binding pass that has a handler and is then reused;
     * later passes only repoint its handler field.
     */
    public NextClickListener nextListener;
    public PrevClickListener prevListener;
    public SaveClickListener saveListener;
    public BackClickListener backListener;
    /**
     * Starts with every bit set. The constructor then replaces it with 0x2 through invalidateAll.
     */
    public long dirtyFlags = -1;

    public BoyAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is the slot count, one more than the highest index, which is 23 for the ad view.
        // Registering a view with a higher index in viewsWithIds means raising this number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewsWithIds));
    }

    // bindings holds the views of the layout, found once by their indexes
    private BoyAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The positional order must match the parent constructor's parameters. If the layout has a
        // view of another type at one of these slots, the cast fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0, (AdView) bindings[23], (ImageView) bindings[3], (ImageView) bindings[4],
                (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[5], (ImageView) bindings[17],
                (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[15], (ImageView) bindings[9],
                (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[16],
                (ImageView) bindings[11], (ImageView) bindings[14], (ImageView) bindings[7], (ImageView) bindings[1],
                (ImageView) bindings[2], (RecyclerView) bindings[19], (TabLayout) bindings[18],
                (TextView) bindings[21], (ViewPager) bindings[22]);
        // Clears the tags on the button views now that they are held as fields.
        this.prevButton.setTag(null);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, where the data
        // binding library looks it up to return the existing binding for that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Makes the first executeBindings() pass attach listeners. If no handler is set yet, that pass gives the
        // buttons null listeners.
        invalidateAll();
    }

    // true while some bindings still have to be executed
    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers in setHandler, invalidateAll and executeBindings(), so a flag set on
        // another thread is seen here.
        synchronized (this) {
            // Right after construction this is 0x2, and it stays nonzero until the first
            // executeBindings() clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The handler is stored before bit 0x1 is raised, so the pass that requestRebind schedules
     * reads the new value. notifyPropertyChanged(2) uses the same id that setVariable accepts.
     */
    @Override
    public void setHandler(BoyAvatarActivity.ContextHolder handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Overwrites instead of OR-ing, so a pending 0x1 is dropped. executeBindings() tests both bits together,
        // so the rebind still happens.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // attaches the click listeners of the current handler to the buttons
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step. A setHandler that lands during the pass
        // leaves a fresh bit for hasPendingBindings() to report instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all four listeners in this pass get the same handler even if setHandler
        // replaces the field in the meantime.
        BoyAvatarActivity.ContextHolder handler = this.handler;
        // These stay null when handler is null. The second block below then sets null listeners,
        // and clicks on the buttons do nothing.
        NextClickListener androidViewViewOnClickListenerNewNextClickListenerHandler = null;
        PrevClickListener androidViewViewOnClickListenerNewPrevClickListenerHandler = null;
        SaveClickListener androidViewViewOnClickListenerNewSaveClickListenerHandler = null;
        BackClickListener androidViewViewOnClickListenerNewBackClickListenerHandler = null;

        // Mask 0x3 covers both the 0x1 from setHandler and the 0x2 from invalidateAll. Example:
        // after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs. A pass
        // that finds the flags already cleared to 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                // Each listener is built only once, and only its handler field changes afterward.
                // Repeated handler changes therefore allocate nothing and keep the same listener
                // object on each button.
                if (nextListener == null) {
                    nextListener = new NextClickListener();
                    androidViewViewOnClickListenerNewNextClickListenerHandler = nextListener;
                    nextListener.handler = handler;
                } else {
                    androidViewViewOnClickListenerNewNextClickListenerHandler = nextListener;
                    nextListener.handler = handler;
                }

                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                    androidViewViewOnClickListenerNewSaveClickListenerHandler = saveListener;
                    saveListener.handler = handler;
                } else {
                    androidViewViewOnClickListenerNewSaveClickListenerHandler = saveListener;
                    saveListener.handler = handler;
                }

                if (prevListener == null) {
                    prevListener = new PrevClickListener();
                    androidViewViewOnClickListenerNewPrevClickListenerHandler = prevListener;
                    prevListener.handler = handler;
                } else {
                    androidViewViewOnClickListenerNewPrevClickListenerHandler = prevListener;
                    prevListener.handler = handler;
                }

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

        // Same test as above, so the buttons get new listeners whenever the flags were dirty, even
        // with a null handler. In that case any earlier listeners are replaced by null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(androidViewViewOnClickListenerNewBackClickListenerHandler);

            this.saveButton.setOnClickListener(androidViewViewOnClickListenerNewSaveClickListenerHandler);

            this.prevButton.setOnClickListener(androidViewViewOnClickListenerNewPrevClickListenerHandler);

            this.nextButton.setOnClickListener(androidViewViewOnClickListenerNewNextClickListenerHandler);
        }
    }

    public static class PrevClickListener implements View.OnClickListener {
        public BoyAvatarActivity.ContextHolder handler;

        @Override
        public void onClick(View view) {

            // handler is not null-checked here, because executeBindings() only attaches this listener when a
            // handler exists.
            int currItem = this.handler.activity.binding.viewPager.getCurrentItem();
            // Stops at page 0. Example: on page 0 nothing moves, and on page 3 the pager goes to
            // page 2. The tap sound below plays either way.
            if (currItem > 0) {
                this.handler.activity.binding.viewPager.setCurrentItem(currItem - 1);
            }
            BoyAvatarActivity.tapSound.start();
        }
    }

    public static class NextClickListener implements View.OnClickListener {
        public BoyAvatarActivity.ContextHolder handler;

        @Override
        public void onClick(View view) {

            int currItem = this.handler.activity.binding.viewPager.getCurrentItem();
            // The last page index is categories.length - 1. With 5 categories, page 4 stays put
            // and page 3 moves to 4. The tap sound plays even when the page does not change.
            if (currItem < BoyAvatarActivity.categories.length - 1) {
                this.handler.activity.binding.viewPager.setCurrentItem(currItem + 1);
            }
            BoyAvatarActivity.tapSound.start();
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        public BoyAvatarActivity.ContextHolder handler;

        @Override
        public void onClick(View view) {

            // Back navigation goes through the activity's onBackPressed, so any override there
            // runs first. The tap sound is started only after that call returns.
            this.handler.activity.onBackPressed();
            BoyAvatarActivity.tapSound.start();
        }
    }

    public static class SaveClickListener implements View.OnClickListener {
        public BoyAvatarActivity.ContextHolder handler;

        @Override
        public void onClick(View view) {
            BoyAvatarActivity act = this.handler.activity;

            // This listener only reads isSaved and never changes it. A second click after a save
            // has started takes this branch again until the flag changes.
            if (!act.isSaved) {
                act.binding.avatarView.setDrawingCacheEnabled(true);
                act.binding.avatarView.buildDrawingCache();
                // The cache bitmap is copied into a mutable ARGB_8888 bitmap before the cache is
                // disabled, because disabling the drawing cache releases the bitmap it handed out.
                Bitmap bmp = act.binding.avatarView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                act.binding.avatarView.setDrawingCacheEnabled(false);
                // SaveAvatarTask is an inner class of the activity, so it is created through act.
                act.new SaveAvatarTask(bmp).execute();
            } else {
                Toast.makeText(this.handler.context, "Image already saved!", Toast.LENGTH_SHORT).show();
            }
            BoyAvatarActivity.tapSound.start();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The handler is the layout's one variable, under the id that setHandler notifies.
        if (2 == variableId) {
            setHandler((BoyAvatarActivity.ContextHolder) variable);
            return true;
        }
        // Any other id returns false, which reports that the variable does not belong to this
        // layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to an observed field never marks this binding dirty; only
        // setHandler and invalidateAll do.
        return false;
    }
}
