package co.valrifen.android.main.user_items.accounts;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Reads the accounts of the vault from the UI-thread Realm, sorted as the list shows them: by
 * nickname, then by account name, both lowercased.
 */
public class AccountsModel {

    /**
     * Sorting is by the lowercased nickname first, then the lowercased account name, so "Bank" and
     * "bank" sort together. SORT_FIELDS and SORT_ORDERS must keep the same length.
     */
    private static final String[] SORT_FIELDS =
            new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"};
    private static final Sort[] SORT_ORDERS = new Sort[]{Sort.ASCENDING, Sort.ASCENDING};

    @NonNull
    private final Realm realmUi;

    public AccountsModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * Every account that is not archived, whatever its profile.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccounts() {
        return realmUi.where(UserAccount.class)
                .notEqualTo("userItem.archived", true)
                .sort(SORT_FIELDS, SORT_ORDERS)
                .findAll();
    }

    /**
     * The archived accounts of the personal profiles.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccounts(final boolean archived) {
        // Both conditions must hold. With archived set to false, this returns the active accounts
        // of personal profiles only.
        return realmUi.where(UserAccount.class)
                .equalTo("userItem.archived", archived)
                .equalTo("userItem.profile.personal", true)
                .sort(SORT_FIELDS, SORT_ORDERS)
                .findAll();
    }

    /**
     * The accounts of one profile that are not archived, matched by the profile's uuid.
     */
    @NonNull
    @UiThread
    RealmResults<UserAccount> getAccountsByProfile(@NonNull final Profile profile) {
        // Accounts are matched through the profile's uuid field. Any Profile object with the same
        // uuid selects the same accounts.
        return realmUi.where(UserAccount.class)
                .notEqualTo("userItem.archived", true)
                .equalTo("userItem.profile.uuid", profile.getUuid())
                .sort(SORT_FIELDS, SORT_ORDERS)
                .findAll();
    }
}
