/*
 * Connects RecentModel to a RecentView: loadRecent reads the accounts from the model and pushes
 * them to the bound view. The configuration, event bus, jobs observer, analytics, preferences and
 * MykiPresenter are held as final fields supplied through RecentFragmentModule.
 */
package co.valrifen.android.main.newmain.recent;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

public class RecentPresenter extends Presenter<RecentView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final EventBus eventBus;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final RecentModel recentModel;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final MykiPresenter mykiPresenter;

    /**
     * The constructor is package-private, so code outside this package can only get a presenter
     * through RecentFragmentModule's provider.
     */
    RecentPresenter(@NonNull PresenterConfiguration presenterConfiguration,
                    @NonNull EventBus eventBus,
                    @NonNull RecentModel recentModel,
                    @NonNull AsyncJobsObserver asyncJobsObserver,
                    @NonNull AnalyticsModel analyticsModel,
                    @NonNull PreferenceModel preferenceModel,
                    @NonNull MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.recentModel = recentModel;
        this.analyticsModel = analyticsModel;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Runs synchronously on the calling thread. If no view is bound, the results are dropped and
     * nothing retries, so bindView must come first. The RealmResults go to the view as returned,
     * not copied.
     */
    public void loadRecent() {
        RealmResults<UserAccount> recent = recentModel.getAccounts();
        RecentView view = view();
        if (view != null) {
            view.setRecent(recent);
        }
    }
}
