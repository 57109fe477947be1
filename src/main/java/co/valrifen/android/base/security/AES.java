/*
 * Performs AES encryption in CBC mode with PKCS7 padding, using either a key held in the Android
 * KeyStore under a fixed alias or a key the caller supplies. The KeyStore overloads load the
 * store, fetch that key and delegate to the key-taking overloads, so generateKeyStoreKi must have
 * run first. Encryption returns Base64 ciphertext and Base64 IV joined by '#', which Heimdallr
 * splits apart before decrypting. Checked failures are logged and rethrown as RuntimeException.
 */
package co.valrifen.android.base.security;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/*
 * AES acts on all things encryption/decryption through Symmetric Encryption.
 */
class AES {

  private static final String KEY_STORE = "AndroidKeyStore";
  private static final String ALIAS = "mykiAESAlias";
  private static final int KEY_SIZE = 256; // in bits => 32 bytes
  /**
   * The KeyStore key is authorized only for CBC and PKCS7, so a different mode or padding here
   * would be rejected when init runs with that key.
   */
  private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

  /**
   * Generates the Ki associated with the KeyStore.
   */
  @TargetApi(Build.VERSION_CODES.M)
  static void generateKeyStoreKi() {
    try {
      KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      // load(null) initializes the Android KeyStore, which takes no stream or password; it must
      // run before any alias lookup.
      keyStore.load(null);
      // A key is generated only when the alias is absent, so repeat calls keep the existing key
      // and data already encrypted with it stays readable.
      if (!keyStore.containsAlias(ALIAS)) {
        Timber.v("Will generate AES KeyStore key");
        KeyGenParameterSpec algorithmParameterSpec =
            new KeyGenParameterSpec.Builder(ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setKeySize(KEY_SIZE)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build();

        KeyGenerator keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        keyGenerator.init(algorithmParameterSpec);
        keyGenerator.generateKey();
      }
    } catch (Exception e) {
      Timber.e(e, "AES generateKeyStoreKi");
      throw new RuntimeException(e);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @NonNull
  static Cipher getCipher() {
    try {
      KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey(ALIAS, null);
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      // No IV is passed, so in encrypt mode the cipher picks a random one; callers must read it
      // from getIV() to be able to decrypt later.
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return cipher;
    } catch (Exception e) {
      Timber.e(e, "AES getCipher");
      throw new RuntimeException(e);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @NonNull
  static String encryptString(@NonNull String pt, @Nullable IvParameterSpec ivPS, int kiFlags,
      int ivFlags) {
    try {
      KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);
      SecretKey keyStoreKi = (SecretKey) keyStore.getKey(ALIAS, null);
      return encryptString(pt, keyStoreKi, ivPS, kiFlags, ivFlags);
    } catch (Exception e) {
      Timber.e(e, "AES encryptString M");
      throw new RuntimeException(e);
    }
  }

  @NonNull
  static String encryptString(@NonNull String plainText, @NonNull Key ki,
      @Nullable IvParameterSpec ivPS, int kiFlags, int ivFlags) {
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      // With an IV, the caller controls it. Without one, init generates a random IV, which is
      // still recovered through getIV() below.
      if (ivPS != null) {
        cipher.init(Cipher.ENCRYPT_MODE, ki, ivPS);
      } else {
        cipher.init(Cipher.ENCRYPT_MODE, ki);
      }
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
      cipherOutputStream.write(plainText.getBytes(StandardCharsets.UTF_8));
      cipherOutputStream
          .flush(); // must flush before extracting ct because ct is not available until all data is processed
      cipherOutputStream.close(); // same with close
      // Ciphertext and IV are encoded with separate flag sets, and the decrypt side must decode
      // each part with matching flags.
      String encryptedData = Base64.encodeToString(outputStream.toByteArray(), kiFlags);
      String iv = Base64.encodeToString(cipher.getIV(), ivFlags);
      // The result looks like "<ciphertext>#<iv>". '#' is not in the Base64 alphabet, so splitting
      // on it yields exactly these two parts.
      return encryptedData + "#" + iv;
    } catch (Exception e) {
      Timber.e(e, "AES encryptString");
      throw new RuntimeException(e);
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  @NonNull
  static String decryptString(@NonNull String cipherText, @NonNull IvParameterSpec ivSpec,
      int kiFlags) {
    try {
      KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
      keyStore.load(null);
      SecretKey keyStoreKi = (SecretKey) keyStore.getKey(ALIAS, null);
      return decryptString(cipherText, keyStoreKi, ivSpec, kiFlags);
    } catch (Exception e) {
      Timber.e(e, "AES decryptString M");
      throw new RuntimeException(e);
    }
  }

  @NonNull
  static String decryptString(@NonNull String cipherText, @NonNull Key ki,
      @NonNull IvParameterSpec ivSpec, int kiFlags) {
    try {
      Cipher cipher = Cipher.getInstance(TRANSFORMATION);
      cipher.init(Cipher.DECRYPT_MODE, ki, ivSpec);
      ByteArrayInputStream inStream =
          new ByteArrayInputStream(Base64.decode(cipherText, kiFlags));
      CipherInputStream cipherInputStream = new CipherInputStream(inStream, cipher);
      List<Byte> values = new ArrayList<>();
      int nextByte;
      // Reads one decrypted byte at a time until the end of the stream, collecting bytes in a list
      // because the plaintext length is not known in advance.
      while ((nextByte = cipherInputStream.read()) != -1) {
        values.add((byte) nextByte);
      }
      // Copies the boxed list into a primitive array so it can be decoded as UTF-8, the same
      // charset used when encrypting.
      byte[] bytes = new byte[values.size()];
      for (int i = 0; i < bytes.length; i++) {
        bytes[i] = values.get(i);
      }
      return new String(bytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      Timber.e(e, "AES decryptString");
      throw new RuntimeException(e);
    }
  }

  @NonNull
  static SecretKeySpec getSecretKi(@NonNull String encryptedKi, int flags) {
    // The key arrives RSA-encrypted; the decrypted result is treated as Base64 text and decoded
    // with the given flags into raw key bytes.
    String secretKi = RSA.decrypt(encryptedKi);
    byte[] keyBytes = Base64.decode(secretKi, flags);
    return new SecretKeySpec(keyBytes, TRANSFORMATION);
  }

  @NonNull
  static SecretKeySpec generateEncryptionKi(@NonNull String secretKi, int flags) {
    // Same decoding as getSecretKi, but for a key that is already plain Base64, with no RSA step.
    byte[] keyBytes = Base64.decode(secretKi, flags);
    return new SecretKeySpec(keyBytes, TRANSFORMATION);
  }

  @NonNull
  static SecretKey generateKi() {
    try {
      KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
      // Creates a key in software, outside the KeyStore, so its raw bytes are available through
      // getEncoded, which encryptToPeer uses to send it to the peer.
      keyGenerator.init(KEY_SIZE);
      return keyGenerator.generateKey();
    } catch (NoSuchAlgorithmException e) {
      Timber.e(e, "AES generateKi");
      throw new RuntimeException(e);
    }
  }
}
