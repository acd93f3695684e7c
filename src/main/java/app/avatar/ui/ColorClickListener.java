/*
 * Applies the tapped swatch's color to the adapter's preview image.
 */
package app.avatar.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // MULTIPLY scales each preview pixel by the color, so "#ffffff" leaves the image unchanged
        // and "#000000" turns it black.
        adapter.preview.setColorFilter(Color.parseColor(adapter.colors[position]), PorterDuff.Mode.MULTIPLY);
        adapter.preview.invalidate();
    }
}
