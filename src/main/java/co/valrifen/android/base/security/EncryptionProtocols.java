package co.valrifen.android.base.security;

/*
  This class holds all of the supported encryption standards for peer-to-peer encryption
 */
public class EncryptionProtocols {

  /**
   * These string identifiers may be exchanged with peers, so their values must stay stable.
   */
  public static final String AES_256_CBC = "AES256CBC";
  public static final String RSA_2048 = "RSA2048";
}
