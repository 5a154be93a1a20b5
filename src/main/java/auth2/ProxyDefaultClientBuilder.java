/*
 * Builder used by AuthApi's CLIENT_BUILDER for Auth.PROXY_API. It hands the options object to
 * b_2.a and creates a q3.b_2 client from the context, looper, settings and callbacks.
 */
package auth2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class ProxyDefaultClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object obj,
            ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        android.support.v4.media.session.b_2.a(obj);
        // Null is passed in the options position, so the options object reaches only the b_2.a
        // call.
        return new q3.b_2(context, looper, settings, null, callbacks, failedListener);
    }

}
