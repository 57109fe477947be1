package co.valrifen.android.main.profile.securitydashboard;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Works out the security dashboard from the stored accounts: how many have a weak password
 * (zxcvbn score below 1), a password used by another account too, or a password not changed for
 * six months; an account with any of these is at risk. The score is the share of accounts not at
 * risk. Every query runs on the UI Realm, so all of this runs on the UI thread.
 *
 * Views: {@link SecurityDashboardFragment}
 */
public class SecurityDashboardPresenter extends Presenter<SecurityDashboardView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final SecurityDashboardAccountsModel accountsModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;

    SecurityDashboardPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                               @NonNull final SecurityDashboardAccountsModel accountsModel,
                               @NonNull final AsyncJobsObserver asyncJobsObserver,
                               @NonNull final AnalyticsModel analyticsModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.accountsModel = accountsModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
    }

    /**
     * Shows the counts, the score and the list of all accounts.
     */
    @UiThread
    void loadData() {
        // With no view bound the model is not queried at all, so nothing runs until a view is
        // attached.
        final SecurityDashboardView view = view();
        if (view == null) {
            return;
        }
        final List<UserAccount> all = accountsModel.getAccounts();
        // atRisk asks the model for each category again, so the weak, reused and old lists are
        // each fetched twice during one load.
        final List<UserAccount> atRisk = atRisk(all);
        // The view takes the counts as text, so they are turned into strings here.
        view.setAllPassCount(String.valueOf(all.size()));
        view.setWeakPassCount(String.valueOf(accountsModel.getAccountsByWeakPassword().size()));
        view.setReusedPassCount(String.valueOf(accountsModel.getAccountsByReusedPassword().size()));
        view.setOldPassCount(String.valueOf(accountsModel.getAccountsByOldPassword().size()));
        view.setAtRiskPassCount(String.valueOf(atRisk.size()));
        view.setSecurityScore(score(all.size(), atRisk.size()));
        view.setPasswordList(all);
        Timber.d("Security dashboard: %d accounts, %d at risk", all.size(), atRisk.size());
    }

    @UiThread
    void getAllAccounts() {
        show(accountsModel.getAccounts());
    }

    @UiThread
    void getWeakAccounts() {
        show(accountsModel.getAccountsByWeakPassword());
    }

    @UiThread
    void getReusedAccounts() {
        show(accountsModel.getAccountsByReusedPassword());
    }

    @UiThread
    void getOldAccounts() {
        show(accountsModel.getAccountsByOldPassword());
    }

    @UiThread
    void getAtRiskAccounts() {
        show(atRisk(accountsModel.getAccounts()));
    }

    void sendEvent(@NonNull final String eventName) {
        analyticsModel.sendEvent(eventName);
    }

    private void show(@NonNull final List<UserAccount> accounts) {
        final SecurityDashboardView view = view();
        if (view != null) {
            view.setPasswordList(accounts);
        }
    }

    /**
     * The accounts, in the order given, whose password is weak, reused or old.
     */
    @NonNull
    private List<UserAccount> atRisk(@NonNull final List<UserAccount> all) {
        // A set of uuids counts an account once even when it falls in several categories. For
        // example, one account that is both weak and reused adds 1, not 2.
        final Set<String> risky = new HashSet<>();
        for (final UserAccount account : accountsModel.getAccountsByWeakPassword()) {
            risky.add(account.getUuid());
        }
        for (final UserAccount account : accountsModel.getAccountsByReusedPassword()) {
            risky.add(account.getUuid());
        }
        for (final UserAccount account : accountsModel.getAccountsByOldPassword()) {
            risky.add(account.getUuid());
        }
        final List<UserAccount> atRisk = new ArrayList<>();
        // Walking all, not the set, keeps the order of the full list. An account that is in a
        // category but not in all is left out.
        for (final UserAccount account : all) {
            if (risky.contains(account.getUuid())) {
                atRisk.add(account);
            }
        }
        return atRisk;
    }

    /**
     * Percent of accounts not at risk, rounded; 100 with no accounts at all. For example 3 of 4
     * accounts at risk give 25.
     */
    static int score(final int accounts, final int atRisk) {
        // This avoids a division by zero: an empty store scores a full 100.
        if (accounts == 0) {
            return 100;
        }
        // 100f makes the division floating point, and Math.round(float) gives back an int. For
        // example, 1 of 3 at risk gives 66.67, rounded to 67.
        return Math.round(100f * (accounts - atRisk) / accounts);
    }
}
