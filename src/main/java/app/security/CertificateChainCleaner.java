/*
 * Wraps okhttp's certificate chain cleaner behind an app-level abstract type. The companion's
 * fromTrustManager asks the current okhttp Platform to build a cleaner for a trust manager. It
 * returns an anonymous subclass that forwards clean unchanged, so the results and any
 * SSLPeerUnverifiedException come from okhttp.
 */
package app.security;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;

public abstract class CertificateChainCleaner {
    public static final Companion companion = new Companion(null);

    /**
     * Given a peer's certificate chain and hostname, this returns the cleaned chain or throws
     * SSLPeerUnverifiedException.
     */
    public abstract List clean(List chain, String hostname) throws SSLPeerUnverifiedException;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor and is
         * what the static field uses.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final CertificateChainCleaner fromTrustManager(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            // The platform builds okhttp's own cleaner type; this class hands its work to it.
            okhttp3.internal.tls.CertificateChainCleaner cleaner = Platform.Companion.get().buildCertificateChainCleaner(trustManager);
            return new CertificateChainCleaner() {
                @Override
                public List clean(List chain, String hostname) throws SSLPeerUnverifiedException {
                    return cleaner.clean(chain, hostname);
                }
            };
        }
    }
}
