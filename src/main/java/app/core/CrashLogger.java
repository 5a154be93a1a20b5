/*
 * Sends each error message both to the Crashlytics log and to Logcat at error level under the
 * given tag.
 */
package app.core;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashLogger {

	public static final CrashLogger INSTANCE = new CrashLogger();

	private CrashLogger() {
	}

	public static final void logError(final String tag, final String msg) {
		FirebaseCrashlytics.getInstance().log(msg);
		Log.e(tag, msg);
	}
}
