package app.security;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import v6.f_2;
import v6.h_2;

import w9.k_2;

public abstract class CertificateChainCleaner {
    public static final Companion companion = new Companion(null);

    public abstract List clean(List chain, String hostname);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The parameter is never used; this only delegates to the private constructor.
         */
        public Companion(f_2 constructorMarker) {
            this();
        }

        public final CertificateChainCleaner fromTrustManager(X509TrustManager trustManager) {
            h_2.f(trustManager, "trustManager");
            return k_2.a.g().c(trustManager);
        }
    }
}
