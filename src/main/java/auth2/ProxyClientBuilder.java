package auth2;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder extends c3.a_2.a_3 {
    @Override
    public final c3.a_2.f_2 a(
            Context context,
            Looper looper,
            e3.d_2 settings,
            Object obj,
            c3.d_2.a_2 callbacks, c3.d_2.b_2 failedListener) {
        // A non-null options object of any other type throws ClassCastException here, before a
        // client is built.
        w2.a_2.a_3 credentialsOptions = (w2.a_2.a_3) obj;
        return new r3.f_2(context, looper, settings, credentialsOptions, callbacks, failedListener);
    }
}
