/*
 * Shows a title-less, non-cancelable dialog whose progress bar counts down from 1000 to 0 over the
 * given duration. When the countdown ends, it tells the listener and closes itself. Dismissing
 * earlier clears the listener, so the callback never fires once the dialog has been closed by
 * hand.
 */
package co.ixnovik.ixnovik.features.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import app.databinding.CountdownDialogBinding;

public class TimedProgressDialog extends Dialog {

    private CountdownListener listener;
    private CountdownDialogBinding binding;
    /**
     * Length of the countdown in milliseconds, passed to the animator's setDuration.
     */
    private long duration;

    public interface CountdownListener {
        void onCountdownFinished();
    }

    public TimedProgressDialog(Context context, int title,
                               int message, CountdownListener listener, long duration) {
        super(context);
        this.listener = listener;
        this.duration = duration;

        // Must be called before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // inflate counter view
        binding = CountdownDialogBinding.inflate(getLayoutInflater());
        binding.setTitle(context.getString(title));
        binding.setMessage(context.getString(message));

        setContentView(binding.getRoot());
        // Without cancel, the only way to close the dialog early is a call to dismiss().
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Cleared first, so that if the animation ends later, it finds no listener and just calls
        // dismiss again.
        listener = null;
        super.dismiss();
    }

    @Override
    public void show() {
        // Animates the bar's "progress" property from 1000 down to 0. With the decelerate
        // interpolator, the bar drops fast at first and slows toward the end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", new int[]{1000, 0});
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // no operation
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Null after an earlier dismiss, so in that case no callback is made.
                if (listener != null) listener.onCountdownFinished();
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // no operation
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // no operation
            }
        });

        // start animation
        progressAnimator.start();
        // The countdown starts before the dialog is shown, so each show() starts a new, full
        // countdown.
        super.show();
    }
}
