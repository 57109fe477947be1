/*
 * Finds a credit card by the uuid of its UserItem, not by a key of the card itself. updateCard
 * then rewrites that card's fields. It replaces the card's tag and custom field lists wholesale
 * and adds a log entry, all in one transaction. Each write opens a Realm from the stored
 * configuration and closes it in a finally block, while reads use the UI Realm passed to the
 * constructor.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.utils.CardUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads the card to edit from the UI-thread Realm and writes the edited card through an instance
 * of its own.
 */
public class EditCardModel {

    /**
     * Opens a fresh Realm for each write call.
     */
    @NonNull
    private final RealmConfiguration realmConfiguration;
    /**
     * Objects read through this instance are live and tied to it, so getCardByUUID and its result
     * belong on the UI thread.
     */
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;

    EditCardModel(@NonNull final RealmConfiguration realmConfiguration,
            @NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    /**
     * Returns the first managed match, or null when no card's item has this uuid.
     */
    @UiThread
    @Nullable
    UserCreditCard getCardByUUID(@NonNull final String uuid) {
        return realmUi.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
    }

    /**
     * Saves the edited card, its tags and custom fields (null ones clear them) and logs the edit;
     * returns a detached copy, or null when no card has this item uuid.
     */
    @Nullable
    UserCreditCard updateCard(@NonNull final String uuid, @NonNull final String cardName,
            @NonNull final String cardholderName, @NonNull final String cardNumber,
            @NonNull final String cvv, @NonNull final String expMonth, @NonNull final String expYear,
            @NonNull final String additionalInfo, @Nullable final Set<Tag> tags,
            @Nullable final List<CustomField> customFields) {
        // A one-element array lets the transaction lambda hand back the copy, because a captured
        // local must be effectively final.
        final UserCreditCard[] result = new UserCreditCard[1];
        // Closed in finally on every path, including the early null return and an exception from
        // the transaction.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            final UserCreditCard card = realm.where(UserCreditCard.class)
                    .equalTo("userItem.uuid", uuid)
                    .findFirst();
            // A card without a UserItem is treated the same as a missing card.
            if (card == null || card.getUserItem() == null) {
                return null;
            }
            // The transaction commits when the lambda returns and is cancelled if it throws. The
            // exception then propagates after the finally block closes the Realm.
            realm.executeTransaction(r -> {
                final UserItem userItem = card.getUserItem();
                userItem.setNickname(cardName);
                // This timestamp later becomes the start of the sync window in the presenter.
                userItem.setLastUpdated(System.currentTimeMillis());
                card.realmSet$nameOnCard(cardholderName);
                card.realmSet$cardNumber(cardNumber);
                card.realmSet$cvv(cvv);
                card.realmSet$expirationMonth(expMonth);
                card.realmSet$expirationYear(expYear);
                // The card type is derived again from the number, so changing the number can
                // change the stored type.
                card.realmSet$cardType(CardUtil.getCardType(cardNumber));
                card.realmSet$additionalInfo(additionalInfo);

                // A new list replaces the old tags instead of merging with them; a null set yields
                // an empty list and clears all tags. copyToRealmOrUpdate matches each tag by
                // primary key, inserting new ones and overwriting existing ones.
                final RealmList<Tag> tagList = new RealmList<>();
                if (tags != null) {
                    for (final Tag tag : tags) {
                        tagList.add(r.copyToRealmOrUpdate(tag));
                    }
                }
                userItem.setTags(tagList);
                // Same rule as for tags: custom fields are replaced by exactly the given list, and
                // null clears them.
                final RealmList<CustomField> fieldList = new RealmList<>();
                if (customFields != null) {
                    for (final CustomField field : customFields) {
                        fieldList.add(r.copyToRealmOrUpdate(field));
                    }
                }
                userItem.setCustomFields(fieldList);

                // copyFromRealm detaches the card, so the returned copy stays readable after the
                // Realm closes in the finally block.
                result[0] = r.copyFromRealm(r.copyToRealmOrUpdate(card));
                // Written in the same transaction, so the log entry is committed or dropped
                // together with the edit. It uses the card type computed above.
                r.copyToRealm(new LogItem()
                        .setType("card_edited")
                        .setTitleField(StringUtils.capitalize(cardName))
                        .setBodyField(CardUtil.getCardTypeFromCode(card.getCardType()))
                        .setBodyField2(CardUtil.getLast4Digits(cardNumber))
                        .setImageId(String.valueOf(card.getCardType()))
                        .setStatus("success"));
            });
        } finally {
            realm.close();
        }
        return result[0];
    }

    /**
     * Deletes the stored field with this uuid at once, before the edit is saved.
     */
    void deleteCustomField(@NonNull final CustomField customField) {
        // Runs in its own transaction. Every stored field with this uuid is deleted, and zero
        // matches is a no-op.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> r.where(CustomField.class)
                    .equalTo("uuid", customField.getUuid())
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }
}
