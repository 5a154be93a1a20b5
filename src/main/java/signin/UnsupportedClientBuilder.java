package signin;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientBuilder extends c3.a_2.a_3 {
    @Override
    public final c3.a_2.f_2 a(
            Context context,
            Looper looper,
            e3.d_2 settings,
            Object obj,
            c3.d_2.a_2 callbacks,
            c3.d_2.b_2 failedListener) {
        android.support.v4.media.session.b_2.a(obj);
        int ignored = x3.a_2.M;
        // Always throws, so this builder never returns a client.
        throw new NullPointerException();
    }

}
