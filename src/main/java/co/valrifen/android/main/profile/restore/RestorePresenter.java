package co.valrifen.android.main.profile.restore;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Restores the vault from a backup file with the passphrase it was made with; the restore model
 * then syncs the restored items to the server and the paired devices.
 *
 * Views: {@link RestoreFragment}
 */
public class RestorePresenter extends Presenter<RestoreView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final RestoreModel restoreModel;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final MykiPresenter mykiPresenter;

    RestorePresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                     @NonNull final RestoreModel restoreModel,
                     @NonNull final DatabaseModel databaseModel,
                     @NonNull final PreferenceModel preferenceModel,
                     @NonNull final EventBus eventBus,
                     @NonNull final AsyncJobsObserver asyncJobsObserver,
                     @NonNull final AnalyticsModel analyticsModel,
                     @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.restoreModel = restoreModel;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Lists the backups in the folder.
     */
    void loadBackups(@NonNull final File directory) {
        final RestoreView view = view();
        if (view != null) {
            view.setBackups(restoreModel.findBackups(directory));
        }
    }

    /**
     * Restores the backup; the model clears the passphrase array afterwards. A wrong passphrase, a
     * damaged file or a backup of another account is reported to the view with the reason.
     */
    void restore(@NonNull final File backupFile, @NonNull final char[] passphrase) {
        final RestoreView view = view();
        if (passphrase.length == 0) {
            if (view != null) {
                view.showPassphraseMissing();
            }
            return;
        }
        if (view != null) {
            view.showLoadingUi(true);
        }
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("restore in RestorePresenter");
        disposeOnUnbindView(
                restoreModel.restore(backupFile, passphrase)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(items -> {
                            analyticsModel.sendEvent("RestoreDone");
                            final RestoreView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.showRestoreDone(items);
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            Timber.w(error, "Restore failed");
                            final RestoreView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.showRestoreError(String.valueOf(error.getMessage()));
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
