// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth is not
// served here; GoogleSignInAccount, GoogleSignInOptions and GoogleSignInOptionsExtension come from
// the served play-services-base), written from the app's calls. It plays the device's sign-in
// service: the signed-in account and the scopes granted to it are kept in the app's
// SharedPreferences; requestPermissions signs the device account in (or keeps the given one),
// grants the extension's scopes and then hands the fragment RESULT_OK in onActivityResult, as the
// consent screen would on "Allow".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class GoogleSignIn {
    private static final String PREFS = "google_signin_standin";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_SCOPES = "granted_scopes";
    /** The Google account on this (simulated) device, signed in by requestPermissions. */
    private static final String DEVICE_ACCOUNT = "device.user@localhost";

    private GoogleSignIn() {
    }

    /** The signed-in account with its granted scopes, or null when no one is signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString(KEY_ACCOUNT, null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : prefs.getStringSet(KEY_SCOPES, new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        // zab is play-services-base's own factory for an account with granted scopes (the only
        // public one that takes them): id, idToken, email, displayName, givenName, familyName,
        // photoUrl, expiration (seconds), obfuscated identifier, granted scopes.
        long expiresSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + TimeUnit.HOURS.toSeconds(1);
        return GoogleSignInAccount.zab(email, null, email, null, null, null, null, expiresSecs, email, scopes);
    }

    /** True when {@code account} is signed in and was granted every scope the extension implies. */
    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return hasPermissions(account, extension.getImpliedScopes().toArray(new Scope[0]));
    }

    /** True when {@code account} is signed in and was granted every one of {@code scopes}. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        return account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /**
     * Asks for the extension's scopes for {@code account} (null: the device account), from
     * {@code fragment}: the scopes are granted and the fragment then gets
     * onActivityResult(requestCode, RESULT_OK, data) on the main thread.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account,
            GoogleSignInOptionsExtension extension) {
        Context context = fragment.requireContext();
        String email = account != null && account.getEmail() != null ? account.getEmail() : DEVICE_ACCOUNT;
        SharedPreferences prefs = prefs(context);
        Set<String> granted = new HashSet<>();
        if (email.equals(prefs.getString(KEY_ACCOUNT, null))) {
            granted.addAll(prefs.getStringSet(KEY_SCOPES, new HashSet<>()));
        }
        for (Scope scope : extension.getImpliedScopes()) {
            granted.add(scope.getScopeUri());
        }
        prefs.edit().putString(KEY_ACCOUNT, email).putStringSet(KEY_SCOPES, granted).apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
            }
        });
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Signs out and forgets every granted scope. */
    static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
