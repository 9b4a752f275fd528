package co.ixnovik.ixnovik.core.platform;

import android.widget.CheckBox;

/** CheckBox adapters the set-profile screen calls. */
public final class CheckBoxUtils {
    private CheckBoxUtils() {
    }

    /** Flags the box with the platform error icon while the error holds. */
    public static void setErrorIf(CheckBox checkBox, boolean error) {
        checkBox.setError(error ? "" : null);
    }

    /** Appends " *" to the label when required, like appendRequiredMarker for input layouts. */
    public static void appendRequiredMark(CheckBox checkBox, boolean required) {
        if (required) {
            checkBox.setText(checkBox.getText() + " *");
        }
    }
}
