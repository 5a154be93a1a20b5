/*
 * Draws a track ring and, over it, a round-capped arc for the stored percent. setPercent stores
 * the value and invalidates, and onDraw turns it into the arc on the next frame. Call
 * setFinalValue and setFinalPercent before startProgressAnimation, which reads them once and runs
 * one ValueAnimator. Restarting, clearAnimation and detaching each cancel that animator, so only
 * one run writes to the ring and its TextView.
 */
package nz.co.zenlerio.components.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import nz.co.zenlerio.components.R;

/**
 * A ring filled clockwise from the top to a percentage (100 and more is a full ring).
 * startProgressAnimation fills it from empty to the final percentage while a TextView counts up
 * to the final value.
 */
public class RingProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float percent;
    private float finalPercent;
    private int finalValue;
    private ValueAnimator animator;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.MonoChromeSecondary30));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.Secondary));
    }

    public void setFinalValue(int finalValue) {
        this.finalValue = finalValue;
    }

    public void setFinalPercent(float finalPercent) {
        this.finalPercent = finalPercent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void startProgressAnimation(final TextView valueText) {
        cancelProgressAnimation();
        // Copied at start, so setters called during a run only affect the next run.
        final int value = finalValue;
        final float target = finalPercent;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(getResources().getInteger(R.integer.ringPopAnimationTime));
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // Both follow the same fraction: value 42 and target 80 at fraction 0.5 give percent
            // 40 and text "21".
            setPercent(target * fraction);
            valueText.setText(String.valueOf(Math.round(value * fraction)));
        });
        animator.start();
    }

    /** Also stops a running progress animation, so it doesn't write over a cleared ring. */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        cancelProgressAnimation();
    }

    private void cancelProgressAnimation() {
        if (animator != null) {
            animator.cancel();
            // Nulled so a second cancel, such as a detach after clearAnimation, does nothing.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side inside the padding, and the stroke is 8% of that side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size * 0.08f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // The square is centred in the padded area and inset by half the stroke, since a stroke is
        // drawn centred on its path: 200×100 with no padding gives size 100, stroke 8 and bounds
        // 54,4 to 146,96.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);
        // Percent is clamped to 0..100 before scaling: 25 sweeps 90°, 150 sweeps 360°, and a
        // negative value draws no arc. The arc starts at -90°, the top, and runs clockwise.
        float sweep = 360f * Math.max(0f, Math.min(percent, 100f)) / 100f;
        if (sweep > 0f) {
            canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        }
    }
}
