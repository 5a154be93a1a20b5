// Stand-in for com.google.firebase.FirebaseApp (firebase-common is not served here), written from
// the app's call initializeApp(context) in App.onCreate: it makes the default app once, holding the
// application context. Nothing is sent anywhere.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Makes the default app for this context's application, or returns the one already made. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            Context app = context.getApplicationContext();
            if (defaultApp == null || defaultApp.applicationContext != app) {
                defaultApp = new FirebaseApp(app);
            }
            return defaultApp;
        }
    }
}
