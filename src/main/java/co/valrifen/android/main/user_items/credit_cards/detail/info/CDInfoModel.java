package co.valrifen.android.main.user_items.credit_cards.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;

/**
 * Reads cards from the UI-thread Realm and passes restores on to the database model.
 */
public class CDInfoModel {

    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;

    CDInfoModel(@NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    @Nullable
    @UiThread
    UserCreditCard getCardByUuid(@NonNull final String uuid) {
        // Matches on the linked item's uuid, not a field of the card itself, and returns only the
        // first match. Must run on the thread that opened realmUi.
        return realmUi.where(UserCreditCard.class).equalTo("userItem.uuid", uuid).findFirst();
    }

    /**
     * An unmanaged copy that stays readable after the card changes; null for an unknown uuid.
     */
    @Nullable
    @UiThread
    UserCreditCard getDetachedCopy(@NonNull final String uuid) {
        final UserCreditCard card = getCardByUuid(uuid);
        // copyFromRealm needs a managed object; the null check keeps an unknown uuid from reaching
        // it.
        return card != null ? realmUi.copyFromRealm(card) : null;
    }

    long restoreItem(@NonNull final String itemUuid) {
        return databaseModel.restoreItem(itemUuid);
    }
}
