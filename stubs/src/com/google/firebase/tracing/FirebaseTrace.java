// Stand-in for firebase-common's com.google.firebase.tracing.FirebaseTrace (not served here): the
// push/pop of a named trace section that components.TracingComponentRegistrar wraps around each
// component's creation, kept in android.os.Trace.
package com.google.firebase.tracing;

import android.os.Trace;

public final class FirebaseTrace {
    private FirebaseTrace() {
    }

    public static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    public static void popTrace() {
        Trace.endSection();
    }
}
