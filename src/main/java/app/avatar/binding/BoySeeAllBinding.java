/*
 * Base binding for the boy see-all screen. It keeps the back button, the boy list view and a
 * public handler field, and leaves setHandler to BoySeeAllBindingImpl, which stores the handler,
 * raises a dirty bit and schedules the pass that attaches the back listener.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dollavatarmaker.BoySeeAllActivity;

public abstract class BoySeeAllBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final RecyclerView boyList;

    public BoySeeAllBinding(Object object, View view, int bindingRoot, ConstraintLayout root, ImageView backButton, RecyclerView boyList) {
        super(object, view, bindingRoot);
        this.backButton = backButton;
        this.boyList = boyList;
    }

    public BoySeeAllActivity.ContextBinder handler;

    public abstract void setHandler(BoySeeAllActivity.ContextBinder handler);
}
