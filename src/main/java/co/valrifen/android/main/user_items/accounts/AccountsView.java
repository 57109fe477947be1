package co.valrifen.android.main.user_items.accounts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.RealmResults;

/**
 * Screen contract of the accounts list; the presenter calls it only while a view is bound.
 */
public interface AccountsView {

    /**
     * The presenter calls showEmptyUi and showContentUi again on every change to the loaded
     * results, not only on the first load.
     */
    void showEmptyUi();

    void showContentUi(int accountCount);

    void setUserAccounts(@NonNull RealmResults<UserAccount> userAccounts);

    void setProfile(@Nullable Profile profile);
}
