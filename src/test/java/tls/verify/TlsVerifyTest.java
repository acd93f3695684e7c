/*
 * Tests a certificate chain cleaner and a hostname verifier against certificates built at run time
 * with Bouncy Castle. Cert makes an EC key pair and a certificate signed either by its issuer's
 * key or by its own. trusting turns a set of such certificates into a trust index that finds a
 * signer by trying each root's public key. chain lists certificates in the order given. The
 * verifier tests check DNS and IP subject alternative names directly, and also through a proxied
 * SSLSession that answers only getPeerCertificates.
 */
package tls.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class TlsVerifyTest {
    /** A certificate made here: its key pair and the certificate itself. */
    public static final class Cert {
        public final KeyPair keys;
        public final X509Certificate cert;

        /** Signed by {@code issuer}, or by itself when that is null; {@code names} are DNS names, or IP addresses with a leading "ip:". */
        public Cert(String subject, Cert issuer, String... names) throws Exception {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            keys = generator.generateKeyPair();
            // Keeps the issuer's common name by cutting "CN=" from its subject: "CN=Root" gives
            // "Root". The issuer name then matches the issuer certificate's subject, which is what
            // links a chain by name.
            X500Name issuerName = new X500Name("CN=" + (issuer == null ? subject : issuer.cert.getSubjectX500Principal().getName().substring(3)));
            // The serial comes from the nanosecond clock. Validity runs from one minute ago to one
            // hour ahead, so the certificate is already valid despite small clock differences.
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuerName, BigInteger.valueOf(System.nanoTime()),
                    new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 3600000), new X500Name("CN=" + subject), keys.getPublic());
            if (names.length > 0) {
                GeneralName[] general = new GeneralName[names.length];
                for (int i = 0; i < names.length; i++) {
                    general[i] = names[i].startsWith("ip:") ? new GeneralName(GeneralName.iPAddress, names[i].substring(3)) : new GeneralName(GeneralName.dNSName, names[i]);
                }
                // The extension is non-critical and is added only when names are given, so a
                // certificate made with no names has no subject alternative names at all.
                builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(general));
            }
            // A self-signed certificate is signed with its own private key. Any other certificate
            // is signed with its issuer's key, so verify with the issuer's public key succeeds.
            cert = new JcaX509CertificateConverter().getCertificate(builder.build(
                    new JcaContentSignerBuilder("SHA256withECDSA").build((issuer == null ? keys : issuer.keys).getPrivate())));
        }
    }

    /** Trusts the given certificates: finds the one that signed a certificate. */
    public static TrustRootIndex trusting(Cert... roots) {
        // verify throws when the key did not make the signature. The first root whose key checks
        // out is returned, and null means none did; with no roots the result is always null.
        return cert -> {
            for (Cert root : roots) {
                try {
                    cert.verify(root.cert.getPublicKey());
                    return root.cert;
                } catch (Exception notThisOne) {
                    // another root may have signed it
                }
            }
            return null;
        };
    }

    public static List<Certificate> chain(Cert... certs) {
        List<Certificate> chain = new ArrayList<>();
        for (Cert cert : certs) {
            chain.add(cert.cert);
        }
        return chain;
    }

    @Test
    public void cleanChainOrdersTheLeafAndItsSignersUpToTheTrustedRoot() throws Exception {
        Cert root = new Cert("Root", null);
        Cert intermediate = new Cert("Intermediate", root);
        Cert leaf = new Cert("Leaf", intermediate);
        Cert stray = new Cert("Stray", null);
        BasicChainCleaner cleaner = new BasicChainCleaner(trusting(root));
        // The stray self-signed certificate is expected to be dropped, and the intermediate to be
        // moved ahead of the root it was sent after.
        assertEquals(chain(leaf, intermediate, root), cleaner.cleanChain(chain(leaf, stray, root, intermediate), "host"));
        // A trusted root sent alone stays alone.
        assertEquals(chain(root), cleaner.cleanChain(chain(root), "host"));
    }

    @Test
    public void cleanChainRefusesAnUntrustedOrTooLongChain() throws Exception {
        Cert signer = new Cert("Signer 0", null);
        List<Cert> certs = new ArrayList<>(Arrays.asList(signer));
        // Each new signer is signed by the current head and inserted before it. The list ends as
        // Signer 9 down to Signer 0, each signed by the one after it.
        for (int i = 1; i <= 9; i++) {
            certs.add(0, new Cert("Signer " + i, certs.get(0)));
        }
        // The trusted root signed nothing in these chains, so no chain here can reach it.
        BasicChainCleaner cleaner = new BasicChainCleaner(trusting(new Cert("Other root", null)));
        try {
            // The nine certificates Signer 8 to Signer 0 are expected to fail on trust.
            cleaner.cleanChain(chain(certs.subList(1, 10).toArray(new Cert[0])), "host");
            fail();
        } catch (SSLPeerUnverifiedException e) {
            assertTrue(e.getMessage().startsWith("Failed to find a trusted cert that signed"));
        }
        try {
            // All ten certificates are expected to fail on length, not on trust.
            cleaner.cleanChain(chain(certs.toArray(new Cert[0])), "host");
            fail();
        } catch (SSLPeerUnverifiedException e) {
            assertTrue(e.getMessage().startsWith("Certificate chain too long"));
        }
    }

    @Test
    public void cleanersAreEqualByTheirIndex() {
        TrustRootIndex index = trusting();
        assertEquals(new BasicChainCleaner(index), new BasicChainCleaner(index));
        assertEquals(new BasicChainCleaner(index).hashCode(), new BasicChainCleaner(index).hashCode());
        // Each trusting call returns a new lambda over a new varargs array. Lambdas compare by
        // identity, so two indexes never equal each other even though both are empty.
        assertNotEquals(new BasicChainCleaner(index), new BasicChainCleaner(trusting()));
    }

    @Test
    public void hostsMatchDnsNamesWithOneLeadingWildcardLabel() throws Exception {
        X509Certificate cert = new Cert("Server", null, "*.example.com", "Www.Other.org", "a*.test", "*.*.org").cert;
        CertificateHostnameVerifier verifier = CertificateHostnameVerifier.INSTANCE;
        assertTrue(verifier.verifyHost("cdn.example.com", cert));
        // Case and one trailing dot in the host are expected not to matter.
        assertTrue(verifier.verifyHost("WWW.other.ORG.", cert));
        // The wildcard is expected to cover exactly one label, so two labels and zero labels both
        // fail.
        assertFalse(verifier.verifyHost("a.cdn.example.com", cert));
        assertFalse(verifier.verifyHost("example.com", cert));
        // "a*.test" and "*.*.org" are in the certificate but are expected never to match.
        assertFalse(verifier.verifyHost("ab.test", cert));
        assertFalse(verifier.verifyHost("a.b.org", cert));
        assertFalse(verifier.verifyHost(".example.com", cert));
    }

    @Test
    public void ipLiteralsMatchOnlyIpNames() throws Exception {
        X509Certificate cert = new Cert("Server", null, "ip:127.0.0.1", "ip:::1", "127.0.0.2").cert;
        CertificateHostnameVerifier verifier = CertificateHostnameVerifier.INSTANCE;
        assertTrue(verifier.verifyHost("127.0.0.1", cert));
        assertTrue(verifier.verifyHost("::1", cert));
        // 127.0.0.2 is only a DNS name here.
        assertFalse(verifier.verifyHost("127.0.0.2", cert));
        // IP and DNS names are expected in certificate order, without the "ip:" prefix.
        assertEquals(Arrays.asList("127.0.0.1", "::1", "127.0.0.2"), CertificateHostnameVerifier.getSubjectAltNames(cert));
    }

    @Test
    public void verifyReadsTheFirstPeerCertificateAndRefusesWithoutOne() throws Exception {
        X509Certificate server = new Cert("Server", null, "example.com").cert;
        X509Certificate other = new Cert("Other", null, "other.com").cert;
        assertTrue(CertificateHostnameVerifier.INSTANCE.verify("example.com", session(server, other)));
        // other.com is only on the second certificate, and only the first one is expected to be
        // read.
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("other.com", session(server, other)));
        // With no certificates the session throws SSLPeerUnverifiedException, and verify is
        // expected to answer false.
        assertFalse(CertificateHostnameVerifier.INSTANCE.verify("example.com", session()));
    }

    /** A session whose peer sent {@code certs}; none means an unverified peer. */
    public static SSLSession session(Certificate... certs) {
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
            // Every other method, including toString, equals and hashCode called through the
            // proxy, throws UnsupportedOperationException.
            if (!method.getName().equals("getPeerCertificates")) {
                throw new UnsupportedOperationException(method.getName());
            }
            if (certs.length == 0) {
                throw new SSLPeerUnverifiedException("peer not authenticated");
            }
            // Every call returns the same varargs array.
            return certs;
        });
    }
}
