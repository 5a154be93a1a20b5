/*
 * Tests TrustRootIndex and CertificateChainCleaner with fixed certificates decoded from MIME
 * base64. The leaf's issuer name matches both roots, so only a signature check can tell which root
 * issued it. trusting builds a platform X509TrustManager whose only trust anchor is the given
 * root, and the cleaner is created from that trust manager.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric, as the app's OkHttp runs on its Android platform. */
@RunWith(RobolectricTestRunner.class)
public class CertificateChainCleanerTest {
    // Two EC roots both named CN=Root (different keys) and a leaf signed by the first.
    private static final X509Certificate ROOT = cert("""
            MIIBdTCCARugAwIBAgIUS2qXRY0Mdz99GGB3s1nhLDgtg1QwCgYIKoZIzj0EAwIw
            DzENMAsGA1UEAwwEUm9vdDAgFw0yNjEyMTYwMDA2MzZaGA8yMTI2MTEyMjAwMDYz
            NlowDzENMAsGA1UEAwwEUm9vdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABBtE
            V9hvSjmSjFJF/qQM9y1/flHJSnkY6AFv7qsTnXAX3lQkrqsSi1Socq8req0+GgeS
            NHqEfifN3D8pRsJXeiajUzBRMB0GA1UdDgQWBBQFN+l+LA2kXcxmVAefPQmEGCi6
            ajAfBgNVHSMEGDAWgBQFN+l+LA2kXcxmVAefPQmEGCi6ajAPBgNVHRMBAf8EBTAD
            AQH/MAoGCCqGSM49BAMCA0gAMEUCIQDi+vXsb1E24DTpjvIoFOgd1qOQp7SWkWHo
            WRSef32kVQIgStn20ducs32sdd/Y3DaKPEYf13edyFbCDmlGR+XpaKM=
            """);
    private static final X509Certificate OTHER_ROOT = cert("""
            MIIBdjCCARugAwIBAgIUREyupLwN8ioDotvYv3YlNIu0LQwwCgYIKoZIzj0EAwIw
            DzENMAsGA1UEAwwEUm9vdDAgFw0yNjEyMTYwMDA2MzZaGA8yMTI2MTEyMjAwMDYz
            NlowDzENMAsGA1UEAwwEUm9vdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABIYJ
            1lypcovL3ldMZXe/wD40ns3IRAjn6PMtlqBt1MJIDG366LqJeGpncQVz4sbVRFEZ
            r713FloJD5tG/XuRyGijUzBRMB0GA1UdDgQWBBR7yk+6aSZc52shBKDFgjspFd2x
            YjAfBgNVHSMEGDAWgBR7yk+6aSZc52shBKDFgjspFd2xYjAPBgNVHRMBAf8EBTAD
            AQH/MAoGCCqGSM49BAMCA0kAMEYCIQCi12dTKYjxybm+ebXAUWDsm7r8JhYBF7LS
            +SkXnkPMsgIhAPOhoF1cu5BLi4Or/fcK5a/hLsVuUxBm4ZLv8RDYA3rU
            """);
    private static final X509Certificate LEAF = cert("""
            MIIBGTCBwQIUVXP0max+cYUd0FKmnP+092v5qjcwCgYIKoZIzj0EAwIwDzENMAsG
            A1UEAwwEUm9vdDAgFw0yNjEyMTYwMDA2MzZaGA8yMTI2MTEyMjAwMDYzNlowDzEN
            MAsGA1UEAwwEbGVhZjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMC+UauYfsd8
            FAhWipFcfLW1SEBqqUFwSuTA4pl+ismIzDS+gt25L/fg4L7OwZk0+VsMXjs/urgF
            l1EXXd/T1fQwCgYIKoZIzj0EAwIDRwAwRAIgHjmm2+vmt40ngTWORjnJvPWBow2f
            tjhZnx/+37loTywCIB3fuc3rRjBQPi1lzI+d32u4yqPGOccTZcFIFFQZdUYn
            """);

    @Test
    public void trustRootIndexMatchesTheIssuerByItsSignature() {
        // findByIssuerAndSignature must pass over OTHER_ROOT, even though its name matches the
        // leaf's issuer, and return the exact ROOT instance whose key verifies the leaf. With only
        // OTHER_ROOT in the index there is no match, and it returns null.
        assertSame(ROOT, new TrustRootIndex(OTHER_ROOT, ROOT).findByIssuerAndSignature(LEAF));
        assertNull(new TrustRootIndex(OTHER_ROOT).findByIssuerAndSignature(LEAF));
        // Equality ignores duplicate roots: an index given ROOT twice equals one given it once.
        assertEquals(new TrustRootIndex(ROOT, ROOT), new TrustRootIndex(ROOT));
    }

    @Test
    public void cleanerFromATrustManagerEndsTheChainAtItsRoot() throws Exception {
        CertificateChainCleaner cleaner = CertificateChainCleaner.companion.fromTrustManager(trusting(ROOT));
        // Given a one-element chain, clean appends the trusted root that signed the leaf, giving
        // leaf then root.
        assertEquals(Arrays.asList(LEAF, ROOT), cleaner.clean(Collections.singletonList(LEAF), "leaf"));
        try {
            // When the only trusted root has the right name but the wrong key, clean throws
            // SSLPeerUnverifiedException; if it returned a chain instead, fail ends the test.
            CertificateChainCleaner.companion.fromTrustManager(trusting(OTHER_ROOT))
                    .clean(Collections.singletonList(LEAF), "leaf");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
        }
    }

    private static X509TrustManager trusting(X509Certificate root) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A key store must be loaded before entries can be set; a null stream and null password
        // give an empty store.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("root", root);
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The cast takes the first trust manager of the default algorithm to be an
        // X509TrustManager; its only anchor is the root stored above.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    private static X509Certificate cert(String base64) {
        try {
            // The MIME decoder skips the line breaks inside the text blocks, which the basic
            // decoder would reject.
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            // Because the certificates are static fields, a fixture that fails to parse fails
            // while the class is being set up, and so every test in it fails.
            throw new AssertionError(e);
        }
    }
}
