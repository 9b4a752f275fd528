/*
 * Adapts the data-binding text-changed hook to TextCallback, adding the position fixed at
 * construction, so one callback can serve many item fields.
 */
package app.ui.listener;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    final TextCallback callback;

    final int position;

    public TextChangeListener(TextCallback textCallback, int position) {
        this.callback = textCallback;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // start, before and count are passed through unchanged.
        this.callback.onItemTextChanged(this.position, charSequence, start, before, count);
    }

    public interface TextCallback {
        void onItemTextChanged(int position, CharSequence text, int start, int before, int count);
    }
}
