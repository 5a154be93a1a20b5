package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import v6.h_2;

public final class ThreadLocalRandomProvider extends y6.a_2 {
    @Override
    public Random c() {
        // The returned generator belongs to the calling thread; do not hand it to other threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        h_2.e(current, "current()");
        return current;
    }
}
