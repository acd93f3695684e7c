/*
 * Forwards a tap on a girl thumbnail to the adapter's listener, with the row position fixed when
 * the listener was created.
 */
package app.avatar.ui;

import android.view.View;

public class GirlClickListener implements View.OnClickListener {
    public final GirlAdapter adapter;
    public final int position;

    public GirlClickListener(GirlAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onGirlSelected(position);
    }
}
