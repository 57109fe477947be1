/*
 * Keeps one RSA key pair in the Android Keystore under a fixed alias, and uses it to encrypt,
 * decrypt and sign. Key generation runs in up to three levels. Each level returns early if the
 * alias already exists, and on failure it deletes the entry and calls the next level; the last
 * level throws a RuntimeException. The convenience encrypt and decrypt overloads fetch the stored
 * public or private key and delegate to the overloads that take a key. Those run RSA through
 * cipher streams and return Base64 text. The methods that read the alias never create the key, so
 * generation has to run before them.
 */
package co.valrifen.android.base.security;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import timber.log.Timber;

class RSA {

  /**
   * Names the Android Keystore both when the store is opened and as the KeyPairGenerator provider,
   * so generated pairs are stored there.
   */
  private static final String KEY_STORE = "AndroidKeyStore";
  /**
   * Every method reads or creates this single entry, so keys generated under a different alias
   * would not be found.
   */
  private static final String ALIAS = "mykiRSAAlias";
  /**
   * SHA-256 with PKCS#1 signature padding, which matches the digest and signature padding the API
   * 23+ specs authorize.
   */
  private static final String ALGORITHM = "SHA256withRSA";
  /**
   * Matches the ECB block mode and PKCS#1 encryption padding authorized in the API 23+ specs.
   */
  private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
  /**
   * Modulus size in bits. With PKCS#1 padding a 2048-bit key encrypts at most 256 - 11 = 245 bytes
   * per call.
   */
  private static final int KEY_SIZE = 2048;

  /**
   * Can be called repeatedly, because an existing alias returns at once. A failure to open the
   * store goes to the outer catch, and a failure during generation goes to the inner catch, which
   * deletes the entry first. Either way the next level runs.
   */
  static void generateKeyStoreKi(@NonNull final Context context) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      // AndroidKeyStore is loaded with no stream or password, and it must be loaded before any
      // query.
      keyStore.load(null);

      if (keyStore.containsAlias(ALIAS)) {
        return;
      }

      final KeyPairGenerator kpg;

      try {
        Timber.v("Will generate KeyStore keys");

        // Saved before the temporary English switch so the default locale can be restored
        // afterwards.
        final Locale locale = Locale.getDefault();

        // Keys are generated under an English default locale on API 23 and lower
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setFakeEnglishLocale(context);
        }

        final Calendar start = new GregorianCalendar();
        final Calendar end = new GregorianCalendar();
        // A thirty-year validity window that only the pre-API-23 spec below uses.
        end.add(Calendar.YEAR, 30);

        final AlgorithmParameterSpec spec;

        // On API 23 itself both branches apply: the locale switch and this newer spec.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // The OR'ed purposes let the key encrypt, decrypt and sign, and only with the block
          // mode, paddings and digest listed here.
          spec = new KeyGenParameterSpec.Builder(ALIAS,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                  | KeyProperties.PURPOSE_SIGN)
              .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
              .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
              .setDigests(KeyProperties.DIGEST_SHA256)
              .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
              .setCertificateSubject(new X500Principal("CN=" + ALIAS))
              .setCertificateSerialNumber(BigInteger.TEN)
              .build();
        } else {
          // KeyGenParameterSpec needs API 23, so older releases use this legacy builder, which
          // takes the context and explicit start and end dates.
          spec = new KeyPairGeneratorSpec.Builder(context)
              .setAlias(ALIAS)
              .setSubject(new X500Principal("CN=" + ALIAS))
              .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
              .setSerialNumber(BigInteger.TEN)
              .setStartDate(start.getTime())
              .setEndDate(end.getTime())
              .build();
        }

        kpg = KeyPairGenerator.getInstance("RSA", KEY_STORE);
        kpg.initialize(spec);

        // The returned pair is discarded, because generating through the keystore provider stores
        // it under ALIAS, where the other methods look it up.
        kpg.generateKeyPair();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setLocale(locale, context);
        }

      } catch (Exception e) {
        Timber.e(e, "RSA generateKeyStoreKi");
        // Clears any partly created entry so the next level's containsAlias check does not return
        // early on it.
        keyStore.deleteEntry(ALIAS);

        generateKeyStoreKiFallback(context);
      }
    } catch (Exception e) {
      Timber.e(e, "RSA generateKeyStoreKi, attempting fallback");

      // Reached when getInstance, load or deleteEntry itself fails.
      generateKeyStoreKiFallback(context);
    }
  }

  /**
   * Differs from the first level only in that its API 23+ spec omits the certificate subject and
   * serial number.
   */
  private static void generateKeyStoreKiFallback(@NonNull final Context context) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);

      if (keyStore.containsAlias(ALIAS)) {
        return;
      }

      final KeyPairGenerator kpg;

      try {
        Timber.v("Will generate KeyStore keys");

        final Locale locale = Locale.getDefault();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setFakeEnglishLocale(context);
        }

        final Calendar start = new GregorianCalendar();
        final Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 30);

        final AlgorithmParameterSpec spec;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          spec = new KeyGenParameterSpec.Builder(ALIAS,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                  | KeyProperties.PURPOSE_SIGN)
              .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
              .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
              .setDigests(KeyProperties.DIGEST_SHA256)
              .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
              .build();
        } else {
          spec = new KeyPairGeneratorSpec.Builder(context)
              .setAlias(ALIAS)
              .setSubject(new X500Principal("CN=" + ALIAS))
              .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
              .setSerialNumber(BigInteger.TEN)
              .setStartDate(start.getTime())
              .setEndDate(end.getTime())
              .build();
        }

        kpg = KeyPairGenerator.getInstance("RSA", KEY_STORE);
        kpg.initialize(spec);

        kpg.generateKeyPair();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setLocale(locale, context);
        }

      } catch (Exception e) {
        Timber.e(e, "RSA generateKeyStoreKi");
        keyStore.deleteEntry(ALIAS);

        generateKeyStoreKiFinalFallback(context);
      }
    } catch (Exception e) {
      Timber.e(e, "RSA generateKeyStoreKiFallback, attempting final fallback");

      generateKeyStoreKiFinalFallback(context);
    }
  }

  /**
   * Always uses the legacy KeyPairGeneratorSpec, even on API 23+. Because each earlier level
   * catches everything and calls the next one, generateKeyStoreKi throws only when this level
   * fails.
   */
  private static void generateKeyStoreKiFinalFallback(@NonNull final Context context) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);

      if (keyStore.containsAlias(ALIAS)) {
        return;
      }

      final KeyPairGenerator kpg;

      try {
        Timber.v("Will generate Fallback KeyStore keys");

        final Locale locale = Locale.getDefault();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setFakeEnglishLocale(context);
        }

        final Calendar start = new GregorianCalendar();
        final Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 30);

        final AlgorithmParameterSpec spec = new KeyPairGeneratorSpec.Builder(context)
            .setAlias(ALIAS)
            .setSubject(new X500Principal("CN=" + ALIAS))
            .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(KEY_SIZE, RSAKeyGenParameterSpec.F4))
            .setSerialNumber(BigInteger.TEN)
            .setStartDate(start.getTime())
            .setEndDate(end.getTime())
            .build();

        kpg = KeyPairGenerator.getInstance("RSA", KEY_STORE);
        kpg.initialize(spec);

        kpg.generateKeyPair();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
          setLocale(locale, context);
        }

      } catch (Exception e) {
        Timber.e(e, "RSA generateKeyStoreKiFinalFallback");
        keyStore.deleteEntry(ALIAS);

        // Wrapping as a RuntimeException keeps the method signatures free of checked exceptions.
        throw new RuntimeException(e);
      }
    } catch (Exception e) {
      Timber.e(e, "RSA generateKeyStoreKiFinalFallback");
      throw new RuntimeException(e);
    }
  }

  @NonNull
  static String decrypt(@NonNull final String source) {
    return decrypt(source, Base64.DEFAULT);
  }

  @NonNull
  static String decrypt(@NonNull final String source, @NonNull final Key ki) {
    return decrypt(source, ki, Base64.DEFAULT);
  }

  /**
   * Decrypts with the private key stored under ALIAS; keystore entries take a null password.
   */
  @NonNull
  static String decrypt(@NonNull final String source, final int base64Flag) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);

      final PrivateKey ki = (PrivateKey) keyStore.getKey(ALIAS, null);

      return decrypt(source, ki, base64Flag);
    } catch (Exception e) {
      Timber.e(e, "RSA decrypt");
      throw new RuntimeException(e);
    }
  }

  /**
   * Decodes source with base64Flag, decrypts it, and re-encodes the plaintext bytes as Base64 with
   * the same flag rather than returning text. For example, plaintext bytes 01 02 03 come back as
   * "AQID" followed by the line break that DEFAULT adds.
   */
  @NonNull
  static String decrypt(@NonNull final String source, @NonNull final Key ki,
      final int base64Flag) {
    try {
      final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, ki);

      final CipherInputStream cipherInputStream = new CipherInputStream(
          new ByteArrayInputStream(Base64.decode(source, base64Flag)), cipher);

      // Bytes are collected one by one because the plaintext length is known only when the stream
      // ends, which is when the cipher finishes and strips the padding.
      final ArrayList<Byte> values = new ArrayList<>();
      int nextByte;

      // read returns 0 to 255, or -1 at the end of the stream; the cast back to byte restores the
      // signed value.
      while ((nextByte = cipherInputStream.read()) != -1) {
        values.add((byte) nextByte);
      }

      byte[] bytes = new byte[values.size()];
      for (int i = 0; i < bytes.length; i++) {
        bytes[i] = values.get(i);
      }

      return Base64.encodeToString(bytes, base64Flag);
    } catch (Exception e) {
      Timber.e(e, "RSA decrypt");
      throw new RuntimeException(e);
    }
  }

  @NonNull
  static String encrypt(@NonNull final byte[] source) {
    return encrypt(source, Base64.DEFAULT);
  }

  @NonNull
  static String encrypt(@NonNull final byte[] source, @NonNull final Key ki) {
    return encrypt(source, ki, Base64.DEFAULT);
  }

  /**
   * Encryption needs only the public half, which is taken from the certificate stored with the
   * entry.
   */
  @NonNull
  static String encrypt(@NonNull final byte[] source, final int base64Flag) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);

      final PublicKey ki = keyStore.getCertificate(ALIAS).getPublicKey();

      return encrypt(source, ki, base64Flag);
    } catch (Exception e) {
      Timber.e(e, "RSA encrypt");
      throw new RuntimeException(e);
    }
  }

  /**
   * Ciphertext is always one modulus long: 256 bytes for a 2048-bit key, whether the input is 1
   * byte or 245. That gives 344 Base64 characters, plus line breaks under DEFAULT.
   */
  @NonNull
  static String encrypt(@NonNull final byte[] source, @NonNull final Key ki,
      final int base64Flag) {
    try {
      final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.ENCRYPT_MODE, ki);

      final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

      final CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
      cipherOutputStream.write(source);
      // Closing the stream finishes the cipher operation, so the bytes are complete only after
      // this call and must be read after it.
      cipherOutputStream.close();

      return Base64.encodeToString(outputStream.toByteArray(), base64Flag);
    } catch (Exception e) {
      Timber.e(e, "RSA encrypt");
      throw new RuntimeException(e);
    }
  }

  /**
   * Signs with the stored private key and always encodes the signature with Base64.DEFAULT,
   * ignoring any caller flag.
   */
  @NonNull
  static String sign(byte[] toSign) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);
      final PrivateKey privateKey = (PrivateKey) keyStore.getKey(ALIAS, null);
      Signature signature = Signature.getInstance(ALGORITHM);
      signature.initSign(privateKey);
      signature.update(toSign);
      byte[] signed = signature.sign();
      return Base64.encodeToString(signed, Base64.DEFAULT);
    } catch (Exception e) {
      Timber.e(e, "RSA sign");
      throw new RuntimeException(e);
    }
  }

  /**
   * target must be raw signature bytes, not Base64. Any exception, including an invalid key,
   * returns false, the same result as a mismatched signature.
   */
  @NonNull
  static boolean verify(byte[] source, byte[] target, PublicKey publicKey) {
    try {
      Signature signature = Signature.getInstance(ALGORITHM);
      signature.initVerify(publicKey);
      signature.update(source);
      return signature.verify(target);
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e("Signnnnnnnnnnnnnn" + e.getMessage());
      return false;
    }
  }

  @NonNull
  static PublicKey getPublicKey() {
    try {
      final KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);

      // Reads the same certificate as the public-key encrypt overload, for example to share the
      // key or to pass it to verify.
      return keyStore.getCertificate(ALIAS).getPublicKey();
    } catch (Exception e) {
      Timber.e(e, "RSA getPublicKey");
      throw new RuntimeException(e);
    }
  }

  /**
   * Expects Base64 text without line wrapping of an X.509 SubjectPublicKeyInfo encoding, such as a
   * PublicKey's getEncoded bytes. Only the two checked exceptions are wrapped, so an
   * IllegalArgumentException from malformed Base64 reaches the caller as it is.
   */
  @NonNull
  static PublicKey generatePublicKey(@NonNull final String encodedKi) {
    try {
      final byte[] publicBytes = Base64.decode(encodedKi, Base64.NO_WRAP);
      final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicBytes);
      final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      return keyFactory.generatePublic(keySpec);
    } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
      Timber.e(e, "RSA generatePublicKey");
      throw new RuntimeException(e);
    }
  }

  private static void setFakeEnglishLocale(@NonNull final Context context) {
    setLocale(Locale.ENGLISH, context);
  }

  /**
   * Changes the process-wide default Locale and also the given context's resource configuration,
   * so other code running at the same time sees the switch.
   */
  private static void setLocale(final Locale target, @NonNull final Context context) {
    Locale.setDefault(target);

    final Resources resources = context.getResources();
    final Configuration configuration = resources.getConfiguration();
    configuration.locale = target;
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
