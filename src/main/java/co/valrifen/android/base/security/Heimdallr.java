package co.valrifen.android.base.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import co.valrifen.android.base.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Heimdallr is the entry point for the RSA and AES encryption helpers.
 */
public class Heimdallr {

  /**
   * Key setup helpers. The AES one needs API 23 because it uses KeyGenParameterSpec.
   */
  public static void generateRSAKeyStoreKi(@NonNull Context context) {
    RSA.generateKeyStoreKi(context);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public static void generateAESKeyStoreKi() {
    AES.generateKeyStoreKi();
  }

  /*
   * Generates a random 16 byte secret Ki, returned encrypted with RSA.
   */
  @NonNull
  public static String generateSecretKi() {
    // 16 random bytes, returned RSA-encrypted in Base64 form.
    byte[] secretKi = new byte[16];
    new SecureRandom().nextBytes(secretKi);
    return RSA.encrypt(secretKi);
  }

  @NonNull
  public static String generateRealmKi() {
    // Same as generateSecretKi but with 64 random bytes.
    byte[] secretKi = new byte[64];
    new SecureRandom().nextBytes(secretKi);
    return RSA.encrypt(secretKi);
  }

  @TargetApi(Build.VERSION_CODES.M)
  @NonNull
  public static Cipher getAESCipher() {
    return AES.getCipher();
  }

  @NonNull
  public static PublicKey getPublicKey() {
    return RSA.getPublicKey();
  }

  /**
   * Decrypts an RSA encrypted Ki.
   */
  @NonNull
  public static String decryptKi(@NonNull String base64EncryptedKi) {
    return RSA.decrypt(base64EncryptedKi);
  }

  public static SecretKey generateAESKi() {
    return AES.generateKi();
  }

  @NonNull
  public static String signString(@NonNull String unsignedData) {
    return
        RSA.sign(unsignedData.getBytes(StandardCharsets.UTF_8));
  }

  @NonNull
  public static IvParameterSpec generateIV() {
    // 16 bytes matches the AES block size required for a CBC IV.
    byte[] ivAsByteArray = new byte[16];
    SecureRandom rand = new SecureRandom();
    rand.nextBytes(ivAsByteArray); // generate random bytes
    // The IV must be kept with the ciphertext; encryptString appends it after "#".
    return new IvParameterSpec(ivAsByteArray); // IV Needs to be remembered
  }

  /**
   * Takes in the clear text and Ki and returns cipher text.
   *
   * @param pt The String message to encrypt.
   * @param ki The Key to use.
   */
  @NonNull
  public static String encryptString(@NonNull String pt, @Nullable Key ki, int kiFlags,
      int ivFlags) {
    return encryptString(pt, ki, null, kiFlags, ivFlags);
  }

  /**
   * Takes in the clear text, Ki and an IV Parameter and returns cipher text.  Without a Ki the
   * KeyStore Ki is used.
   */
  @NonNull
  public static String encryptString(@NonNull String plainText, @Nullable Key ki,
      @Nullable IvParameterSpec ivPS, int kiFlags, int ivFlags) {
    // A null key selects the KeyStore key path, which requires API 23.
    if (ki != null) {
      return AES.encryptString(plainText, ki, ivPS, kiFlags, ivFlags);
    } else {
      return AES.encryptString(plainText, ivPS, kiFlags, ivFlags);
    }
  }

  /**
   * Takes in the cipher text and the Ki and returns clear text.
   *
   * @param cipherText The encrypted message.
   * @param ki The Key to use.
   */
  @NonNull
  public static String decryptString(@NonNull String cipherText, @Nullable Key ki, int kiFlags) {
    // Expects "ciphertext#iv". Input without "#" is returned unchanged, as if it were plaintext.
    String[] split = cipherText.split("#");
    if (split.length > 1) {
      String plainText = split[0];
      // The IV is always decoded with NO_WRAP, whatever kiFlags says.
      IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(split[1], Base64.NO_WRAP));
      if (ki != null) {
        return AES.decryptString(plainText, ki, ivSpec, kiFlags);
      } else {
        return AES.decryptString(plainText, ivSpec, kiFlags);
      }
    } else {
      return cipherText;
    }
  }

  @Nullable
  public static Key getSecretKi(@Nullable String encryptedKi, int flags) {
    // Returns null for a null or empty input, which then selects the KeyStore key in encrypt and
    // decrypt.
    if (StringUtil.isNotNullOrEmpty(encryptedKi)) {
      return AES.getSecretKi(encryptedKi, flags);
    } else {
      return null;
    }
  }

  @NonNull
  public static SecretKeySpec generateEncryptionKi(@NonNull String secretKi, int flags) {
    return AES.generateEncryptionKi(secretKi, flags);
  }

  @NonNull
  public static String decryptFromPeer(@NonNull String encrypted) {
    // Expects "RSA(base64(key#iv))#AES ciphertext", the format encryptToPeer produces.
    String[] kiAndData = encrypted.split("#");
    String decryptedKeyAndIv;
    String decryptedData = "";

    try {
      // The RSA result is itself Base64 text, so it is decoded again to get the "key#iv" string.
      decryptedKeyAndIv = RSA.decrypt(kiAndData[0], Base64.NO_WRAP);
      String jsonAsString = new String(Base64.decode(decryptedKeyAndIv, Base64.NO_WRAP),
          StandardCharsets.UTF_8);

      String[] keyAndIV = jsonAsString.split("#");
      // The IV takes exactly 16 bytes starting at offset 0.
      decryptedData = AES.decryptString(kiAndData[1],
          AES.generateEncryptionKi(keyAndIV[0], Base64.NO_WRAP),
          new IvParameterSpec(Base64.decode(keyAndIV[1], Base64.NO_WRAP), 0, 16),
          Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returns "" when any step throws.
    return decryptedData;
  }

  @NonNull
  public static String encryptToPeer(@NonNull String plainText,
      @NonNull String peerPublicKeyAsString) {
    String peerPublicKeyDecryptedString = peerPublicKeyAsString;
    PublicKey generatedPublicKey = RSA.generatePublicKey(peerPublicKeyDecryptedString);

    // Generate secret Ki that will be used to encrypt data
    SecretKey secretKi = generateAESKi();
    // Round-trips the key through Base64 so the same string can be both used and sent to the peer.
    String encodedKeyData = Base64.encodeToString(secretKi.getEncoded(), Base64.NO_WRAP);
    SecretKeySpec secretKiSpec = generateEncryptionKi(encodedKeyData, Base64.NO_WRAP);

    // Generate the initializing vector for encryption
    IvParameterSpec iv_ps = generateIV();

    // encrypt data with generated secret Ki and iv
    String encodedData =
        AES.encryptString(plainText, secretKiSpec, iv_ps, Base64.NO_WRAP, Base64.NO_WRAP);

    // separate encrypted data and iv into two string (split by # sign)
    String[] data = encodedData.split("#");
    // grab encrypted information
    String encryptedDataAfterAES = data[0];

    // encoded but not encrypted secret Ki and iv
    String homeEncodedKeyAndIv = encodedKeyData + "#" + data[1];

    // Only the small key#iv string is RSA-encrypted; the payload goes under AES.
    String encryptedSecretKiAndIv = RSA
        .encrypt(homeEncodedKeyAndIv.getBytes(), generatedPublicKey, Base64.NO_WRAP);
    // Result is "RSA part#AES part"; neither part contains "#", so decryptFromPeer splits it
    // cleanly.
    return encryptedSecretKiAndIv + "#" + encryptedDataAfterAES;
  }

  // method to verify if signature is valid
  @NonNull
  public static boolean verifyFromPeer(@NonNull String text, @NonNull String base64Signature,
      @NonNull String receiverBase64PublicKey) {
    // get the String key, convert into Public key for verification
    PublicKey publicKey = RSA.generatePublicKey(receiverBase64PublicKey);

    // decode the base64 signature into a byte array
    byte[] signature = Base64.decode(base64Signature, Base64.DEFAULT);

    // The text is UTF-8 encoded, which must match how the signer encoded it.
    return
        RSA.verify(text.getBytes(StandardCharsets.UTF_8), signature, publicKey);
  }
}
