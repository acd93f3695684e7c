package tls.verify;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Builds a cleaned certificate chain that ends at a trusted root certificate.
 */
public final class BasicChainCleaner extends ChainCleaner {
    /**
     * Looked up for every certificate that ends the cleaned chain. Two cleaners are equal exactly
     * when these indexes are equal.
     */
    public final TrustRootIndex trustRootIndex;

    //  证书链的最大深度
    private static final int MAX_SIGNERS = 9;

    /**
     * cleanChain keeps the first entry of the chain as the leaf. It needs a non-empty list of
     * X509Certificate: an empty list makes removeFirst throw, and other certificate types fail the
     * cast.
     */
    public BasicChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Returns a cleaned chain for {@code chain}.
     *
     * @param hostName 域名
     * @param chain    无序的证书链
     *                 <p>
     *                 返回修正后的证书链
     */
    @Override
    public List<Certificate> cleanChain(List<Certificate> chain, String hostName)
            throws SSLPeerUnverifiedException {

        //  创建证书链的队列
        Deque<Certificate> queue = new ArrayDeque<>(chain);

        //  存放清洗好了的证书链
        List<Certificate> cleanedChain = new ArrayList<>();
        //  将队首的证书赋给清洗链
        cleanedChain.add(queue.removeFirst());

        //  设置标记位：是否已找到信任证书
        boolean foundRoot = false;
        //  遍历证书,最大深度为9
        for (int c = 0; c < MAX_SIGNERS; c++) {
            //  得到清洗链的最后一个证书
            X509Certificate toVerify = (X509Certificate) cleanedChain.get(cleanedChain.size() - 1);
            //  在信任根中查找签发该证书的信任证书
            X509Certificate trustedCert = trustRootIndex.findTrustRoot(toVerify);
            //  找到了信任证书
            if (trustedCert != null) {
                // A root found for the leaf itself is added only when it differs from the leaf, so
                // a one-cert chain whose leaf is the root stays at one cert. Once the chain holds
                // more than one cert, the trusted cert is always appended.
                if (cleanedChain.size() > 1 || !toVerify.equals(trustedCert)) {
                    cleanedChain.add(trustedCert);
                }

                //  此时的验证证书签名：
                //  对最后在cleanedChain的证书 使用 自己的公钥 去验证自己
                if (verifySignedBy(trustedCert, trustedCert)) {
                    // Only a self-signed trusted cert ends the chain here. Any other trusted cert
                    // sets foundRoot, and the next pass continues from it.
                    return cleanedChain;  // The chain is complete.
                }

                //  设置为true
                foundRoot = true;
            } else {
                //  寻找下一个签名证书
                //  Examine the candidates which aren't already in the cleaned chain
                //  and which signed {@code toVerify}.
                //  验证下一个证书队列中的证书
                boolean foundNext = false;
                //  遍历 证书链队列 的每一个证书（还未被添加到部分清洗链cleanedChain中的证书）,判断它是否是下一个证书的签名
                for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                    //  取出 证书链队列 中的证书
                    X509Certificate signingCert = (X509Certificate) i.next();
                    //  toVerify 是由该证书签名的
                    if (verifySignedBy(toVerify, signingCert)) {
                        //  从证书链队列中删除
                        i.remove();
                        //  将该证书添入部分清洗链cleanedChain
                        cleanedChain.add(signingCert);
                        //  设置标记位为true
                        foundNext = true;
                        //  设置下一个需要查找的证书
                        break;
                    }
                }
                // Each pass appends at most one cert, so at most nine follow the leaf before the
                // too-long exception. Without a trusted cert seen so far, an unsigned link means
                // there is no path to trust.
                if (!foundNext) {
                    //  如果没有找到在循环结束后 foundNext 还是false
                    //  证书链队列中也没有签发toVerify的证书
                    if (foundRoot) {
                        //  至少找到了一个信任证书,那么返回已经清洗好了的证书链
                        return cleanedChain;
                    }

                    //  如果连一个信任证书都没有找到,那么就抛出异常
                    throw new SSLPeerUnverifiedException(
                            "Failed to find a trusted cert that signed " + toVerify);
                }
            }
        }

        //  如果达到了最大深度仍然没有找到可信任证书,那么抛出异常：证书链过长
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleanedChain);
    }

    /**
     * Returns true if {@code toVerify} was signed by {@code signingCert}.
     * 当{@code toVerify}的签名可以用{@code signingCert}的public key验证时,返回true
     */
    public final boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert) {
        //  首先判断签名证书的主题 是否和 验证证书的发布者 是否相同
        //  即：用主题名判断签名
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            // The cheap name check runs first, so verify() only does the signature work for a
            // matching issuer/subject pair.
            return false;
        }

        // Any GeneralSecurityException, including an unsupported algorithm or provider, counts as
        // not signed rather than being rethrown.
        try {
            //  用签名证书的公钥去验证 验证证书
            toVerify.verify(signingCert.getPublicKey());

            //  没有抛出错误就说明验证成功了
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            //  说明签名证书不是验证证书的签名证书
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || (other instanceof BasicChainCleaner
                && ((BasicChainCleaner) other).trustRootIndex.equals(trustRootIndex));
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
