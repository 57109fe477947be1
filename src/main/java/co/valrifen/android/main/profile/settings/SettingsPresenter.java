/*
 * Drives the settings screen. It fills the view with the user's image URL and the stored
 * screenshot setting, saves screenshot toggles, and runs account deletion. Deletion subscribes to
 * SettingsModel.deleteAccount on the io scheduler and is tracked as an async job. On success, the
 * presenter restarts the app, logs out and records an analytics event. Each view call is skipped
 * when no view is attached.
 */
package co.valrifen.android.main.profile.settings;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.reactivex.disposables.Disposable;

public class SettingsPresenter extends Presenter<SettingsView> {

    @NonNull
    private final SettingsModel settingsModel;

    @NonNull
    private final PreferenceModel preferenceModel;

    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;

    @NonNull
    private final PresenterConfiguration presenterConfiguration;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @NonNull
    private final CommSupportModel commSupportModel;

    SettingsPresenter(@NonNull final PresenterConfiguration presenterConfiguration, @NonNull final SettingsModel settingsModel, @NonNull final PreferenceModel preferenceModel, @NonNull final AsyncJobsObserver asyncJobsObserver, @NonNull final AnalyticsModel analyticsModel, @NonNull final CommSupportModel commSupportModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.settingsModel = settingsModel;
        this.preferenceModel = preferenceModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.commSupportModel = commSupportModel;
    }

    /**
     * The URL is the server base followed by "/image/user/android/" and the user id. For example,
     * base M and id 42 give M/image/user/android/42.
     */
    public void loadData(@NonNull String mYkiAndroidMediaServerUrl) {
        final SettingsView view = view();
        if (view != null) {
            view.setImageUrl(mYkiAndroidMediaServerUrl + "/image/user/android/" + preferenceModel.getUserId());
            view.setScreenshotStatus(preferenceModel.getScreenshotsEnabled());
        }
    }

    void onDeleteAccount() {
        // The job is opened before subscribing, so observers see work in progress until the
        // success, error or unbind path finishes it.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("onDeleteAccount in ProfilePresenter");

        final Disposable deleteAccountDisposable = settingsModel.deleteAccount()
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(() -> {
                    final SettingsView view = view();
                    // The view may have detached while deletion ran, so the restart is skipped
                    // then, but logout and the analytics event still happen.
                    if (view != null) {
                        view.restartApp();
                    }
                    commSupportModel.logout();
                    analyticsModel.sendEvent("DeleteMykiAccount");
                    asyncJobsObserver.asyncJobFinished(job);
                }, error -> {
                    // On failure, the error is reported and the job is closed, while the view is
                    // left as it was.
                    analyticsModel.sendError("ProfilePresenter.onDeleteAccount failed", error);
                    asyncJobsObserver.asyncJobFinished(job);
                });

        // The subscription and a FinishAsyncJobSubscription for the same job are disposed when the
        // view unbinds, which ties the deletion's tracking to the screen's lifetime.
        disposeOnUnbindView(deleteAccountDisposable, new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    void onScreenshotsEnabled(final boolean allow) {
        // The value is saved first and then read back, so the view shows what the preferences
        // actually hold.
        preferenceModel.setScreenshotsEnabled(allow);
        final SettingsView view = view();
        if (view != null) {
            view.setScreenshotStatus(preferenceModel.getScreenshotsEnabled());
        }
    }

    public int getUserID() {
        return preferenceModel.getUserId();
    }
}
