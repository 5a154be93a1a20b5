/*
 * Checks that a Context is non-null: the static requireContext forwards to one shared Companion
 * instance, whose check throws on null and does nothing else.
 */
package nz.co.torlalio;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppContextHelper {

    public static final Companion companion = new Companion(null);

    public static final void requireContext(Context context) {
        companion.requireContext(context);
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this constructor only delegates to the private
         * no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        public final void requireContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }
}
