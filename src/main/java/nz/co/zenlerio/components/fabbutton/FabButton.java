/*
 * Draws a filled circle and an icon inside the padding. While spinning with progress shown, it
 * also draws an arc around the circle's edge. spin() starts animators only when indeterminate is
 * set. These are an endless rotation plus arc animation sets that chain from each one's end, each
 * starting a quarter further on. resetIcon() and detaching cancel them, and resetIcon restores the
 * resting angles. onDraw adds startAngle, headOffset and rotation to place the arc, so the
 * animators only need to write those fields.
 */
package nz.co.zenlerio.components.fabbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button showing an icon, with a progress arc spinning around it while an action runs.
 * While spinning it shows the start icon; once reset it shows the end icon (or the start icon
 * again when showEndBitmap is off).
 */
public class FabButton extends View {

    /**
     * Passed as the duration of each arc animation set.
     */
    private static final int SPIN_DURATION = 4000;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private Drawable startDrawable;
    private Drawable endDrawable;
    private boolean indeterminate;
    private boolean showEndBitmap;
    private boolean shadow = true;
    /**
     * The arc is drawn only when both progressShown and spinning are true.
     */
    private boolean progressShown;
    private boolean spinning;

    /**
     * The resting arc is a 15° stub starting at −90°, the top of the circle on the canvas;
     * resetIcon restores these values.
     */
    private float sweepAngle = 15;
    private float headOffset;
    private float startAngle = -90;
    private float rotation;

    private AnimatorSet arcAnimator;
    private ValueAnimator rotateAnimator;

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // The ring is 3 dp wide; onDraw pulls the radius in by this width so the stroke stays
        // inside the view.
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GRAY);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        // Read only by spin, so a change takes effect at the next spin.
        this.indeterminate = indeterminate;
    }

    public void setShowEndBitmap(boolean showEndBitmap) {
        this.showEndBitmap = showEndBitmap;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        // Gives 6 dp of elevation when on, and none when off.
        setElevation(shadow ? 6 * getResources().getDisplayMetrics().density : 0);
    }

    /**
     * Whether the progress arc may be drawn while spinning.
     */
    public void showProgress(boolean show) {
        progressShown = show;
        invalidate();
    }

    public void setProgressStateDrawables(Drawable start, Drawable end) {
        startDrawable = start;
        endDrawable = end;
        invalidate();
    }

    /**
     * Starts the spinning arc (indeterminate) until resetIcon is called.
     */
    public void spin() {
        // Cancelling first stops repeated spin calls from stacking animators.
        stopAnimators();
        spinning = true;
        // Without indeterminate no animator runs, and the resting arc is drawn still while
        // spinning.
        if (indeterminate) {
            rotateAnimator = FabAnimations.createLinearAnimator(this, 0, 360, (v, v1, v2, v3) -> rotation = v3);
            // The rotation repeats until stopAnimators cancels it.
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.start();
            startArc(0);
        }
        invalidate();
    }

    private void startArc(final float startRatio) {
        arcAnimator = FabAnimations.createArcAnimatorSet(this, startRatio, SPIN_DURATION, (v, v1, v2, v3) -> {
            // A value of -1 in a slot leaves that angle as it is.
            if (v != -1) sweepAngle = v;
            if (v1 != -1) headOffset = v1;
            if (v2 != -1) startAngle = v2;
        });
        arcAnimator.addListener(new AnimatorListenerAdapter() {
            // Tracked per set, because cancel also ends the animation, and its end callback must
            // not then start the next arc.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && spinning) {
                    // Each new set starts a quarter further on, wrapping: 0, 0.25, 0.5, 0.75, then
                    // 0 again.
                    startArc((startRatio + 0.25f) % 1f);
                }
            }
        });
        arcAnimator.start();
    }

    public void resetIcon() {
        // The animators are cancelled before spinning is cleared, and the end callback checks both
        // flags, so no arc restarts.
        stopAnimators();
        spinning = false;
        sweepAngle = 15;
        headOffset = 0;
        startAngle = -90;
        rotation = 0;
        invalidate();
    }

    private void stopAnimators() {
        if (arcAnimator != null) {
            arcAnimator.cancel();
            arcAnimator = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless rotation when the view leaves the window.
        stopAnimators();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        // A fully transparent colour skips the circle.
        if (Color.alpha(circlePaint.getColor()) != 0) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
        // The start icon shows while spinning or when showEndBitmap is off; otherwise the end icon
        // shows.
        Drawable icon = spinning || !showEndBitmap ? startDrawable : endDrawable;
        if (icon != null) {
            // The icon fills the view inside its padding.
            icon.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            icon.draw(canvas);
        }
        if (spinning && progressShown) {
            ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc lies on the circle's edge, rotated by the sum of the three animated angles.
            canvas.drawArc(ringBounds, startAngle + headOffset + rotation, sweepAngle, false, ringPaint);
        }
    }
}
