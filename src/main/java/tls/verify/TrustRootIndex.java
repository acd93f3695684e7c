package tls.verify;

import java.security.cert.X509Certificate;

/**
 * Handed in by the caller: finds the trusted certificate that signed a certificate.
 */
public interface TrustRootIndex {
    /**
     * Returns the trusted certificate that signed {@code cert}, or null if none did.
     */
    X509Certificate findTrustRoot(X509Certificate cert);
}
