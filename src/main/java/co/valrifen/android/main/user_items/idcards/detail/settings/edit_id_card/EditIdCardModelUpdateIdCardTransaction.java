/*
 * Carries one ID card edit into a Realm write. The constructor captures the card, its item, the
 * form values and a one-slot result array. execute passes them, with the transaction's Realm, to
 * EditIdCardModel.updateIdCardInTransaction. That method fills the slot with a detached copy of
 * the saved card, which the caller reads after executeTransaction returns.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

import java.util.List;

public final class EditIdCardModelUpdateIdCardTransaction implements Realm.Transaction {
    private final UserItem userItem;
    private final String nickname;
    private final UserIdCard idCard;
    private final String type;
    private final String idNumber;
    private final String nameOnId;
    private final String issuanceDate;
    private final String expirationDate;
    private final String idCountry;
    private final String idImage;
    private final String additionalInfo;
    /**
     * Raw lists of RealmString, Tag and CustomField elements respectively; a wrong element type
     * surfaces only at the casts inside the model method.
     */
    private final List images;
    private final List tags;
    private final List customFields;
    /**
     * Shared with the caller, not copied, so writing its slot is how the result leaves the
     * transaction.
     */
    private final UserIdCard[] result;

    public EditIdCardModelUpdateIdCardTransaction(UserItem userItem, String nickname, UserIdCard idCard, String type, String idNumber, String nameOnId, String issuanceDate, String expirationDate, String idCountry, String idImage, String additionalInfo, List images, List tags, List customFields, UserIdCard[] result) {
        this.userItem = userItem;
        this.nickname = nickname;
        this.idCard = idCard;
        this.type = type;
        this.idNumber = idNumber;
        this.nameOnId = nameOnId;
        this.issuanceDate = issuanceDate;
        this.expirationDate = expirationDate;
        this.idCountry = idCountry;
        this.idImage = idImage;
        this.additionalInfo = additionalInfo;
        this.images = images;
        this.tags = tags;
        this.customFields = customFields;
        this.result = result;
    }

    @Override
    public final void execute(Realm realm) {
        // Runs within Realm's write transaction, so an exception here cancels every change the
        // model method made.
        EditIdCardModel.updateIdCardInTransaction(this.userItem, this.nickname, this.idCard, this.type, this.idNumber, this.nameOnId, this.issuanceDate, this.expirationDate, this.idCountry, this.idImage, this.additionalInfo, this.images, this.tags, this.customFields, this.result, realm);
    }
}
