/*
 * Custom view that draws a 120-degree stroked arc starting at a settable angle. setAngle only
 * stores the value, so callers must request a redraw themselves, as AngleAnimation does.
 */
package co.ixnovik.ixnovik.features.home.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.ixnovik.ixnovik.R;

public class ProgressCircle extends View {

    private final Paint paint;
    private final RectF bounds;
    private float angle = 0;

    @SuppressWarnings("WeakerAccess")
    public ProgressCircle(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setStrokeWidth(10);

        bounds = new RectF(0, 0, 0, 0);
    }

    public float getAngle() {
        return angle;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Right and bottom both use the width, so the arc fits a square inset 10 pixels on each
        // side. On a 200-pixel-wide view the bounds run from 10,10 to 190,190, whatever the
        // height.
        bounds.set(10, 10, getWidth() - 10, getWidth() - 10);
        canvas.drawArc(bounds, angle, 120, false, paint);
    }

    public void setAngle(final float angle) {
        this.angle = angle;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
