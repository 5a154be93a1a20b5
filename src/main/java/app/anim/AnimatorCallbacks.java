package app.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * The start and end of an animation and, on each frame, its animated value. Cancel and repeat do
 * nothing unless overridden.
 */
public interface AnimatorCallbacks extends Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    void onAnimationUpdate(Object value);

    @Override
    default void onAnimationUpdate(ValueAnimator animation) {
        onAnimationUpdate(animation.getAnimatedValue());
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
