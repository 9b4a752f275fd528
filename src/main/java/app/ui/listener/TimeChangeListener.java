/*
 * Adapts TimePicker changes to TimeCallback, adding the position fixed at construction, so a
 * shared callback knows which item's picker changed.
 */
package app.ui.listener;

import android.widget.TimePicker;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    final TimeCallback callback;

    final int position;

    public TimeChangeListener(TimeCallback timeCallback, int position) {
        this.callback = timeCallback;
        this.position = position;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // The hour and minute are forwarded as the picker reports them.
        this.callback.onItemTimeChanged(this.position, timePicker, hourOfDay, minute);
    }

    public interface TimeCallback {
        void onItemTimeChanged(int position, TimePicker timePicker, int hourOfDay, int minute);
    }
}
