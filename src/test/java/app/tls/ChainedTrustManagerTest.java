/*
 * Tests two trust managers that accept a chain when either the JVM's default trust store or a
 * supplied key store accepts it. Before any test, keytool builds a throwaway CA and a leaf it
 * signed, and the CA goes into an in-memory store. Conscrypt is removed from the security
 * providers until every test has finished. Each test passes the manager and its two inner managers
 * to checkChains, which compares the chained verdicts, error messages and issuer lists with the
 * inner ones. The extended variant's test also checks its socket and engine forms.
 */
package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509TrustManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Certificates made with keytool: a CA that only the custom store trusts, and a leaf it signed
 * that has expired, which the custom store rejects for its dates and the system's for its issuer.
 * They run on the JVM's own trust store: Conscrypt, which Robolectric puts first for its sandboxes,
 * is set aside meanwhile.
 */
public class ChainedTrustManagerTest {
    /**
     * Kept so that restoreConscrypt can put the provider back; it is null when Conscrypt was not
     * installed.
     */
    public static Provider conscrypt;
    public static X509Certificate trusted;
    public static X509Certificate untrusted;
    public static KeyStore customStore;

    /**
     * Runs the JDK's keytool in dir with a fixed PKCS12 store type and passwords placed before
     * args, and fails the test on any nonzero exit code.
     */
    public static void keytool(File dir, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/keytool",
                "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret"));
        command.addAll(Arrays.asList(args));
        // inheritIO sends keytool's output to the test log, and waitFor blocks until the process
        // exits.
        assertEquals(0, new ProcessBuilder(command).directory(dir).inheritIO().start().waitFor());
    }

    @BeforeClass
    public static void makeCertificates() throws Exception {
        conscrypt = Security.getProvider("Conscrypt");
        // This must happen before any trust manager is built, so that later lookups fall to the
        // JVM's own providers.
        Security.removeProvider("Conscrypt");
        File dir = Files.createTempDirectory("um-tls").toFile();
        // bc:c marks the CA's own certificate as a certificate authority, which lets it sign the
        // leaf below.
        keytool(dir, "-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=um-test-ca", "-ext", "bc:c", "-keystore", "ca.p12");
        keytool(dir, "-genkeypair", "-alias", "leaf", "-keyalg", "RSA", "-dname", "CN=um-test-leaf", "-keystore", "leaf.p12");
        keytool(dir, "-certreq", "-alias", "leaf", "-keystore", "leaf.p12", "-file", "leaf.csr");
        // A start date ten days back with one day of validity gives a leaf that expired nine days
        // before the test runs.
        keytool(dir, "-gencert", "-alias", "ca", "-keystore", "ca.p12", "-infile", "leaf.csr", "-outfile", "leaf.cer",
                "-startdate", "-10d", "-validity", "1");
        KeyStore ca = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(dir, "ca.p12"))) {
            ca.load(in, "secret".toCharArray());
        }
        // The CA's self-signed certificate from its key entry, which serves as a trusted chain of
        // one.
        trusted = (X509Certificate) ca.getCertificate("ca");
        try (FileInputStream in = new FileInputStream(new File(dir, "leaf.cer"))) {
            untrusted = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        customStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty in-memory store, whose only entry is the CA.
        customStore.load(null, null);
        customStore.setCertificateEntry("ca", trusted);
    }

    @AfterClass
    public static void restoreConscrypt() {
        // The provider is put back only if it was present, and at position 1 so it is preferred
        // again.
        if (conscrypt != null) {
            Security.insertProviderAt(conscrypt, 1);
        }
    }

    /** Checks the trust manager's two-argument forms the same way for both managers. */
    public static void checkChains(X509TrustManager manager, X509TrustManager system, X509TrustManager custom) throws Exception {
        X509Certificate[] good = {trusted};
        X509Certificate[] bad = {untrusted};
        // The CA alone passes in both directions because the custom store holds it.
        manager.checkServerTrusted(good, "RSA");
        manager.checkClientTrusted(good, "RSA");

        // The expired leaf fails in both inner managers for different reasons. When the messages
        // match the custom one and differ from the system one, the chained manager is reporting
        // the custom store's failure.
        CertificateException failure = assertThrows(CertificateException.class, () -> manager.checkServerTrusted(bad, "RSA"));
        CertificateException customFailure = assertThrows(CertificateException.class, () -> custom.checkServerTrusted(bad, "RSA"));
        CertificateException systemFailure = assertThrows(CertificateException.class, () -> system.checkServerTrusted(bad, "RSA"));
        assertEquals(customFailure.getMessage(), failure.getMessage());
        assertNotEquals(systemFailure.getMessage(), failure.getMessage());
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(bad, "RSA"));

        X509Certificate[] issuers = manager.getAcceptedIssuers();
        X509Certificate[] systemIssuers = system.getAcceptedIssuers();
        // The accepted issuers are the system's list in its own order, followed by the one custom
        // CA.
        assertEquals(systemIssuers.length + 1, issuers.length);
        assertArrayEquals(systemIssuers, Arrays.copyOf(issuers, systemIssuers.length));
        assertEquals(trusted, issuers[systemIssuers.length]);
    }

    @Test
    public void chainedTrustManagerTrustsTheSystemOrTheCustomStore() throws Exception {
        ChainedTrustManager manager = new ChainedTrustManager(customStore);
        // The inner system and custom managers are read straight from the manager's fields and
        // serve as the reference verdicts.
        checkChains(manager, manager.systemTrustManager, manager.customTrustManager);
    }

    @Test
    public void chainedExtTrustManagerTrustsTheSystemOrTheCustomStoreInEachForm() throws Exception {
        ChainedExtTrustManager manager = new ChainedExtTrustManager(customStore);
        checkChains(manager, manager.systemTrustManager, manager.customTrustManager);
        X509Certificate[] good = {trusted};
        X509Certificate[] bad = {untrusted};
        // The three-argument forms are called with a null socket or engine, and the test expects
        // them to judge chains exactly as the two-argument forms do.
        Socket socket = null;
        SSLEngine engine = null;
        manager.checkServerTrusted(good, "RSA", socket);
        manager.checkClientTrusted(good, "RSA", engine);
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(bad, "RSA", engine));
        assertThrows(CertificateException.class, () -> manager.checkClientTrusted(bad, "RSA", socket));
    }
}
