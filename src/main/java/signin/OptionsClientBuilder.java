package signin;

import android.content.Context;
import android.os.Looper;

final class OptionsClientBuilder extends c3.a_2.a_3 {
    @Override
    public final c3.a_2.f_2 a(
            Context context,
            Looper looper,
            e3.d_2 settings,
            Object obj,
            c3.d_2.a_2 callbacks,
            c3.d_2.b_2 failedListener) {
        // The cast rejects options of other types, but the options themselves are never passed to
        // x3.a_2.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new x3.a_2(context, looper, true, settings, x3.a_2.k0(settings), callbacks, failedListener);
    }
}
