package app.booking;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * A lifecycle-aware observable that delivers a value only once after it has been set.
 * <p>
 * An observer is only called when a new value was set with setValue(); a value that was already
 * delivered is not sent again.
 * <p>
 * Note that only one observer is going to be notified of each value.
 */
public class SingleLiveEvent extends MutableLiveData {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private static void dispatchIfPending(SingleLiveEvent event, Observer observer, Object value) {
        // compareAndSet lets only the first wrapped observer see each set value. The others get
        // nothing until the next setValue.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        Intrinsics.checkNotNullParameter((Object)owner, "owner");
        Intrinsics.checkNotNullParameter((Object)observer, "observer");
        // Every observer is wrapped, and all wrappers share the one pending flag.
        super.observe(owner, value -> dispatchIfPending(this, observer, value));
    }

    @Override
    public void setValue(Object value) {
        // The flag is raised before super.setValue runs, so any dispatch made during that call finds it
        // set.
        pending.set(true);
        super.setValue(value);
    }
}
