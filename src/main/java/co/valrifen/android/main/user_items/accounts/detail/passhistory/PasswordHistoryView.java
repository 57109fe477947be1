/*
 * Screen contract used by the presenter: loadPasswordHistory receives the account and its history
 * entries sorted newest first, and goBack leaves the screen.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.RealmList;

interface PasswordHistoryView {
    void goBack();

    void loadPasswordHistory(@NonNull UserAccount userAccount, @NonNull RealmList<PasswordHistory> passwordHistoryList);

}
