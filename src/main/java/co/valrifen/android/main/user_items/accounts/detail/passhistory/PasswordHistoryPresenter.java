/*
 * Presents an account's password history. It fetches the account by id from the model, copies the
 * account's history entries newest first into a standalone RealmList, and hands the account and
 * the list to the attached view. Analytics events pass straight through to the analytics model.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

public class PasswordHistoryPresenter extends Presenter<PasswordHistoryView> {

    @NonNull private final PasswordHistoryModel passwordHistoryModel;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final EventBus eventBus;

    public PasswordHistoryPresenter(@NonNull final PasswordHistoryModel passwordHistoryModel,
                                    @NonNull final AnalyticsModel analyticsModel,
                                    @NonNull final EventBus eventBus) {
        this.passwordHistoryModel = passwordHistoryModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
    }

    void loadData(@Nullable String accountId) {
        final UserAccount userAccount = passwordHistoryModel.getUserAccount(accountId);

        // An unknown id leaves the view untouched, so nothing is loaded on screen from here.
        if (userAccount != null) {

            final RealmList<PasswordHistory> passwordHistoryList = new RealmList<>();

            // Sorting by dateUpdated descending puts the most recent entry first; for example,
            // timestamps 100, 300, 200 come out as 300, 200, 100.
            final RealmResults<PasswordHistory> passwordHistoryRealmResults =
                    userAccount.getPasswordHistoryRealmList().sort("dateUpdated", Sort.DESCENDING);

            // subList over the full range copies every sorted entry into the list created with
            // new, which the view receives instead of the live results.
            passwordHistoryList.addAll(passwordHistoryRealmResults.subList(0, passwordHistoryRealmResults.size()));

            // When view() returns null, the loaded data is dropped.
            final PasswordHistoryView view = view();
            if (view != null) {
                view.loadPasswordHistory(userAccount, passwordHistoryList);
            }
        }
    }

    void sendEvent(@NonNull String eventKey, @NonNull Bundle eventBundle) {
        analyticsModel.sendEvent(eventKey, eventBundle);
    }
}
