package co.ixnovik.ixnovik.core.platform;

import android.view.View;

import com.github.jorgecastilloprz.FABProgressCircle;

/** Visibility adapters the bindings call. */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static void setGoneIf(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void setInvisibleIf(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setProgressShown(FABProgressCircle circle, boolean shown) {
        if (shown) {
            circle.show();
        } else {
            circle.hide();
        }
    }
}
