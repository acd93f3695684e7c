/*
 * Base binding for the girl see-all screen. It keeps the back button and girl list view that a
 * subclass passes in, together with a public ListenerHolder handler field. setHandler is left
 * abstract, so each subclass decides how a new handler is stored and rebound.
 */
package app.avatar.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dollavatarmaker.GirlSeeAllActivity;

public abstract class GirlSeeAllBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RecyclerView girlList;

    public GirlSeeAllBinding(Object obj, View root, int bindingRoot, ConstraintLayout clHeader,
                                  ImageView imageView, RecyclerView recyclerView) {
        super(obj, root, bindingRoot);
        this.backButton = imageView;
        this.girlList = recyclerView;
    }

    public GirlSeeAllActivity.ListenerHolder handler;

    public abstract void setHandler(GirlSeeAllActivity.ListenerHolder handler);

}
