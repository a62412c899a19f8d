/*
 * Draws a stroked arc that redraws itself on every animation frame while it is shown. In the first
 * phase each onDraw widens the arc by 8 degrees until it reaches 270. After that the sweep is held
 * at 270 and the start angle moves 8 degrees per frame. Calling setFirstAnimationOver(true) skips
 * straight to the turning phase.
 */
package com.evsaza.smarttts.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// An indeterminate circular spinner: its opening animation grows the arc, then the arc turns.
public class MaterialProgressBar extends View {
    private static final float SWEEP = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean firstAnimationOver;
    private float startAngle;
    private float sweepAngle;

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp converted to pixels, so it is 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#ff1e88e5"));
    }

    public void setFirstAnimationOver(boolean firstAnimationOver) {
        this.firstAnimationOver = firstAnimationOver;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke width keeps the stroked edge inside the view
        // instead of letting it be clipped at the bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (firstAnimationOver) {
            // The modulo keeps startAngle from 0 to 359, so 356 + 8 becomes 4.
            startAngle = (startAngle + 8) % 360;
            sweepAngle = SWEEP;
        } else {
            sweepAngle += 8;
            // Starting from 0, growth ends on the 34th frame, which is drawn at 272 degrees. The
            // next frame pins the sweep back to 270.
            firstAnimationOver = sweepAngle >= SWEEP;
        }
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        // New frames are requested only while the view is shown, so a hidden spinner stops
        // redrawing until something invalidates it again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
