/*
 * Checks that a ListenerAnimator started with startWith gives its AnimatorCallbacks a start event,
 * then the animated float values, then an end event, in that order. Each callback is recorded into
 * one list. The main looper's queued work is run with idle() before the list is checked.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.os.Looper;

import app.anim.AnimatorCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerAnimatorTest {
    @Test
    public void startWithReportsStartEachValueAndEnd() {
        // Start and end are recorded as strings and each update as its boxed Float, so one list
        // keeps the order of all three kinds of callback.
        List<Object> events = new ArrayList<>();
        ListenerAnimator animator = new ListenerAnimator();
        animator.setFloatValues(0f, 1f);
        animator.setDuration(100);
        animator.startWith(new AnimatorCallbacks() {
            @Override
            public void onAnimationStart(Animator animation) {
                events.add("start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                events.add("end");
            }

            @Override
            public void onAnimationUpdate(Object value) {
                events.add(value);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start", events.get(0));
        // Only the first and last updates are checked: 0f and 1f, the two ends given to
        // setFloatValues. How many values fall between them depends on the frames run, so the
        // middle of the list is left unchecked.
        assertEquals(0f, events.get(1));
        assertEquals(1f, events.get(events.size() - 2));
        assertEquals("end", events.get(events.size() - 1));
    }
}
