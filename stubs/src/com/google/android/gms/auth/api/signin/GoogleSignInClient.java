// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth is
// not served here), written from the app's call revokeAccess(): the account is signed out and its
// grants forgotten (see the GoogleSignIn stand-in), and the task completes on the main thread.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> revokeAccess() {
        return Tasks.call(() -> {
            GoogleSignIn.clear(context);
            return null;
        });
    }
}
