/*
 * Checks that MainThreadHandler.mainDispatcher runs a dispatched block on the main looper. The
 * block records whether its own looper is the main one, and idling the main looper runs it before
 * the assertion.
 */
package app.handler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {
    @Test
    public void mainDispatcherRunsBlocksOnTheMainLooper() {
        AtomicBoolean ran = new AtomicBoolean();
        MainThreadHandler.mainDispatcher.dispatch(EmptyCoroutineContext.INSTANCE,
                () -> ran.set(Looper.myLooper() == Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }
}
