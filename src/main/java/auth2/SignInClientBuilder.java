package auth2;

import a3.i_2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInClientBuilder extends c3.a_2.a_3 {
    @Override
    public final c3.a_2.f_2 a(
            Context context,
            Looper looper,
            e3.d_2 settings,
            Object obj,
            c3.d_2.a_2 callbacks,
            c3.d_2.b_2 failedListener) {
        // obj must be GoogleSignInOptions or null; any other type throws ClassCastException before
        // a client is built.
        return new i_2(context, looper, settings, (GoogleSignInOptions) obj, callbacks, failedListener);
    }
}
