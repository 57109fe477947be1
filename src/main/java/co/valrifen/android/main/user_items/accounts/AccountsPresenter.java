package co.valrifen.android.main.user_items.accounts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.ProfileChangedEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Loads the accounts list for the selected profile and follows profile changes while a view is
 * bound.
 */
public class AccountsPresenter extends Presenter<AccountsView> {

    @NonNull
    private final AccountsModel accountsModel;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final EventBus eventBus;
    @Nullable
    private RealmResults<UserAccount> loadedAccounts;
    @Nullable
    private OrderedRealmCollectionChangeListener<RealmResults<UserAccount>> accountsListener;

    public AccountsPresenter(@NonNull final AccountsModel accountsModel,
                      @NonNull final AnalyticsModel analyticsModel,
                      @NonNull final EventBus eventBus) {
        this.accountsModel = accountsModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
    }

    @Override
    public void bindView(@NonNull final AccountsView view) {
        super.bindView(view);
        // Registering the same subscriber twice makes EventBus throw, and a view can be bound
        // again without being unbound first. Because the subscription is sticky, registering also
        // delivers the last ProfileChangedEvent right away.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final AccountsView view) {
        // The event subscription and the results listener are both detached before the view goes.
        // Otherwise they would keep calling into this presenter while no view is bound.
        eventBus.unregister(this);
        removeAccountsListener();
        super.unbindView(view);
    }

    private void removeAccountsListener() {
        if (loadedAccounts != null && accountsListener != null) {
            loadedAccounts.removeChangeListener(accountsListener);
        }
    }

    /**
     * A profile switch made on another screen (adding an item to another profile, changing an
     * item's owner) shows that profile's accounts. The sticky event is left for the other lists.
     */
    @Subscribe(sticky = true)
    public void onProfileChangedEvent(@NonNull final ProfileChangedEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AccountsView view = view();
        if (view != null) {
            view.setProfile(event.userProfile());
        }
    }

    public void loadData(final boolean archived) {
        loadViews(accountsModel.getAccounts(archived));
    }

    /**
     * No profile, or the "all profiles" entry (id -1), lists the accounts of every profile.
     */
    public void loadData(@Nullable final Profile selectedProfile) {
        // For example, a Profile with id 3 lists only that profile's accounts, while null or id -1
        // lists all of them.
        loadViews(selectedProfile == null || selectedProfile.getId() == -1
                ? accountsModel.getAccounts()
                : accountsModel.getAccountsByProfile(selectedProfile));
    }

    private void loadViews(@NonNull final RealmResults<UserAccount> accounts) {
        // The listener on the previous results must come off before new results replace them. If
        // it stayed, both queries would drive the empty and content state, and the stale count
        // could win.
        removeAccountsListener();
        final AccountsView view = view();
        if (view != null) {
            view.setUserAccounts(accounts);
        }

        // The results are live: an account added, edited or deleted elsewhere updates the count
        // and the empty state here.
        accountsListener = (results, changeSet) -> {
            final AccountsView currentView = view();
            if (currentView != null) {
                // This reads the captured query, which is the same live collection passed in as
                // results.
                if (accounts.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(accounts.size());
                }
            }
        };
        accounts.addChangeListener(accountsListener);
        // The results are kept so that removeAccountsListener can detach this listener later.
        loadedAccounts = accounts;
    }
}
