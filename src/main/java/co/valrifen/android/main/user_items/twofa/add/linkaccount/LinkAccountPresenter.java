package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the accounts offered for linking and keeps the picker's empty or content state in step
 * with them. The pick itself travels as a sticky AccountSelectedEvent posted by the list.
 */
public class LinkAccountPresenter extends Presenter<LinkAccountView> {

    @NonNull
    private final LinkAccountModel accountsModel;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @NonNull
    private final EventBus eventBus;

    LinkAccountPresenter(@NonNull final LinkAccountModel accountsModel,
                         @NonNull final AnalyticsModel analyticsModel,
                         @NonNull final EventBus eventBus) {
        this.accountsModel = accountsModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
    }

    /**
     * Null, or the profile with id -1, offers the accounts of every profile.
     */
    void loadData(@Nullable final Profile profile) {
        // Either way the results stay live on the UI-thread Realm and follow later changes to the
        // accounts.
        final RealmResults<UserAccount> accounts =
            profile == null || profile.getId() == -1
                ? accountsModel.getAccounts()
                : accountsModel.getAccountsByProfile(profile);

        final LinkAccountView view = view();
        if (view != null) {
            view.setUserAccounts(accounts);
        }

        // The view is looked up again on every change, since it may have been detached or replaced
        // since the load.
        accounts.addChangeListener((changed, changeSet) -> {
            final LinkAccountView currentView = view();
            if (currentView != null) {
                // Zero accounts switches to the empty state; otherwise the current size, such as
                // 3, goes to the content state.
                if (changed.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(changed.size());
                }
            }
        });
    }
}
