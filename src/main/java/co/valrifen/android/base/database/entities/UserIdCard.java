/*
 * Stores one ID document row and meets the SyncableModel contract through its linked UserItem.
 * Unlike the account and card entities, the constructor seeds only the picture list, so every text
 * getter can return null on a new card and callers must check. The sync time and archived flag are
 * read and written on the UserItem, which must be linked before setLastUpdated or setArchived take
 * effect. save upserts by uuid. Access goes through the realmGet$ and realmSet$ pairs that Realm's
 * managed proxy overrides.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm entity for an ID document (passport, licence, ...) with its pictures, keyed by the uuid of
 * its UserItem, which holds its sync timestamp and archived flag. The dates are stored as text,
 * and any text field may be null.
 */
@RealmClass
public class UserIdCard implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface {
    /**
     * Primary key that save matches on; null until set through realmSet$uuid.
     */
    @PrimaryKey
    private String uuid;
    @Nullable
    private String idName;
    @Nullable
    private String idType;
    @Nullable
    private String idNumber;
    @Nullable
    private String idDate;
    /**
     * Names the flag drawable shown for the card.
     */
    @Nullable
    private String idImage;
    @Nullable
    private String idCountry;
    /**
     * Issuance and expiry dates are plain text, so comparing two of them compares strings, not
     * dates.
     */
    @Nullable
    private String idIssuanceDate;
    @Nullable
    private String idExpirationDate;
    /**
     * Nullable like the other text fields here, while additionalInfo on accounts and cards starts
     * empty.
     */
    @Nullable
    private String additionalInfo;
    /**
     * The pictures of the card, each a Base64 JPEG.
     */
    @Nullable
    private RealmList<RealmString> idImages;
    /**
     * Null here makes getLastUpdated return 0 and the two sync setters do nothing.
     */
    @Nullable
    private UserItem userItem;

    public UserIdCard() {
        // Only Realm's proxy injects its object context; a plain new UserIdCard() skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only the list gets a start value, so pictures can be added to a new card at once; the
        // text fields stay null.
        realmSet$idImages(new RealmList<>());
    }

    @Override
    public String getUuid() {
        return realmGet$uuid();
    }

    @Nullable
    public String getIdName() {
        return realmGet$idName();
    }

    @Nullable
    public String getIdType() {
        return realmGet$idType();
    }

    @Nullable
    public String getIdNumber() {
        return realmGet$idNumber();
    }

    @Nullable
    public String getIdDate() {
        return realmGet$idDate();
    }

    @Nullable
    public String getIdImage() {
        return realmGet$idImage();
    }

    @Nullable
    public String getIdCountry() {
        return realmGet$idCountry();
    }

    @Nullable
    public String getIdIssuanceDate() {
        return realmGet$idIssuanceDate();
    }

    @Nullable
    public String getIdExpirationDate() {
        return realmGet$idExpirationDate();
    }

    @Nullable
    public String getAdditionalInfo() {
        return realmGet$additionalInfo();
    }

    @Nullable
    public RealmList<RealmString> getIdImages() {
        // Null only if realmSet$idImages put null there; a new card starts with an empty list.
        return realmGet$idImages();
    }

    @Nullable
    public UserItem getUserItem() {
        return realmGet$userItem();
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
    public UserIdCard setLastUpdated(@NonNull final long lastUpdated) {
        final UserItem userItem = realmGet$userItem();
        // Without a linked item the time is dropped, but this is still returned for chaining.
        if (userItem != null) {
            userItem.setLastUpdated(lastUpdated);
        }
        return this;
    }

    @Override
    public UserIdCard setArchived(@NonNull final boolean archived) {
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
        // Must run inside a Realm write transaction. It also copies the linked UserItem and the
        // image strings, and an existing row with the same uuid is overwritten.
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
    public String realmGet$idName() {
        return idName;
    }

    @Override
    public void realmSet$idName(String idName) {
        this.idName = idName;
    }

    @Override
    public String realmGet$idType() {
        return idType;
    }

    @Override
    public void realmSet$idType(String idType) {
        this.idType = idType;
    }

    @Override
    public String realmGet$idNumber() {
        return idNumber;
    }

    @Override
    public void realmSet$idNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    @Override
    public String realmGet$idDate() {
        return idDate;
    }

    @Override
    public void realmSet$idDate(String idDate) {
        this.idDate = idDate;
    }

    @Override
    public String realmGet$idImage() {
        return idImage;
    }

    @Override
    public void realmSet$idImage(String idImage) {
        this.idImage = idImage;
    }

    @Override
    public String realmGet$idCountry() {
        return idCountry;
    }

    @Override
    public void realmSet$idCountry(String idCountry) {
        this.idCountry = idCountry;
    }

    @Override
    public String realmGet$idIssuanceDate() {
        return idIssuanceDate;
    }

    @Override
    public void realmSet$idIssuanceDate(String idIssuanceDate) {
        this.idIssuanceDate = idIssuanceDate;
    }

    @Override
    public String realmGet$idExpirationDate() {
        return idExpirationDate;
    }

    @Override
    public void realmSet$idExpirationDate(String idExpirationDate) {
        this.idExpirationDate = idExpirationDate;
    }

    @Override
    public String realmGet$additionalInfo() {
        return additionalInfo;
    }

    @Override
    public void realmSet$additionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public RealmList<RealmString> realmGet$idImages() {
        return idImages;
    }

    @Override
    public void realmSet$idImages(RealmList<RealmString> idImages) {
        this.idImages = idImages;
    }

    @Override
    public UserItem realmGet$userItem() {
        return userItem;
    }

    @Override
    public void realmSet$userItem(UserItem userItem) {
        this.userItem = userItem;
    }
}
