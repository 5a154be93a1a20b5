package nz.co.torlalio;

import android.content.Context;

import v6.f_2;
import v6.h_2;

public abstract class AppContextHelper {

    public static final Companion companion = new Companion(null);

    /**
     * Forwards to the shared companion. App calls it from onCreate with itself.
     */
    public static final void requireContext(Context context) {
        companion.requireContext(context);
    }

    public static final class Companion {

        /**
         * The marker argument is ignored, and the shared instance passes null.
         */
        public Companion(f_2 marker) {
            this();
        }

        private Companion() {}

        public final void requireContext(Context context) {
            h_2.f(context, "context");
        }
    }
}
