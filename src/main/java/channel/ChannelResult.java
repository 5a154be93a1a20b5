/*
 * Results are passed around as raw Objects: constructorImpl returns its argument unchanged, a
 * plain value means success, and Failed marks failure, with its Closed subclass carrying a cause.
 * The static helpers inspect such raw values, while the private-constructor instance exists only
 * when a value is boxed through of, and its equals, hashCode and toString delegate to the static
 * versions.
 */
package channel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelResult {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared marker for every plain failure, returned by failedInstance.
     */
    private static final Failed failed = new Failed();
    private final Object value;

    public static class Failed {
        public String toString() {
            return "Failed";
        }
    }

    public static final class Closed extends Failed {
        public final Throwable cause;

        public Closed(Throwable cause) {
            this.cause = cause;
        }

        public boolean equals(Object obj) {
            // Two Closed results are equal when their causes are equal, including both null.
            return (obj instanceof Closed) && Intrinsics.areEqual(this.cause, ((Closed) obj).cause);
        }

        public int hashCode() {
            // Matches equals: a null cause hashes to 0, so all Closed(null) results share a hash.
            Throwable cause = this.cause;
            if (cause != null) {
                return cause.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.cause + ')';
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Wraps the cause in a new Closed each call.
         */
        public final Object closed(Throwable cause) {
            return ChannelResult.constructorImpl(new Closed(cause));
        }

        /**
         * Every plain failure is the same shared Failed instance.
         */
        public final Object failure() {
            return ChannelResult.constructorImpl(ChannelResult.failedInstance());
        }

        /**
         * The element is returned as is, so an element that is itself a Failed would read as a
         * failure.
         */
        public final Object success(Object element) {
            return ChannelResult.constructorImpl(element);
        }
    }

    public static Object constructorImpl(Object obj) {
        return obj;
    }

    /**
     * Only Closed carries a cause; a plain failure, a success and Closed(null) all give null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        Closed closed = obj instanceof Closed ? (Closed) obj : null;
        if (closed != null) {
            return closed.cause;
        }
        return null;
    }

    /**
     * Example: success("a") gives "a", while failure() and closed(e) both give null.
     */
    public static final Object getOrNull(Object obj) {
        if (obj instanceof Failed) {
            return null;
        }
        return obj;
    }

    /**
     * Example: success("a") is true; failure() and closed(e) are false.
     */
    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failed);
    }

    public static final Failed failedInstance() {
        return failed;
    }

    /**
     * The only way to get an instance; the raw helpers never create one.
     */
    public static final ChannelResult of(Object obj) {
        return new ChannelResult(obj);
    }

    public boolean equals(Object obj) {
        return equalsImpl(this.value, obj);
    }

    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public String toString() {
        return toStringImpl(this.value);
    }

    private ChannelResult(Object obj) {
        this.value = obj;
    }

    public static boolean equalsImpl(Object obj, Object other) {
        // A raw value is never equal to a boxed result; only another ChannelResult with an equal
        // value is.
        return (other instanceof ChannelResult) && Intrinsics.areEqual(obj, ((ChannelResult) other).getValue());
    }

    public static int hashCodeImpl(Object obj) {
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public static String toStringImpl(Object obj) {
        // Closed prints as itself; everything else is wrapped, so a plain failure prints
        // "Value(Failed)" and success("a") prints "Value(a)".
        if (obj instanceof Closed) {
            return obj.toString();
        }
        return "Value(" + obj + ')';
    }

    public final Object getValue() {
        return this.value;
    }
}
