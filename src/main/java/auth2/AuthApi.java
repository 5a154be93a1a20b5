/*
 * Static holders that register Auth.PROXY_API with its client key and builder.
 */
package auth2;

import com.google.android.gms.common.api.Api;

public abstract class AuthApi {
    public static final Api.ClientKey DEFAULT_OPTIONS =
            new Api.ClientKey();
    private static final Api.AbstractClientBuilder CLIENT_BUILDER = new ProxyDefaultClientBuilder();

    /**
     * Static fields initialise in source order, so both fields above are already set here.
     */
    public static final Api PROXY_API =
            new Api("Auth.PROXY_API", CLIENT_BUILDER, DEFAULT_OPTIONS);
    public static final y2.a_2 PROXY_EXTRA = new q3.d_2();
}
