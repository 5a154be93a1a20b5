/*
 * A value animator that registers one callbacks object for both update and lifecycle events, then
 * starts.
 */
package app.animation;

import android.animation.ValueAnimator;

import app.anim.AnimatorCallbacks;

public class ListenerAnimator extends ValueAnimator {

    public void startWith(AnimatorCallbacks listener) {
        this.addUpdateListener(listener);
        this.addListener(listener);
        this.start();
    }
}
