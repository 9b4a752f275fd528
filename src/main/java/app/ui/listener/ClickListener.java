/*
 * Adapts View clicks to ClickCallback, adding the position fixed at construction, so one callback
 * can serve many items and tell which one was clicked.
 */
package app.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;

    final int position;

    public ClickListener(ClickCallback clickCallback, int position) {
        this.callback = clickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
