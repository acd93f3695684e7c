/*
 * Checks that a TLS peer's leaf certificate names the host being connected to. verify takes the
 * first peer certificate and sends the host to an IP check or a DNS check, chosen by
 * AddressPatterns.IP_ADDRESS_PATTERN. Both checks read subject alternative names of one type
 * through getSubjectAltNamesByType, and the host passes if any entry matches. A DNS entry may hold
 * one wildcard as its leftmost label, and matching ignores case, with trailing dots added to both
 * sides.
 */
package tls.verify;

import net.util.AddressPatterns;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * A HostnameVerifier that matches the host against the certificate's subject alternative names.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    public boolean verifyHost(String host, X509Certificate certificate) {
        return //  根据证书备用名类型进行验证
                //  如果符合为IP地址形式
                AddressPatterns.IP_ADDRESS_PATTERN.matcher(host).matches()
                        //  校验证书备用名中是否存在当前IP地址
                        ? verifyIpAddress(host, certificate)
                        //  不满足为IP形式则进行域名校验
                        : verifyHostName(host, certificate);
    }

    private boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
        // Type 7 is the iPAddress entry kind. The address must equal one entry exactly, with case
        // ignored for hex digits in IPv6 text.
        List<String> altNames = getSubjectAltNamesByType(certificate, 7);
        //  证书备用名中存在该IP地址则为 true,否则为 false。
        for (int i = 0, size = altNames.size(); i < size; i++) {
            if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyHostName(String hostName, X509Certificate certificate) {
        hostName = hostName.toLowerCase(Locale.US);
        // Type 2 is the dNSName entry kind. The host is lowercased once here, and each pattern is
        // lowercased inside verifyHostname.
        List<String> altNames = getSubjectAltNamesByType(certificate, 2);
        for (int i = 0, size = altNames.size(); i < size; i++) {
            if (verifyHostname(hostName, altNames.get(i))) {
                return true;
            }
        }

        //  验证失败
        return false;
    }

    /**
     * Returns true if {@code pattern} matches {@code hostname}.
     */
    private boolean verifyHostname(String hostname, String pattern) {
        // An empty host or pattern, one that begins with a dot, or one that ends with two dots is
        // rejected before any matching.
        if ( //  为空
                hostname == null || hostname.length() == 0
                        //  不以 . 开头
                        || hostname.startsWith(".")
                        //  不以 .. 结尾
                        || hostname.endsWith("..")
                        //  模式为空
                        || pattern == null || pattern.length() == 0
                        //  不以 . 开头
                        || pattern.startsWith(".")
                        //  不以 .. 结尾
                        || pattern.endsWith("..")) {
            //  有效性校验失败
            return false;
        }

        //  添加末尾点号
        if (!hostname.endsWith(".")) {
            // With a trailing dot added to both sides, "example.com" and "example.com." compare
            // equal.
            hostname += '.';
        }

        if (!pattern.endsWith(".")) {
            pattern += '.';
        }

        pattern = pattern.toLowerCase(Locale.US);

        //  不含通配符时直接比较
        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }

        // Only a single wildcard that forms the whole leftmost label is accepted; "w*.example.com"
        // and "*.*.example.com" are rejected.
        if (!pattern.startsWith("*.")
                || pattern.indexOf('*', 1) != -1) {
            //  pattern:
            //      * 不是 *. 开头
            //      * *. 之外的位置存在 * 字符
            return false;
        }

        // A host shorter than the pattern can't fill the wildcard label. For example,
        // "example.com." (12 chars) against "*.example.com." (14) fails, so the wildcard never
        // matches the bare domain. A pattern of "*" alone, which becomes "*.", is also rejected.
        if (
                hostname.length() < pattern.length()
                        //  只有 *.
                        || "*.".equals(pattern)
                ) {
            return false;
        }

        String suffix = pattern.substring(1);

        if (!hostname.endsWith(suffix)) {
            //  后缀不同
            return false;
        }

        int suffixStartIndexInHostname = hostname.length() - suffix.length();

        if (suffixStartIndexInHostname > 0) {
            int x = hostname.lastIndexOf('.', suffixStartIndexInHostname - 1);
            if (x != -1) {
                //  通配符只能匹配一级标签
                return false;
            }
        }

        return true;
    }

    /**
     * IP entries come first, then DNS entries; the list can be empty.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> altIPaNames = getSubjectAltNamesByType(certificate, 7);
        List<String> altDnsNames = getSubjectAltNamesByType(certificate, 2);
        List<String> altNames = new ArrayList<>(altDnsNames.size() + altIPaNames.size());
        altNames.addAll(altIPaNames);
        altNames.addAll(altDnsNames);
        return altNames;
    }

    /**
     * Each entry returned by getSubjectAltNames is a list holding an Integer type and a value.
     * Entries that are null, shorter than two or have a null type are skipped. A certificate
     * without the extension, or one that fails to parse, yields an empty list.
     */
    public static List<String> getSubjectAltNamesByType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                //  实际上为 type + SubjectAlterName
                if (entry == null || entry.size() < 2) {
                    continue;
                }

                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }

                if (altNameType == type) {
                    // For types 2 and 7 the value is a String.
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // getPeerCertificates lists the peer's own certificate first. An unverified peer
            // throws SSLPeerUnverifiedException, which is an SSLException, so the check returns
            // false.
            Certificate[] certificates = session.getPeerCertificates();
            return verifyHost(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
