/*
 * Queries UserIdentities on the UI-thread Realm in three ways: all non-archived items, items
 * matching an archived flag within personal profiles, or one profile's non-archived items. Each
 * query is sorted by lowercase nickname. The results are live RealmResults, which the presenter
 * watches for changes.
 */
package co.valrifen.android.main.user_items.identities;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;

import io.realm.Realm;
import io.realm.RealmResults;

public class IdentitiesModel {

    @NonNull
    private final Realm realmUi;

    IdentitiesModel(@NonNull Realm realmUi) {
        this.realmUi = realmUi;
    }

    @UiThread
    RealmResults<UserIdentities> getIdCards() {
        return realmUi.where(UserIdentities.class)
            .notEqualTo("userItem.archived", true)
            .sort("userItem._nickname_lowercase")
            .findAll();
    }

    @UiThread
    RealmResults<UserIdentities> getIdCards(@NonNull boolean archived) {
        return realmUi.where(UserIdentities.class)
            .equalTo("userItem.archived", archived)
            .sort("userItem._nickname_lowercase").and()
            .equalTo("userItem.profile.personal", true)
            .findAll();
    }

    @NonNull
    @UiThread
    RealmResults<UserIdentities> getIdCardsByProfile(@NonNull Profile profile) {
        // Filters by the profile's uuid through the userItem link and still excludes archived
        // items.
        return realmUi.where(UserIdentities.class)
            .notEqualTo("userItem.archived", true).and()
            .equalTo("userItem.profile.uuid", profile.getUuid())
            .sort("userItem._nickname_lowercase")
            .findAll();
    }

}
