package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Reads the login accounts a 2FA item can be linked to, live on the UI-thread Realm.
 */
public class LinkAccountModel {

    /**
     * Realm instances are bound to the thread that opened them, so every query here must run on
     * that thread, and its results update live there.
     */
    @NonNull
    private final Realm realmUi;

    LinkAccountModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * Every unarchived account, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccounts() {
        // Sorting on the lowercase copy puts "apple" before "Banana", whatever the case.
        return realmUi.where(UserAccount.class)
            .notEqualTo("userItem.archived", true)
            .sort("userItem._nickname_lowercase")
            .findAll();
    }

    /**
     * The unarchived accounts of one profile, sorted by nickname.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccountsByProfile(@NonNull final Profile profile) {
        // The profile is matched by its uuid, not by its numeric id.
        return realmUi.where(UserAccount.class)
            .notEqualTo("userItem.archived", true)
            .and()
            .equalTo("userItem.profile.uuid", profile.getUuid())
            .sort("userItem._nickname_lowercase")
            .findAll();
    }
}
