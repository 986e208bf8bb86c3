/*
 * Stands in for the phone's hardware-backed key store, the JCA provider "AndroidKeyStore", which
 * exists only on a device. Entries live in memory, one store per provider instance. Its EC key
 * pair generator takes a KeyGenParameterSpec and makes a real key pair under the spec's alias,
 * with a chain of two certificates: the key's own, carrying the attestation challenge in the
 * key-attestation extension, issued by a stand-in attestation root. It has no StrongBox, so a spec
 * asking for StrongBox fails with StrongBoxUnavailableException, and its key factory reports every
 * key's KeyInfo at the software security level. Signatures are made by the JDK with the stored
 * private keys, which are plain EC keys.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Registers three services whose instances share this provider's entries map: the generator puts
 * an entry under the spec's alias, the key store reads, lists and deletes those entries, and the
 * key factory finds a stored private key by identity to hand back its KeyInfo. The attestation
 * root is made on the first generation and signs every later key from the same provider instance.
 */
public final class AndroidKeyStoreProvider extends Provider {
    private static final X500Name ROOT_NAME = new X500Name("CN=Stand-in Attestation Root");
    private static final ASN1ObjectIdentifier KEY_DESCRIPTION = new ASN1ObjectIdentifier("1.3.6.1.4.1.11129.2.1.17");

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private KeyPair rootKeys;
    private X509Certificate rootCertificate;

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in for the device's hardware-backed key store");
        add("KeyStore", "AndroidKeyStore", () -> new Store());
        add("KeyPairGenerator", "EC", () -> new Generator());
        add("KeyFactory", "EC", () -> new Factory());
    }

    private void add(String type, String algorithm, Supplier<Object> spi) {
        putService(new Service(this, type, algorithm, getClass().getName() + "$" + type, null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return spi.get();
            }
        });
    }

    private synchronized X509Certificate root() throws GeneralSecurityException {
        if (rootCertificate == null) {
            rootKeys = newEcKeyPair(new ECGenParameterSpec("secp256r1"));
            rootCertificate = certificate(ROOT_NAME, rootKeys.getPublic(), rootKeys.getPrivate(),
                    Extension.basicConstraints, true, new BasicConstraints(true));
        }
        return rootCertificate;
    }

    private static KeyPair newEcKeyPair(AlgorithmParameterSpec params) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(params);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(X500Name subject, PublicKey key, PrivateKey issuerKey,
            ASN1ObjectIdentifier extension, boolean critical, ASN1Encodable value) throws GeneralSecurityException {
        try {
            Date now = new Date();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(ROOT_NAME,
                    new BigInteger(64, new SecureRandom()), now, new Date(now.getTime() + 3650L * 86400000L), subject, key);
            builder.addExtension(extension, critical, value);
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey)));
        } catch (Exception e) {
            throw new GeneralSecurityException(e);
        }
    }

    /* One key under one alias: its private key, its certificate chain and what KeyInfo reports. */
    private static final class Entry {
        final PrivateKey key;
        final Certificate[] chain;
        final KeyInfo info;
        final Date created = new Date();

        Entry(PrivateKey key, Certificate[] chain, KeyInfo info) {
            this.key = key;
            this.chain = chain;
            this.info = info;
        }
    }

    private final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            // Unlike a device key, whose getEncoded gives null, the returned key here is a plain
            // JDK EC key that exports its bytes.
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.chain.clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            // Import is refused here, while the device's AndroidKeyStore accepts imported keys,
            // for example through setEntry with KeyProtection.
            throw new KeyStoreException("Key import is not supported");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Key import is not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificate import is not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : entries.entrySet()) {
                if (entry.getValue().chain[0].equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    private final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("A KeyGenParameterSpec is required");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of any other type fails here with ClassCastException, where the device's
            // generator throws InvalidAlgorithmParameterException.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec.isStrongBoxBacked()) {
                throw new StrongBoxUnavailableException("Failed to generate key pair");
            }
            try {
                KeyPair pair = newEcKeyPair(spec.getAlgorithmParameterSpec());
                // A spec without a challenge still gets the two-certificate attested chain, with
                // an empty challenge, where a device gives such a key a single self-signed
                // certificate.
                byte[] challenge = spec.getAttestationChallenge();
                ASN1Encodable description = new DERSequence(new ASN1Encodable[]{
                        new ASN1Integer(3), new ASN1Enumerated(KeyProperties.SECURITY_LEVEL_SOFTWARE),
                        new ASN1Integer(4), new ASN1Enumerated(KeyProperties.SECURITY_LEVEL_SOFTWARE),
                        new DEROctetString(challenge == null ? new byte[0] : challenge),
                        new DEROctetString(new byte[0]), new DERSequence(), new DERSequence()});
                X509Certificate root = root();
                X509Certificate own = certificate(new X500Name("CN=Android Keystore Key"), pair.getPublic(),
                        rootKeys.getPrivate(), KEY_DESCRIPTION, false, description);
                KeyInfo info = new KeyInfo(spec.getKeystoreAlias(), false, KeyProperties.ORIGIN_GENERATED,
                        ((ECKey) pair.getPublic()).getParams().getCurve().getField().getFieldSize(),
                        spec.getKeyValidityStart(), spec.getKeyValidityForOriginationEnd(),
                        spec.getKeyValidityForConsumptionEnd(), spec.getPurposes(), spec.getEncryptionPaddings(),
                        spec.getSignaturePaddings(), spec.isDigestsSpecified() ? spec.getDigests() : new String[0],
                        spec.getBlockModes(),
                        spec.isUserAuthenticationRequired(), spec.getUserAuthenticationValidityDurationSeconds(),
                        spec.getUserAuthenticationType(), false, spec.isUserAuthenticationValidWhileOnBody(),
                        spec.isUnlockedDeviceRequired(), spec.isUserPresenceRequired(),
                        spec.isInvalidatedByBiometricEnrollment(), spec.isUserConfirmationRequired(),
                        KeyProperties.SECURITY_LEVEL_SOFTWARE, spec.getMaxUsageCount());
                entries.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), new Certificate[]{own, root}, info));
                return pair;
            } catch (Exception e) {
                throw new ProviderException("Failed to generate key pair", e);
            }
        }
    }

    private final class Factory extends KeyFactorySpi {
        @Override
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            // Only KeyInfo for a stored private key is served; the device's factory also gives key
            // specs for public keys, which here fail with InvalidKeySpecException.
            for (Entry entry : entries.values()) {
                if (entry.key == key && keySpec.isAssignableFrom(KeyInfo.class)) {
                    return keySpec.cast(entry.info);
                }
            }
            throw new InvalidKeySpecException("Not a key of this store, or a spec other than KeyInfo");
        }

        @Override
        protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Not supported");
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Not supported");
        }

        @Override
        protected Key engineTranslateKey(Key key) throws InvalidKeyException {
            throw new InvalidKeyException("Not supported");
        }
    }
}
