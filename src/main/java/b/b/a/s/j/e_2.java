package b.b.a.s.j;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a resource in an ImageView. When that resource is Animatable it is kept in h, so the
 * lifecycle callbacks n and k can start and stop it.
 */
public abstract class e_2<Z> extends i<ImageView, Z> implements b.b.a.s.k.b_2.a_2 {

    public Animatable h;

    public e_2(ImageView view) {

        super(view);

    }

    @Override
    public void a(Drawable placeholder) {

        super.a(placeholder);

        b((Z) null);

        a((Z) null);

        ((ImageView) b_4).setImageDrawable(placeholder);

    }

    @Override
    public void b(Drawable errorDrawable) {

        super.b(errorDrawable);

        b((Z) null);

        a((Z) null);

        ((ImageView) b_4).setImageDrawable(errorDrawable);

    }

    @Override
    public void c(Drawable placeholder) {

        super.c(placeholder);

        // Stops a running animation before the placeholder replaces it. The a(null) call below
        // then clears h.
        if (h != null)

            h.stop();

        b((Z) null);

        a((Z) null);

        ((ImageView) b_4).setImageDrawable(placeholder);

    }

    @Override
    public void a(Z z, b.b.a.s.k.b_2<? super Z> transition) {

        if (transition != null) {

            // Only checks the transition's type; the result is not used.
            b.b.a.s.k.a_2<? super Z> checkedTransition = (b.b.a.s.k.a_2<? super Z>) transition;

        }

        b(z);

        a(z);

    }

    public abstract void b(Z z);

    /**
     * Any value that is not Animatable, null included, clears h. After that, n and k do nothing.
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
    public void n() {

        if (h != null)

            h.start();

    }

    @Override
    public void k() {

        if (h != null)

            h.stop();

    }

}
