/*
 * Draws the drawer-toggle arrow from DrawerArrowDrawable and then, unless hidden, adds a badge
 * circle near the top-right corner with an optional centered text label. The constructor sets up
 * three paints once from the context's colors: one for the outer ring, one for the inner fill, and
 * a bold, centered one for the label. setIndicatorVisible flips the visible flag and asks for a
 * redraw, and draw checks that flag on each pass.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import display.DisplayUtils;

import nz.co.zenlerio.components.R;

public class BadgeDrawable extends DrawerArrowDrawable {

    private Context context;
    private Paint ringPaint;
    private Paint fillPaint;
    private Paint textPaint;

    private String label;
    private boolean visible = true;

    public BadgeDrawable(Context context) {
        super(context);
        this.context = context;
        ringPaint = new Paint();
        ringPaint.setColor(ContextCompat.getColor(context, R.color.MonoChromePrimary));
        ringPaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(context, R.color.Error));
        fillPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.Error));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the drawable's intrinsic height, not its current bounds, so the label
        // does not rescale when the bounds change.
        textPaint.setTextSize(getIntrinsicHeight() * 0.2f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!visible)
            return;
        Rect bounds = getBounds();
        float padding = DisplayUtils.dpToPx(context, 2.0f);
        // Badge sits in the top-right corner of the drawable
        float x = bounds.width() * 0.9f - padding;
        float y = bounds.height() * 0.1f + padding;
        // With 100 by 100 bounds and padding p, the center lands at (90 - p, 10 + p), the ring
        // radius is 20 and the fill radius is 17.
        canvas.drawCircle(x, y, bounds.width() * 0.2f, ringPaint);
        // The 3px inset leaves a ring of ringPaint around the fillPaint fill.
        canvas.drawCircle(x, y, bounds.width() * 0.2f - 3, fillPaint);
        if (label != null && label.length() != 0) {
            Rect textBounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            int textHeight = textBounds.height();
            // Canvas draws text from its baseline, so shifting down by half the measured text
            // height roughly centers the label on the circle; the half uses integer division.
            canvas.drawText(label, x, y + textHeight / 2, textPaint);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        // Redraws only on an actual change, so repeated calls with the same value trigger no
        // redraw.
        if (this.visible != visible) {
            this.visible = visible;
            invalidateSelf();
        }
    }

}
