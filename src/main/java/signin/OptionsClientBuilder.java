/*
 * Builds a SignInClientImpl from the context, looper, client settings and connection callbacks.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class OptionsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object obj,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The cast rejects options of other types, but the options themselves are never passed to
        // SignInClientImpl.
        SignInOptions signInOptions = (SignInOptions) obj;
        // The settings are used twice, passed as they are and turned into a Bundle by
        // createBundleFromClientSettings. The client's configuration therefore comes from the
        // settings, not from the options object.
        return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failedListener);
    }
}
