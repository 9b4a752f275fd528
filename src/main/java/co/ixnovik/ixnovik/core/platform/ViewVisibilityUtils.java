package co.ixnovik.ixnovik.core.platform;

import android.view.View;

import androidx.core.view.ViewKt;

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

    /** The circle makes its arc in its first measure, so the state is applied once it is laid out. */
    public static void setProgressShown(FABProgressCircle circle, boolean shown) {
        ViewKt.doOnLayout(circle, view -> {
            if (shown) {
                circle.show();
            } else {
                circle.hide();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
