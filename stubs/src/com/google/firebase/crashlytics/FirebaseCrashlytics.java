// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served here), written from
// the app's call getInstance().log(message) (app.core.CrashLogger). Crashlytics keeps the recent
// log lines to send with the next crash report; this stand-in keeps the last 64 KB of them in
// memory and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.Deque;

public class FirebaseCrashlytics {
    private static final int MAX_LOG_CHARS = 64 * 1024;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> lines = new ArrayDeque<>();
    private int chars;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Adds a line (with its time) to the log kept for the next crash report. */
    public synchronized void log(String message) {
        String line = System.currentTimeMillis() + " " + message;
        lines.addLast(line);
        chars += line.length();
        while (chars > MAX_LOG_CHARS && lines.size() > 1) {
            chars -= lines.removeFirst().length();
        }
    }
}
