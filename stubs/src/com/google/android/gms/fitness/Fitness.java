// Stand-in for com.google.android.gms.fitness.Fitness (play-services-fitness is not served here),
// written from the app's call getHistoryClient(context, account).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context, account);
    }
}
