/*
 * Accepts a certificate chain if either the runtime's default trust store or a caller-supplied
 * KeyStore trusts it. The constructor builds both delegates from the default TrustManagerFactory
 * algorithm. Each check method asks the system delegate first and falls back to the custom one
 * only when the first throws CertificateException. Accepted issuers are the two delegates' lists
 * joined in that same order.
 */
package app.tls;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

public class ChainedExtTrustManager extends X509ExtendedTrustManager {
    public final X509ExtendedTrustManager systemTrustManager;
    public final X509ExtendedTrustManager customTrustManager;

    public ChainedExtTrustManager(KeyStore customTrustStore) throws KeyStoreException, NoSuchAlgorithmException {
        // Passing null to TrustManagerFactory.init selects the runtime's default trust store; if
        // customTrustStore is also null, both delegates trust the same anchors.
        systemTrustManager = createTrustManager(null);
        customTrustManager = createTrustManager(customTrustStore);
    }

    public final X509ExtendedTrustManager createTrustManager(KeyStore store) throws KeyStoreException, NoSuchAlgorithmException {
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // The factory must be initialised before getTrustManagers is called, otherwise
        // getTrustManagers throws IllegalStateException.
        tmf.init(store);
        final TrustManager[] trustManagers = tmf.getTrustManagers();
        // Only the first manager is used, and it must be an X509ExtendedTrustManager; an empty
        // array or another type fails here with ArrayIndexOutOfBoundsException or
        // ClassCastException during construction.
        return (X509ExtendedTrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The system delegate's CertificateException is discarded; if the custom delegate also
        // rejects the chain, its exception is the one the caller sees. Other exceptions, such as
        // IllegalArgumentException for an empty chain, bypass the fallback.
        try {
            systemTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        try {
            // The socket is forwarded to both delegates so they can apply their connection-aware
            // checks, with the same system-then-custom fallback.
            systemTrustManager.checkClientTrusted(chain, authType, socket);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        try {
            systemTrustManager.checkClientTrusted(chain, authType, engine);
        } catch (CertificateException e) {
            customTrustManager.checkClientTrusted(chain, authType, engine);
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
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        try {
            systemTrustManager.checkServerTrusted(chain, authType, socket);
        } catch (CertificateException e) {
            customTrustManager.checkServerTrusted(chain, authType, socket);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        try {
            systemTrustManager.checkServerTrusted(chain, authType, engine);
        } catch (CertificateException e) {
            customTrustManager.checkServerTrusted(chain, authType, engine);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // For example, 3 system issuers and 2 custom issuers give an array of 5, with the custom
        // ones at indices 3 and 4; duplicates are kept.
        X509Certificate[] systemIssuers = systemTrustManager.getAcceptedIssuers();
        X509Certificate[] customIssuers = customTrustManager.getAcceptedIssuers();
        X509Certificate[] chained = Arrays.copyOf(systemIssuers, systemIssuers.length + customIssuers.length);
        System.arraycopy(customIssuers, 0, chained, systemIssuers.length, customIssuers.length);
        return chained;
    }
}
