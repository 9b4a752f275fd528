/*
 * Adapts Android's checked-change callback to CheckedCallback, adding the list position fixed at
 * construction, so one callback can tell which item's button changed.
 */
package app.ui.listener;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedCallback callback;

    final int position;

    public CheckedChangeListener(CheckedCallback checkedCallback, int position) {
        this.callback = checkedCallback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button and its state are forwarded unchanged, together with the stored position.
        this.callback.onItemChecked(this.position, compoundButton, isChecked);
    }

    public interface CheckedCallback {
        void onItemChecked(int position, CompoundButton button, boolean isChecked);
    }
}
