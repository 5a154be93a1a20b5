package auth2;

import android.content.Context;
import android.os.Looper;

import d3.i_2;

final class ProxyDefaultClientBuilder extends c3.a_2.a_3 {
    @Override
    public final c3.a_2.f_2 b(
            Context context,
            Looper looper,
            e3.d_2 settings,
            Object obj,
            d3.d_2 callbacks,
            i_2 failedListener) {
        android.support.v4.media.session.b_2.a(obj);
        // The options go only to b_2.a; the client itself always receives null in their place.
        return new q3.b_2(context, looper, settings, null, callbacks, failedListener);
    }

}
