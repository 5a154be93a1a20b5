/*
 * Builds Android value animators that report arc-drawing values through ArcUpdateListener. Each
 * animator writes one or two of the four listener slots and passes -1 in the rest.
 * createArcAnimatorSet runs a growing sweep beside a slow head rotation, then a retreat beside a
 * slow tail rotation. Over that run the first slot rises from 15 to 285 and falls back to 15,
 * while the second slot advances steadily. The linear and decelerate factories each drive one slot
 * and invalidate the view on every frame.
 */
package nz.co.zenlerio.components.fabbutton;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class FabAnimations {
    /**
     * The animators here fill only the slot they drive and pass -1 for every other argument, so -1
     * marks a slot that the current animator does not drive.
     */
    public interface ArcUpdateListener {
        void update(float v, float v1, float v2, float v3);
    }

    public static AnimatorSet createArcAnimatorSet(final View view, final float startRatio, int spinDuration, final ArcUpdateListener listener) {
        // Maps the start ratio onto an angle offset by -90: ratio 0 gives -90, ratio 0.5 gives 45,
        // and ratio 1 gives 180.
        float startAngle = 270 * startRatio + 270 - 360;

        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(15, 285);
        // Uses integer division: a spinDuration of 2000 gives a slice of 500 and phases of 250 ms
        // each, while any spinDuration under 8 yields zero-length phases.
        long slice = spinDuration / 4;
        long sweepAnimationDuration = slice / 2;
        sweepAnimator.setDuration(sweepAnimationDuration);
        sweepAnimator.setInterpolator(new DecelerateInterpolator(1));
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.update(value, -1, -1, -1);
                view.invalidate();
            }
        });
        // Advances the second slot by 90 over the first phase; for example, startRatio 0 runs from
        // 0 to 90. It does not invalidate the view itself and leaves redrawing to the sweep
        // animator running beside it.
        ValueAnimator slowHeadToMiddleAnimator = ValueAnimator.ofFloat((startRatio * 720) / 4, ((0.5f + startRatio) * 720) / 4);
        slowHeadToMiddleAnimator.setDuration(sweepAnimationDuration);

        slowHeadToMiddleAnimator.setInterpolator(new LinearInterpolator());
        slowHeadToMiddleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.update(-1, value, -1, -1);
            }
        });

        ValueAnimator retreatAnimator = ValueAnimator.ofFloat(startAngle, startAngle + 285 - 15);
        retreatAnimator.setDuration(sweepAnimationDuration);
        retreatAnimator.setInterpolator(new DecelerateInterpolator(1));
        retreatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // value climbs by 270 from startAngle, so the first slot shrinks from 285 back to
                // 15 while the raw value goes to the third slot; with startAngle -90, value moves
                // from -90 to 180.
                float currentAngle = startAngle + 285 - value;
                listener.update(currentAngle, -1, value, -1);
                view.invalidate();
            }
        });

        // Continues the second slot from where the head animator stopped, so the two halves
        // together advance it by 180 from startRatio * 180.
        ValueAnimator slowTailToMiddleAnimator = ValueAnimator.ofFloat(((0.5f + startRatio) * 720) / 4, ((1.0f + startRatio) * 720) / 4);
        slowTailToMiddleAnimator.setDuration(sweepAnimationDuration);

        slowTailToMiddleAnimator.setInterpolator(new LinearInterpolator());
        slowTailToMiddleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.update(-1, value, -1, -1);
            }
        });

        AnimatorSet set = new AnimatorSet();
        // The retreat pair starts when the head animator ends; since all four share one duration,
        // the set lasts two phases, spinDuration / 4 in total (500 ms for 2000).
        set.play(sweepAnimator).with(slowHeadToMiddleAnimator);
        set.play(retreatAnimator).with(slowTailToMiddleAnimator).after(slowHeadToMiddleAnimator);
        return set;
    }

    /**
     * Drives only the fourth slot, linearly over a fixed 500 ms.
     */
    public static ValueAnimator createLinearAnimator(final View view, float from, float to, final ArcUpdateListener listener) {
        ValueAnimator linearAnimator = ValueAnimator.ofFloat(from, to);
        linearAnimator.setDuration(500);
        linearAnimator.setInterpolator(new LinearInterpolator());
        linearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.update(-1, -1, -1, value);
                view.invalidate();
            }
        });
        return linearAnimator;
    }

    /**
     * Drives only the third slot over a fixed 5000 ms, easing out strongly with factor 2.
     */
    public static ValueAnimator createDecelerateAnimator(final View view, float from, float to, final ArcUpdateListener listener) {
        ValueAnimator decelerate = ValueAnimator.ofFloat(from, to);
        decelerate.setDuration(5000);
        decelerate.setInterpolator(new DecelerateInterpolator(2));
        decelerate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                listener.update(-1, -1, value, -1);
                view.invalidate();
            }
        });
        return decelerate;
    }

}
