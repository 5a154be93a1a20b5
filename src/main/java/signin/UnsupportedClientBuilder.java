/*
 * Client builder whose buildClient never returns a client.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object obj,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Non-null options of another type fail this cast with ClassCastException. Otherwise the
        // method ends by throwing NullPointerException, so every call ends in an exception.
        com.google.android.gms.signin.zac options = (com.google.android.gms.signin.zac) obj;
        throw new NullPointerException();
    }

}
