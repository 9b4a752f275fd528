/*
 * Turns a ProgressCircle's arc from the angle it had at construction toward a target, setting the
 * angle and redrawing the circle at each frame.
 */
package co.ixnovik.ixnovik.features.home.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AngleAnimation extends Animation {
    private final ProgressCircle circle;

    private final float startAngle;
    private final float targetAngle;

    public AngleAnimation(final ProgressCircle circle, final int targetAngle) {
        startAngle = circle.getAngle();
        this.targetAngle = targetAngle;

        this.circle = circle;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        // Linear interpolation: with a start of 30 and a target of 270, an interpolatedTime of 0.5
        // gives 30 + 240 * 0.5 = 150.
        float angle = startAngle + (targetAngle - startAngle) * interpolatedTime;
        circle.setAngle(angle);
        circle.requestLayout();
        circle.invalidate();
    }
}
