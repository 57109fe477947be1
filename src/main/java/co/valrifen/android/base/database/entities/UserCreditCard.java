/*
 * Stores one payment card row and meets the SyncableModel contract through its linked UserItem.
 * The constructor sets every @NonNull text field to an empty string and the card type to 1, so a
 * new card carries no nulls. The sync time and archived flag are read and written on the UserItem,
 * so it must be linked before setLastUpdated or setArchived do anything. save upserts the object
 * by uuid. Access goes through the realmGet$ and realmSet$ pairs that Realm's managed proxy
 * overrides.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_UserCreditCardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm entity for a payment card, keyed by the uuid of its UserItem, which holds its sync
 * timestamp and archived flag.
 */
@RealmClass
public class UserCreditCard implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_UserCreditCardRealmProxyInterface {
    /**
     * Primary key that save matches on; left null by the constructor.
     */
    @PrimaryKey
    private String uuid;
    /**
     * Null here makes getLastUpdated return 0 and the two sync setters do nothing.
     */
    @Nullable
    private UserItem userItem;
    @NonNull
    private String nameOnCard;
    /**
     * The card number and cvv are strings, so leading zeros are kept.
     */
    @NonNull
    private String cardNumber;
    @NonNull
    private String cvv;
    /**
     * Month and year are text, as typed; either may be empty.
     */
    @NonNull
    private String expirationMonth;
    @NonNull
    private String expirationYear;
    /**
     * Card network code, read through CardUtil.
     */
    private int cardType;
    @NonNull
    private String additionalInfo;

    public UserCreditCard() {
        // Only Realm's proxy injects its object context; new UserCreditCard() is unmanaged and
        // goes straight to the defaults.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Empty strings back the @NonNull getters below, so a fresh card never returns null from
        // them.
        realmSet$nameOnCard("");
        realmSet$cardNumber("");
        realmSet$cvv("");
        realmSet$expirationMonth("");
        realmSet$expirationYear("");
        // The same type the v1 migration gave every card that had none.
        realmSet$cardType(1);
        realmSet$additionalInfo("");
    }

    @Override
    public String getUuid() {
        return realmGet$uuid();
    }

    @Nullable
    public UserItem getUserItem() {
        return realmGet$userItem();
    }

    @NonNull
    public String getNameOnCard() {
        return realmGet$nameOnCard();
    }

    @NonNull
    public String getCardNumber() {
        return realmGet$cardNumber();
    }

    @NonNull
    public String getCvv() {
        return realmGet$cvv();
    }

    @NonNull
    public String getExpirationMonth() {
        return realmGet$expirationMonth();
    }

    @NonNull
    public String getExpirationYear() {
        return realmGet$expirationYear();
    }

    public int getCardType() {
        // Returns 1 for any card whose type was never set, from the constructor default.
        return realmGet$cardType();
    }

    @NonNull
    public String getAdditionalInfo() {
        return realmGet$additionalInfo();
    }

    /**
     * The time lives on the linked UserItem; 0 when no item is linked.
     */
    @Override
    public long getLastUpdated() {
        final UserItem userItem = realmGet$userItem();
        // Example: a linked item with lastUpdated 1700 gives 1700; an unlinked card gives 0.
        return userItem != null ? userItem.getLastUpdated() : 0;
    }

    @Override
    public UserCreditCard setLastUpdated(@NonNull final long lastUpdated) {
        final UserItem userItem = realmGet$userItem();
        // Without a linked item the time is dropped, but this is still returned for chaining.
        if (userItem != null) {
            userItem.setLastUpdated(lastUpdated);
        }
        return this;
    }

    @Override
    public UserCreditCard setArchived(@NonNull final boolean archived) {
        final UserItem userItem = realmGet$userItem();
        // The archived flag lives only on the UserItem; an unlinked card ignores the call.
        if (userItem != null) {
            userItem.setArchived(archived);
        }
        return this;
    }

    /**
     * Inserts or replaces the row with this uuid.
     */
    @Override
    public void save(@NonNull final Realm realm) {
        // Must run inside a Realm write transaction. It also copies the linked UserItem, and an
        // existing row with the same uuid is overwritten.
        realm.copyToRealmOrUpdate(this);
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public UserItem realmGet$userItem() {
        return userItem;
    }

    @Override
    public void realmSet$userItem(UserItem userItem) {
        this.userItem = userItem;
    }

    @Override
    public String realmGet$nameOnCard() {
        return nameOnCard;
    }

    @Override
    public void realmSet$nameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    @Override
    public String realmGet$cardNumber() {
        return cardNumber;
    }

    @Override
    public void realmSet$cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public String realmGet$cvv() {
        return cvv;
    }

    @Override
    public void realmSet$cvv(String cvv) {
        this.cvv = cvv;
    }

    @Override
    public String realmGet$expirationMonth() {
        return expirationMonth;
    }

    @Override
    public void realmSet$expirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    @Override
    public String realmGet$expirationYear() {
        return expirationYear;
    }

    @Override
    public void realmSet$expirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    @Override
    public int realmGet$cardType() {
        return cardType;
    }

    @Override
    public void realmSet$cardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public String realmGet$additionalInfo() {
        return additionalInfo;
    }

    @Override
    public void realmSet$additionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
