/*
 * Declares the getter and setter pairs through which Realm reads and writes each field of the
 * UserIdCard model, among them the identity fields, a list of image strings and a link to a
 * UserItem.
 */
package io.realm;

import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.UserItem;

/**
 * Accessor contract Realm uses for the UserIdCard model. Every text field is a nullable String,
 * the dates included.
 */
public interface co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$idName();
    public void realmSet$idName(String value);
    public String realmGet$idType();
    public void realmSet$idType(String value);
    public String realmGet$idNumber();
    public void realmSet$idNumber(String value);
    public String realmGet$idDate();
    public void realmSet$idDate(String value);
    /**
     * A single image string, kept beside the idImages list of RealmString entries declared further
     * down.
     */
    public String realmGet$idImage();
    public void realmSet$idImage(String value);
    public String realmGet$idCountry();
    public void realmSet$idCountry(String value);
    public String realmGet$idIssuanceDate();
    public void realmSet$idIssuanceDate(String value);
    public String realmGet$idExpirationDate();
    public void realmSet$idExpirationDate(String value);
    public String realmGet$additionalInfo();
    public void realmSet$additionalInfo(String value);
    /**
     * The card's images, each a RealmString holding one Base64-encoded picture.
     */
    public RealmList<RealmString> realmGet$idImages();
    public void realmSet$idImages(RealmList<RealmString> value);
    /**
     * The card's link to a UserItem, the same target type that the credit card model's userItem
     * uses.
     */
    public UserItem realmGet$userItem();
    public void realmSet$userItem(UserItem value);
}
