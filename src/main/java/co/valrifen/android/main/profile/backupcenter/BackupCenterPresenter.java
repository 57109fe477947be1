/*
 * Presents the backup center screen: it reads the last backup date from preferences and hands it
 * to the bound view, and it forwards analytics events for the view. The fragment binds itself
 * first and then calls loadData, while sendEvent is called from the row tap handlers. Tracking of
 * the bound view is left to the Presenter base class through bindView and unbindView.
 */
package co.valrifen.android.main.profile.backupcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import timber.log.Timber;

/**
 * This class contains the logic (Presenter) of this MVP and feeds the view with the data to display.
 *
 * Views: {@link BackupCenterFragment}
 *
 */
public class BackupCenterPresenter extends Presenter<BackupCenterView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final BackupCenterModel      backupCenterModel;
    @NonNull
    private final PreferenceModel          preferenceModel;
    @NonNull
    private final AsyncJobsObserver              asyncJobsObserver;

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final CommSupportModel commSupportModel;

    BackupCenterPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                                 @NonNull final BackupCenterModel backupCenterModel,
                                 @NonNull final PreferenceModel preferenceModel,
                                 @NonNull final AsyncJobsObserver asyncJobsObserver,
             @NonNull final AnalyticsModel analyticsModel,
             @NonNull final CommSupportModel commSupportModel) {

        this.presenterConfiguration = presenterConfiguration;
        this.backupCenterModel = backupCenterModel;
        this.preferenceModel = preferenceModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.commSupportModel = commSupportModel;
    }

    /**
     * Only logs before delegating. The base class call is what makes the view available to
     * loadData.
     */
    @Override
    public void bindView(@NonNull BackupCenterView view) {
        Timber.d("Registering Event Bus");
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull BackupCenterView view) {
        Timber.d("Unregistering Event Bus");
        super.unbindView(view);
    }

    /**
     * Does nothing when no view is bound, so it must run after bindView. The backup date goes to
     * setupList unchanged, and there a value of zero or below is shown as "never".
     */
    public void loadData() {
        final BackupCenterView view = view();
        if (view != null) {
            view.setupList(preferenceModel.getBackupDate());
        }
    }

    /**
     * Forwards the name to the analytics model; the fragment passes page names such as BackupPage
     * and RestorePage.
     */
    void sendEvent(@NonNull final String eventName) {
        analyticsModel.sendEvent(eventName);
    }


    /**
     * Variant that also forwards a Bundle of event parameters with the name.
     */
    void sendEvent(@NonNull final String eventName, @NonNull final Bundle extras) {
        analyticsModel.sendEvent(eventName, extras);
    }

}
