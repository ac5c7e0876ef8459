/*
 * Same system-first, custom-fallback trust check as the extended variant, but for the plain
 * X509TrustManager interface, so there are no Socket or SSLEngine overloads.
 */
package app.tls;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager which checks if certificate is trusted in either built-in android trust store or
 * in custom store.
 *
 */
public class ChainedTrustManager implements X509TrustManager {
    public final X509TrustManager systemTrustManager;
    public final X509TrustManager customTrustManager;

    public ChainedTrustManager(KeyStore customTrustStore) throws KeyStoreException, NoSuchAlgorithmException {
        // Built in this order at construction; a null store argument to createTrustManager means
        // the runtime's default trust store.
        systemTrustManager = createTrustManager(null);
        customTrustManager = createTrustManager(customTrustStore);
    }

    public final X509TrustManager createTrustManager(KeyStore store) throws KeyStoreException, NoSuchAlgorithmException {
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        tmf.init(store);
        final TrustManager[] trustManagers = tmf.getTrustManagers();
        // Takes the first manager the factory returns and casts it; a first entry that is not an
        // X509TrustManager throws ClassCastException.
        return (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Only a CertificateException from the system delegate triggers the custom check; the
            // custom delegate's own exception propagates unchanged.
            systemTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            systemTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] systemIssuers = systemTrustManager.getAcceptedIssuers();
        X509Certificate[] customIssuers = customTrustManager.getAcceptedIssuers();
        // The array is sized for both lists, with system issuers first and custom issuers copied
        // after them; for example, lengths 10 and 1 put the custom one at index 10.
        X509Certificate[] chained = Arrays.copyOf(systemIssuers, systemIssuers.length + customIssuers.length);
        System.arraycopy(customIssuers, 0, chained, systemIssuers.length, customIssuers.length);
        return chained;
    }
}
