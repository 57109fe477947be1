package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Reads the shares of a card from the UI-thread Realm.
 */
public class CDSharingModel {

    @NonNull
    private final Realm realmUi;

    CDSharingModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * The live share list of the card whose item has this uuid; null when there is no such card.
     */
    @Nullable
    @UiThread
    RealmList<Share> getSharesForCreditCard(@NonNull final String uuid) {
        // Only the first match is used. A uuid matching several cards returns whichever one Realm
        // yields first.
        final UserCreditCard card = realmUi.where(UserCreditCard.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        final UserItem userItem = card != null ? card.getUserItem() : null;
        // Null is kept for "no such card"; an existing card never gets null past this point.
        if (userItem == null) {
            return null;
        }
        // A managed object can only be changed inside a transaction. The missing list is written
        // as an empty one, so callers see "no shares" as an empty list.
        if (userItem.getShares() == null) {
            realmUi.executeTransaction(r -> userItem.setShares(new RealmList<>()));
        }
        // This is the managed list, so later writes to the card's shares show up in it.
        return userItem.getShares();
    }
}
