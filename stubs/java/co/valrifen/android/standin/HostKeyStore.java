// Stand-in for Android's "AndroidKeyStore" JCA provider (the device key store behind
// KeyStore.getInstance("AndroidKeyStore"), KeyGenerator.getInstance("AES", "AndroidKeyStore") and
// KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")), which a host JVM and Robolectric lack.
// Here keys are ordinary software keys, generated with the host's default providers and kept in
// memory by alias for the life of the process: an AES SecretKeySpec for KeyGenParameterSpec, an RSA
// pair with a self-signed X.509 certificate for KeyGenParameterSpec or the older
// KeyPairGeneratorSpec. Nothing is hardware backed or written to disk, and key use is not limited
// by the spec's purposes, paddings or authentication settings.
// The app never installs it: only tests and the host start command call HostKeyStore.install().
package co.valrifen.android.standin;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class HostKeyStore {

    /** The name the app asks for, as provider and as KeyStore type. */
    public static final String NAME = "AndroidKeyStore";

    /** Android's defaults when a spec names no certificate subject, serial or dates. */
    private static final String DEFAULT_SUBJECT = "CN=fake";
    private static final long DEFAULT_NOT_BEFORE = 0L;                 // 1970-01-01
    private static final long DEFAULT_NOT_AFTER = 2461449600000L;      // 2048-01-01
    private static final int DEFAULT_AES_KEY_SIZE = 128;
    private static final int DEFAULT_RSA_KEY_SIZE = 2048;

    /** 1.2.840.113549.1.1.11, sha256WithRSAEncryption. */
    private static final byte[] SHA256_WITH_RSA_OID =
            {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B};

    /** Every key of the process by alias, in creation order. */
    private static final Map<String, Entry> ENTRIES =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private HostKeyStore() {
    }

    /**
     * Registers the provider once (at the lowest priority, so the host's own providers still serve
     * Cipher, Signature and the rest). A provider of that name from another class loader, such as
     * an earlier Robolectric sandbox, is replaced so that reset() and the keys stay in step.
     */
    public static synchronized void install() {
        Provider present = Security.getProvider(NAME);
        if (present instanceof HostProvider) {
            return;
        }
        if (present != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new HostProvider());
    }

    /** Forgets every key. */
    public static void reset() {
        ENTRIES.clear();
    }

    private static final class Entry {
        final Key key;
        final Certificate certificate;
        final Date created = new Date();

        Entry(Key key, Certificate certificate) {
            this.key = key;
            this.certificate = certificate;
        }
    }

    private static final class HostProvider extends Provider {

        private static final long serialVersionUID = 1L;

        HostProvider() {
            super(NAME, "1.0", "Host stand-in for the Android key store: in-memory software keys");
            // This stub registers only a key store, an AES key generator and an RSA key pair
            // generator, whereas Android's provider also offers EC and HMAC key generation and its
            // own Cipher, Signature and key factory services; here those operations fall to the
            // host's providers.
            putService(new HostService(this, "KeyStore", NAME));
            putService(new HostService(this, "KeyGenerator", "AES"));
            putService(new HostService(this, "KeyPairGenerator", "RSA"));
        }
    }

    private static final class HostService extends Provider.Service {

        HostService(Provider provider, String type, String algorithm) {
            super(provider, type, algorithm, HostKeyStore.class.getName() + "$" + type, null, null);
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            switch (getType()) {
                case "KeyStore":
                    return new HostKeyStoreSpi();
                case "KeyGenerator":
                    return new AesKeyGeneratorSpi();
                default:
                    return new RsaKeyPairGeneratorSpi();
            }
        }
    }

    /** The store itself: a view of ENTRIES. Entries come only from the two generators. */
    private static final class HostKeyStoreSpi extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
            if (password != null) {
                throw new IllegalArgumentException("password not supported");
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException(
                    "Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null || entry.certificate == null
                    ? null : new Certificate[] {entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : new Date(entry.created.getTime());
        }

        /** Like Android's store, entries are read without a protection parameter. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            Entry entry = ENTRIES.get(alias);
            if (entry == null) {
                return null;
            }
            if (entry.key instanceof PrivateKey) {
                return new KeyStore.PrivateKeyEntry((PrivateKey) entry.key,
                        new Certificate[] {entry.certificate});
            }
            return new KeyStore.SecretKeyEntry((SecretKey) entry.key);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            // This stub refuses every key import, unlike Android's store, which accepts a private
            // key with its certificate chain or a secret key given through setEntry with
            // KeyProtection.
            throw new KeyStoreException("Key import is not supported by the host stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("Key import is not supported by the host stand-in");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert)
                throws KeyStoreException {
            // Android's store keeps certificate-only entries added this way and reports them
            // through isCertificateEntry; this stub throws instead, so no such entry ever exists
            // here.
            throw new KeyStoreException("Certificate import is not supported by the host stand-in");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Entry> e : ENTRIES.entrySet()) {
                    if (cert != null && cert.equals(e.getValue().certificate)) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }
    }

    /** AES keys for a KeyGenParameterSpec, stored under its alias. */
    private static final class AesKeyGeneratorSpi extends KeyGeneratorSpi {

        private String alias;
        private int keySize;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException(
                    "Cannot initialize without a KeyGenParameterSpec parameter");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException(
                    "Cannot initialize without a KeyGenParameterSpec parameter");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException(
                        "Cannot initialize without a KeyGenParameterSpec parameter");
            }
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            int size = spec.getKeySize() == -1 ? DEFAULT_AES_KEY_SIZE : spec.getKeySize();
            if (size != 128 && size != 192 && size != 256) {
                throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + size);
            }
            alias = requireAlias(spec.getKeystoreAlias());
            keySize = size;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            byte[] bytes = new byte[keySize / 8];
            random.nextBytes(bytes);
            // The key's bytes stay readable through getEncoded here, whereas a secret key from
            // Android's store returns null from getEncoded and works only through that provider's
            // ciphers and MACs.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            ENTRIES.put(alias, new Entry(key, null));
            return key;
        }
    }

    /** RSA pairs for a KeyGenParameterSpec or KeyPairGeneratorSpec, stored under its alias. */
    private static final class RsaKeyPairGeneratorSpi extends KeyPairGeneratorSpi {

        private String alias;
        private RSAKeyGenParameterSpec rsaSpec;
        private X500Principal subject;
        private BigInteger serial;
        private Date notBefore;
        private Date notAfter;
        private SecureRandom random;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("Cannot initialize without a "
                    + "KeyGenParameterSpec or KeyPairGeneratorSpec parameter");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (params instanceof KeyGenParameterSpec) {
                KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
                alias = requireAlias(spec.getKeystoreAlias());
                rsaSpec = rsaSpec(spec.getKeySize(), spec.getAlgorithmParameterSpec());
                subject = spec.getCertificateSubject();
                serial = spec.getCertificateSerialNumber();
                notBefore = spec.getCertificateNotBefore();
                notAfter = spec.getCertificateNotAfter();
            } else if (params instanceof KeyPairGeneratorSpec) {
                KeyPairGeneratorSpec spec = (KeyPairGeneratorSpec) params;
                if (spec.getKeyType() != null && !"RSA".equalsIgnoreCase(spec.getKeyType())) {
                    throw new InvalidAlgorithmParameterException(
                            "Key type " + spec.getKeyType() + " does not match RSA");
                }
                alias = requireAlias(spec.getKeystoreAlias());
                rsaSpec = rsaSpec(spec.getKeySize(), spec.getAlgorithmParameterSpec());
                subject = spec.getSubjectDN();
                serial = spec.getSerialNumber();
                notBefore = spec.getStartDate();
                notAfter = spec.getEndDate();
            } else {
                throw new InvalidAlgorithmParameterException("Cannot initialize without a "
                        + "KeyGenParameterSpec or KeyPairGeneratorSpec parameter");
            }
            if (subject == null) {
                subject = new X500Principal(DEFAULT_SUBJECT);
            }
            if (serial == null) {
                serial = BigInteger.ONE;
            }
            if (notBefore == null) {
                notBefore = new Date(DEFAULT_NOT_BEFORE);
            }
            if (notAfter == null) {
                notAfter = new Date(DEFAULT_NOT_AFTER);
            }
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                KeyPairGenerator software =
                        KeyPairGenerator.getInstance("RSA", hostProvider("KeyPairGenerator.RSA"));
                software.initialize(rsaSpec, random);
                KeyPair pair = software.generateKeyPair();
                Certificate certificate =
                        selfSignedCertificate(pair, subject, serial, notBefore, notAfter);
                // The stored private key is an ordinary host key whose encoding is readable and
                // which any provider can use; Android's store hands out a private key whose
                // getEncoded returns null and which only its own provider can operate on.
                ENTRIES.put(alias, new Entry(pair.getPrivate(), certificate));
                return pair;
            } catch (GeneralSecurityException e) {
                throw new ProviderException("Failed to generate the RSA key pair", e);
            }
        }
    }

    private static String requireAlias(String alias) throws InvalidAlgorithmParameterException {
        if (alias == null || alias.isEmpty()) {
            throw new InvalidAlgorithmParameterException("No key store alias");
        }
        return alias;
    }

    /** The key size and public exponent from the spec's own size and its RSAKeyGenParameterSpec. */
    private static RSAKeyGenParameterSpec rsaSpec(int keySize, AlgorithmParameterSpec algorithmSpec)
            throws InvalidAlgorithmParameterException {
        BigInteger exponent = RSAKeyGenParameterSpec.F4;
        int size = keySize;
        if (algorithmSpec instanceof RSAKeyGenParameterSpec) {
            RSAKeyGenParameterSpec given = (RSAKeyGenParameterSpec) algorithmSpec;
            if (size != -1 && size != given.getKeysize()) {
                throw new InvalidAlgorithmParameterException(
                        "RSA key size must match between the spec (" + size
                                + ") and its RSAKeyGenParameterSpec (" + given.getKeysize() + ")");
            }
            size = given.getKeysize();
            if (given.getPublicExponent() != null) {
                exponent = given.getPublicExponent();
            }
        } else if (algorithmSpec != null) {
            throw new InvalidAlgorithmParameterException("RSA may only use RSAKeyGenParameterSpec, "
                    + "not " + algorithmSpec.getClass().getName());
        }
        return new RSAKeyGenParameterSpec(size == -1 ? DEFAULT_RSA_KEY_SIZE : size, exponent);
    }

    /** The first registered provider of a service, other than this one, so nothing loops. */
    private static Provider hostProvider(String service) throws GeneralSecurityException {
        Provider[] providers = Security.getProviders(service);
        if (providers != null) {
            for (Provider provider : providers) {
                if (!(provider instanceof HostProvider)) {
                    return provider;
                }
            }
        }
        throw new NoSuchAlgorithmException("No host provider for " + service);
    }

    /**
     * A version 3 X.509 certificate without extensions, subject = issuer, signed SHA256withRSA with
     * the pair's own private key, DER-encoded by hand and parsed by the host's CertificateFactory.
     */
    private static Certificate selfSignedCertificate(KeyPair pair, X500Principal subject,
            BigInteger serial, Date notBefore, Date notAfter) throws GeneralSecurityException {
        byte[] algorithm = der(0x30, der(0x06, SHA256_WITH_RSA_OID), new byte[] {0x05, 0x00});
        byte[] name = subject.getEncoded();
        byte[] tbs = der(0x30,
                der(0xA0, der(0x02, new byte[] {2})),
                der(0x02, serial.toByteArray()),
                algorithm,
                name,
                der(0x30, time(notBefore), time(notAfter)),
                name,
                pair.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bits));
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    /** UTCTime for the years 1950 to 2049, GeneralizedTime otherwise (RFC 5280 4.1.2.5). */
    private static byte[] time(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        boolean utc = year >= 1950 && year < 2050;
        SimpleDateFormat format =
                new SimpleDateFormat(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(utc ? 0x17 : 0x18, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    /** One DER tag-length-value whose value is the given, already encoded, parts in order. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            value.write(part, 0, part.length);
        }
        int length = value.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else {
            int octets = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            out.write(0x80 | octets);
            for (int i = octets - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        out.writeBytes(value.toByteArray());
        return out.toByteArray();
    }
}
