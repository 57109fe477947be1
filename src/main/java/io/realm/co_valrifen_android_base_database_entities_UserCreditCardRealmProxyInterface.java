package io.realm;

import co.valrifen.android.base.database.entities.UserItem;

/**
 * Accessor contract Realm uses for the UserCreditCard model. cardType is a primitive int code;
 * the expiry month and year are stored as text.
 */
public interface co_valrifen_android_base_database_entities_UserCreditCardRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public UserItem realmGet$userItem();
    public void realmSet$userItem(UserItem value);
    public String realmGet$nameOnCard();
    public void realmSet$nameOnCard(String value);
    public String realmGet$cardNumber();
    public void realmSet$cardNumber(String value);
    public String realmGet$cvv();
    public void realmSet$cvv(String value);
    /**
     * The month and year are text, so a value such as "07" keeps its leading zero. No range is
     * checked here.
     */
    public String realmGet$expirationMonth();
    public void realmSet$expirationMonth(String value);
    public String realmGet$expirationYear();
    public void realmSet$expirationYear(String value);
    /**
     * cardType reads 0 until set, the same as an explicit 0.
     */
    public int realmGet$cardType();
    public void realmSet$cardType(int value);
    public String realmGet$additionalInfo();
    public void realmSet$additionalInfo(String value);
}
