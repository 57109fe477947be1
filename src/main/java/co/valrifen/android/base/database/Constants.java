/*
 * Shared string constants: upper-case type names, three-letter short codes for four of those
 * types, field or key names, and event names grouped in the nested Event class. Event.PEER_SYNC
 * holds the same value as the outer PEER_SYNC, so either one compares equal.
 */
package co.valrifen.android.base.database;

public class Constants {

  public static final String ENTERPRISE = "ENTERPRISE";
  public static final String ITEM = "ITEM";
  public static final String PERSONAL = "PERSONAL";
  public static final String SERVER = "SERVER";
  public static final String SYNC = "SYNC";

  /**
   * SYNC has no matching short code.
   */
  public static final String ENTERPRISE_CODE = "ent";
  public static final String ITEM_CODE = "itm";
  public static final String PERSONAL_CODE = "per";
  public static final String SERVER_CODE = "ser";

  public static final String ID = "id";
  public static final String PEER_SYNC = "peerSync";
  public static final String PUBLIC_KEY = "publicKey";
  public static final String SHARE = "share";
  public static final String UUID = "uuid";

  public class Event {

    public static final String PEER_SYNC = "peerSync";
    public static final String SUBSCRIBED = "subscribed";
    public static final String UNSUBSCRIBE = "unsubscribe";
    public static final String UNSUBSCRIBED = "unsubscribed";
  }
}
