package co.valrifen.android.main.user_items.twofa;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserTwofa;

import io.realm.RealmResults;

/**
 * Callbacks the 2FA list presenter makes on its screen; each is made only while a view is bound.
 */
public interface TwofaView {

    void showEmptyUi();

    /**
     * Always at least 1. An empty list goes to showEmptyUi instead.
     */
    void showContentUi(int twofaCount);

    void setUserTwofas(@NonNull RealmResults<UserTwofa> userTwofas);
}
