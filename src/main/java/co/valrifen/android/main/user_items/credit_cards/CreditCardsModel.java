package co.valrifen.android.main.user_items.credit_cards;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads the cards for the list from the UI-thread Realm; the results are live and follow every
 * later change.
 */
public class CreditCardsModel {

    @NonNull
    private final Realm realmUi;

    CreditCardsModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * The unarchived cards of every profile, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserCreditCard> getCreditCards() {
        // This filters with notEqualTo true rather than equalTo false, and has no profile filter,
        // so it spans personal and other profiles alike.
        return realmUi.where(UserCreditCard.class)
                .notEqualTo("userItem.archived", true)
                .sort("userItem._nickname_lowercase")
                .findAll();
    }

    /**
     * The cards of the personal profiles that are, or are not, archived.
     */
    @NonNull
    @UiThread
    RealmResults<UserCreditCard> getCreditCards(final boolean archived) {
        // Unlike the other two queries, this one keeps only personal profiles and can return the
        // archived cards.
        return realmUi.where(UserCreditCard.class)
                .equalTo("userItem.archived", archived).and()
                .equalTo("userItem.profile.personal", true)
                .sort("userItem._nickname_lowercase")
                .findAll();
    }

    /**
     * The unarchived cards of one profile, matched by its uuid.
     */
    @NonNull
    @UiThread
    RealmResults<UserCreditCard> getCreditCardsByProfile(@NonNull final Profile profile) {
        // Only the profile's uuid is read, so the profile passed in is matched by uuid alone.
        return realmUi.where(UserCreditCard.class)
                .notEqualTo("userItem.archived", true).and()
                .equalTo("userItem.profile.uuid", profile.getUuid())
                .sort("userItem._nickname_lowercase")
                .findAll();
    }
}
