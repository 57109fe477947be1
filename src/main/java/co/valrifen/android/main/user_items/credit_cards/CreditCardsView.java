package co.valrifen.android.main.user_items.credit_cards;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;

import io.realm.RealmResults;

/**
 * The card list screen as the presenter drives it; calls may come while the fragment is going
 * away, and the fragment drops them then.
 */
public interface CreditCardsView {

    void showEmptyUi();

    /**
     * size is the number of cards in the live results when the change arrived.
     */
    void showContentUi(int size);

    void setUserCreditCards(@NonNull RealmResults<UserCreditCard> userCreditCards);

    /**
     * A null profile lists the cards of every profile.
     */
    void setProfile(@Nullable Profile selectedProfile);
}
