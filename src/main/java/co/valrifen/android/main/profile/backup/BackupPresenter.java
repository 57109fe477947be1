/*
 * Checks a passphrase typed twice and, when it passes, runs BackupModel.backUp on the I/O
 * scheduler and reports the outcome to the bound BackupView. loadData shows the stored last-backup
 * time. After a successful backup, that time is read again so the screen shows the new one. Each
 * run is registered with AsyncJobsObserver and finished in both callbacks, and the subscription is
 * tied to the bound view so it is disposed on unbind.
 */
package co.valrifen.android.main.profile.backup;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Backs the vault up into a file protected by a passphrase the user chooses.
 *
 * Views: {@link BackupFragment}
 */
public class BackupPresenter extends Presenter<BackupView> {

    /**
     * Shortest passphrase accepted; the backup is only as strong as its passphrase.
     */
    static final int MIN_PASSPHRASE_LENGTH = 8;

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final BackupModel backupModel;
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
    private final CompanyModel companyModel;

    BackupPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                    @NonNull final BackupModel backupModel,
                    @NonNull final DatabaseModel databaseModel,
                    @NonNull final PreferenceModel preferenceModel,
                    @NonNull final EventBus eventBus,
                    @NonNull final AsyncJobsObserver asyncJobsObserver,
                    @NonNull final AnalyticsModel analyticsModel,
                    @NonNull final CompanyModel companyModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.backupModel = backupModel;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.companyModel = companyModel;
    }

    /**
     * Does nothing when no view is bound, so call it after bindView.
     */
    void loadData() {
        final BackupView view = view();
        if (view != null) {
            view.setBackupDate(preferenceModel.getBackupDate());
        }
    }

    /**
     * Checks the passphrase and its confirmation, then writes the backup into the directory. Both
     * arrays are cleared once the backup is written or refused.
     */
    void backUp(@NonNull final File directory, @NonNull final char[] passphrase,
                @NonNull final char[] confirmation) {
        final BackupView view = view();
        // Both checks run before anything is shown. A 6-character passphrase with a different
        // confirmation sets both flags, and the too-short message wins because tooShort is tested
        // first below.
        final boolean tooShort = passphrase.length < MIN_PASSPHRASE_LENGTH;
        final boolean mismatch = !Arrays.equals(passphrase, confirmation);
        // The confirmation is wiped as soon as it has been compared. The passphrase is kept only
        // on the accepted path, where BackupModel.backUp clears it in its finally block.
        Arrays.fill(confirmation, '\0');
        if (tooShort || mismatch) {
            // A refused passphrase never reaches the model, so it is wiped here.
            Arrays.fill(passphrase, '\0');
            if (view != null) {
                if (tooShort) {
                    view.showPassphraseTooShort(MIN_PASSPHRASE_LENGTH);
                } else {
                    view.showPassphraseMismatch();
                }
            }
            return;
        }
        if (view != null) {
            view.showLoadingUi(true);
        }
        // Registered before subscribing, so the observer counts the backup as running from the
        // moment the spinner shows.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("backUp in BackupPresenter");
        // The FinishAsyncJobSubscription gets the same observer and job, for the case where the
        // subscription is disposed before either callback runs.
        disposeOnUnbindView(
                backupModel.backUp(directory, passphrase)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(file -> {
                            analyticsModel.sendEvent("BackupDone");
                            // The view is fetched again rather than reusing the one from the
                            // start, because the screen may have been unbound or rebound while the
                            // backup ran.
                            final BackupView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                // Reads back the date BackupModel stored just before it emitted
                                // the file.
                                current.setBackupDate(preferenceModel.getBackupDate());
                                current.showBackupDone(file);
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            Timber.e(error, "Backup failed");
                            analyticsModel.sendError("BackupPresenter.backUp failed", error);
                            final BackupView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                // String.valueOf turns a null message into the text "null", so the
                                // non-null parameter of showBackupError holds.
                                current.showBackupError(String.valueOf(error.getMessage()));
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
