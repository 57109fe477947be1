package co.valrifen.android.main.user_items.twofa;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserTwofa;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads the 2FA items for the list from the UI-thread Realm; the results are live and follow
 * later changes to the database.
 */
public class TwofaModel {

    @NonNull
    private final Realm realmUi;

    TwofaModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * Every item that is not archived, whatever its profile, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserTwofa> getTwofas() {
        // No profile filter, so this includes items of non-personal profiles, unlike
        // getTwofas(boolean).
        return realmUi.where(UserTwofa.class)
            .notEqualTo("userItem.archived", true)
            .sort("userItem._nickname_lowercase")
            .findAll();
    }

    /**
     * The archived (or unarchived) items of the personal profiles, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserTwofa> getTwofas(final boolean archived) {
        // Only personal profiles, so archived items of any other profile never show in the archive
        // list.
        return realmUi.where(UserTwofa.class)
            .equalTo("userItem.archived", archived)
            .and()
            .equalTo("userItem.profile.personal", true)
            .sort("userItem._nickname_lowercase")
            .findAll();
    }

    /**
     * The unarchived items of one profile, matched by its uuid, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserTwofa> getTwofasByProfile(@NonNull final Profile profile) {
        // Matches by uuid. The profile's own archived flag is not checked here.
        return realmUi.where(UserTwofa.class)
            .notEqualTo("userItem.archived", true)
            .and()
            .equalTo("userItem.profile.uuid", profile.getUuid())
            .sort("userItem._nickname_lowercase")
            .findAll();
    }
}
