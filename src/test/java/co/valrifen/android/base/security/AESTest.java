/*
 * Round-trips text through AES with keys the tests make themselves. With a null IV, encryptString
 * returns the ciphertext and a Base64 IV joined by '#'. The tests split that string to rebuild the
 * IvParameterSpec that decryptString needs.
 */
package co.valrifen.android.base.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The symmetric layer that every stored and shared secret goes through, with an explicit key. */
@RunWith(RobolectricTestRunner.class)
public class AESTest {

  @Test
  public void encryptThenDecryptWithTheSameKeyAndIv() {
    SecretKey key = AES.generateKi();
    // The non-ASCII "ä" checks that the round trip keeps characters beyond ASCII.
    String sealed = AES.encryptString("s3cret pässword", key, null, Base64.NO_WRAP, Base64.NO_WRAP);
    String[] parts = sealed.split("#");
    assertEquals(2, parts.length);
    IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.NO_WRAP));
    assertEquals("s3cret pässword", AES.decryptString(parts[0], key, iv, Base64.NO_WRAP));
  }

  @Test
  public void aKeyRebuiltFromItsBase64DecryptsAndAnotherKeyDoesNot() {
    SecretKey key = AES.generateKi();
    String encoded = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
    // The key used to encrypt is rebuilt from the Base64 of the original key's bytes, and the
    // original key must still decrypt the result.
    String sealed = AES.encryptString("note", AES.generateEncryptionKi(encoded, Base64.NO_WRAP), null,
        Base64.NO_WRAP, Base64.NO_WRAP);
    String[] parts = sealed.split("#");
    IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.NO_WRAP));
    assertEquals("note", AES.decryptString(parts[0], key, iv, Base64.NO_WRAP));
    // Sealing the same text twice with equal keys gives different strings.
    assertNotEquals(sealed, AES.encryptString("note", key, null, Base64.NO_WRAP, Base64.NO_WRAP));
    // Decrypting with a newly generated key must fail with a RuntimeException.
    assertThrows(RuntimeException.class,
        () -> AES.decryptString(parts[0], AES.generateKi(), iv, Base64.NO_WRAP));
  }
}
