/*
 * Runs ImageViewTarget under Robolectric against a real ImageView. It checks which drawable ends
 * up in the view after each load callback, and whether an Animatable resource is started and
 * stopped. The anonymous target writes straight to the view in b and setDrawable, so
 * view.getDrawable() shows exactly what the target set.
 */
package b.b.a.s.j;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.NoTransition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTargetTest {
    /** An animated drawable that only remembers whether it runs. */
    public static class Spinner extends ColorDrawable implements Animatable {
        public boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    /** The drawable target, as Glide's callers would make it. */
    public static ImageViewTarget<Drawable> target(ImageView view) {
        return new ImageViewTarget<Drawable>(view) {
            @Override
            public void b(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public Drawable getCurrentDrawable() {
                return view.getDrawable();
            }

            @Override
            public void setDrawable(Drawable drawable) {
                view.setImageDrawable(drawable);
            }
        };
    }

    @Test
    public void placeholderErrorAndClearedDrawablesReachTheView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageViewTarget<Drawable> target = target(view);
        Drawable placeholder = new ColorDrawable(1);
        Drawable error = new ColorDrawable(2);
        target.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());
        target.onLoadFailed(error);
        assertSame(error, view.getDrawable());
        // NoTransition returns false, so this load goes through b. The next call replaces it
        // before anything is checked.
        target.onResourceReady(new ColorDrawable(3), NoTransition.get());
        // A transition that shows the resource itself runs instead of the plain set.
        Drawable faded = new ColorDrawable(5);
        target.onResourceReady(faded, (current, adapter) -> {
            adapter.setDrawable(current);
            return true;
        });
        assertSame(faded, view.getDrawable());
        // A null placeholder is written as is, which empties the view.
        target.onLoadCleared(null);
        assertNull(view.getDrawable());
    }

    @Test
    public void aLoadedAnimatableRunsWhileStartedAndAnotherResourceForgetsIt() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageViewTarget<Drawable> target = target(view);
        Spinner spinner = new Spinner();
        // With a null transition, b sets the spinner, and a sees an Animatable, keeps it in h and
        // starts it.
        target.onResourceReady(spinner, null);
        assertSame(spinner, view.getDrawable());
        assertTrue(spinner.running);
        target.onStop();
        assertFalse(spinner.running);
        target.onStart();
        assertTrue(spinner.running);
        // Clearing stops the spinner through h before a(null) forgets it.
        target.onLoadCleared(new ColorDrawable(1));
        assertFalse(spinner.running);

        // Loading the spinner again restarts it and makes it h. The plain ColorDrawable then
        // replaces h without stopping it, so onStop no longer reaches the spinner and it keeps
        // running.
        target.onResourceReady(spinner, null);
        target.onResourceReady(new ColorDrawable(4), null);
        target.onStop();
        assertTrue(spinner.running);
        assertNull(target.h);
    }
}
