/*
 * Creates an i_2 client from the context, looper, settings and callbacks, with the options object
 * cast to GoogleSignInOptions.
 */
package auth2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.GoogleApiClient;

import a3.i_2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object obj,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Non-null options of another type throw ClassCastException, while null passes the cast
        // unchanged.
        return new i_2(context, looper, settings, (GoogleSignInOptions) obj, callbacks, failedListener);
    }
}
