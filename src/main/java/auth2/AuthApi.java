package auth2;

public abstract class AuthApi {
    public static final c3.a_2.g_2 DEFAULT_OPTIONS =
            new c3.a_2.g_2();
    /**
     * Declared before PROXY_API because static fields initialise in textual order.
     */
    private static final c3.a_2.a_3 CLIENT_BUILDER = new ProxyDefaultClientBuilder();

    public static final c3.a_2 PROXY_API =
            new c3.a_2("Auth.PROXY_API", CLIENT_BUILDER, DEFAULT_OPTIONS);
    public static final y2.a_2 PROXY_EXTRA = new q3.d_2();
}
