package b.b.a.s.j;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a resource in an ImageView. When that resource is Animatable it is kept in h, so the
 * lifecycle callbacks onStart and onStop can start and stop it.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    public Animatable h;

    public ImageViewTarget(ImageView view) {

        super(view);

    }

    @Override
    public void onLoadStarted(Drawable placeholder) {

        super.onLoadStarted(placeholder);

        b((Z) null);

        a((Z) null);

        ((ImageView) view).setImageDrawable(placeholder);

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

        super.onLoadFailed(errorDrawable);

        b((Z) null);

        a((Z) null);

        ((ImageView) view).setImageDrawable(errorDrawable);

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

        super.onLoadCleared(placeholder);

        // Stops a running animation before the placeholder replaces it. The a(null) call below
        // then clears h.
        if (h != null)

            h.stop();

        b((Z) null);

        a((Z) null);

        ((ImageView) view).setImageDrawable(placeholder);

    }

    @Override
    public void onResourceReady(Z z, Transition<? super Z> transition) {

        // A transition that shows the resource itself takes the place of b(z).
        if (transition == null || !transition.transition(z, this))

            b(z);

        a(z);

    }

    public abstract void b(Z z);

    /**
     * Any value that is not Animatable, null included, clears h. After that, onStart and onStop do nothing.
     */
    public final void a(Z z) {

        if (z instanceof Animatable) {

            h = (Animatable) z;

            h.start();

        } else {

            h = null;

        }

    }

    @Override
    public void onStart() {

        if (h != null)

            h.start();

    }

    @Override
    public void onStop() {

        if (h != null)

            h.stop();

    }

}
