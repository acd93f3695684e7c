/*
 * Forwards a tap on a boy thumbnail to the adapter's listener, with the row position fixed when
 * the listener was created.
 */
package app.avatar.ui;

import android.view.View;

public class BoyClickListener implements View.OnClickListener {
    public final BoyAdapter adapter;
    public final int position;

    public BoyClickListener(BoyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBoySelected(position);
    }
}
