/*
 * Builds the client for an Api by passing the context, looper, settings, callbacks and the options
 * object, cast to w2.a_2.a_3, to an r3.f_2.
 */
package auth2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.GoogleApiClient;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object obj,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // A non-null options object of any other type throws ClassCastException; null passes
        // through the cast.
        w2.a_2.a_3 credentialsOptions = (w2.a_2.a_3) obj;
        return new r3.f_2(context, looper, settings, credentialsOptions, callbacks, failedListener);
    }
}
