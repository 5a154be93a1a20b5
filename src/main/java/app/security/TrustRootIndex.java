/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found. The
 * constructor groups certificates sharing a subject into insertion-ordered sets.
 * findByIssuerAndSignature takes the set for a certificate's issuer name and returns the first
 * member whose public key verifies that certificate's signature, or null. Equality and hash code
 * depend only on this map.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class TrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Maps each subject X500Principal to the set of CA certificates with that subject; equal
     * certificates collapse into one entry.
     */
    private final Map certificatesByIssuer;

    public TrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            X509Certificate x509Certificate = caCerts[i];
            i++;
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            // Several CAs can share a subject name, so each name maps to a set that is created the
            // first time the name is seen.
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certificatesByIssuer = linkedHashMap;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Iterable<X509Certificate> iterable = (Set) this.certificatesByIssuer.get(issuerX500Principal);
        Object obj = null;
        // When no CA has this subject name, no issuer is known.
        if (iterable == null) {
            return null;
        }
        for (X509Certificate x509Certificate : iterable) {
            int verified = 0;
            try {
                // verify throws on a bad signature or a mismatched key, and any exception counts
                // as a mismatch, so the loop moves to the next candidate.
                cert.verify(x509Certificate.getPublicKey());
                verified = 1;
            } catch (Exception e) {
                verified = 0;
            }
            // The first candidate that verifies wins, in insertion order; if none does, obj stays
            // null.
            if (verified != 0) {
                obj = x509Certificate;
                break;
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof TrustRootIndex) && Intrinsics.areEqual(((TrustRootIndex) obj).certificatesByIssuer, this.certificatesByIssuer));
    }

    @Override
    public int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
