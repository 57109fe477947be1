package co.valrifen.android.main.profile.billing;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;

/**
 * What the pro features page reads from the vault.
 */
public class ProFeaturesModel {

    @NonNull
    private final Realm realmUi;

    ProFeaturesModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * The items in the vault, archived ones left out: the items a feature such as tags or custom
     * fields would apply to.
     */
    @UiThread
    int countItems() {
        // A Realm instance may only be used on the thread that opened it, hence @UiThread. Each
        // call runs a fresh query.
        return realmUi.where(UserItem.class).equalTo("archived", false).findAll().size();
    }
}
