/*
 * Hides a view with GONE, so it frees its layout space, or shows it with VISIBLE, from one
 * boolean.
 */
package co.ixnovik.ixnovik.core.platform;

import android.view.View;

/** Binding adapter the custom-message screen calls. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setHidden(View view, boolean hidden) {
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
