/*
 * Validates the add-account form and saves the account on the io scheduler, then reports back to
 * the bound view. addAccount checks the name and the password first and reads the selected profile
 * on the calling thread. It then registers an async job with the AsyncJobsObserver and runs the
 * model's save inside a Single. Both the success and the error callback send analytics, notify the
 * view if one is still bound, and mark the job finished. The subscription is tied to the view
 * binding through disposeOnUnbindView.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks the add-account form and stores the account off the main thread.
 */
public class AddAccountDetailPresenter extends Presenter<AddAccountDetailView> {

    /**
     * Supplies the io scheduler that the save runs on, so tests can pass a different scheduler.
     */
    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final AddAccountDetailModel addAccountDetailModel;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final EventBus eventBus;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final MykiImageLoader imageLoader;

    AddAccountDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                              @NonNull final AddAccountDetailModel addAccountDetailModel,
                              @NonNull final AsyncJobsObserver asyncJobsObserver,
                              @NonNull final AnalyticsModel analyticsModel,
                              @NonNull final EventBus eventBus,
                              @NonNull final PreferenceModel preferenceModel,
                              @NonNull final MykiImageLoader imageLoader) {
        this.presenterConfiguration = presenterConfiguration;
        this.addAccountDetailModel = addAccountDetailModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
        this.imageLoader = imageLoader;
    }

    /**
     * The name and the password are required: an empty one (spaces only count as empty) is
     * reported and nothing is stored. The name and the address are trimmed; the username and the
     * password are kept as typed.
     */
    void addAccount(@NonNull final String name,
                    @NonNull final String url,
                    @NonNull final String username,
                    @NonNull final String password,
                    @NonNull final String additionalInfo) {
        // The view is read once for the checks; with no view bound, an empty field still stops the
        // save, but no error is shown.
        final AddAccountDetailView view = view();
        boolean valid = true;
        // Both checks run before the early return, so a form with an empty name and an empty
        // password shows both errors at once. For example, name "   " trims to "", which fails,
        // while password " x " trims to "x", which passes and is then stored as " x ".
        if (StringUtil.isNullOrEmpty(name.trim())) {
            valid = false;
            if (view != null) {
                view.showNameError();
            }
        }
        if (StringUtil.isNullOrEmpty(password.trim())) {
            valid = false;
            if (view != null) {
                view.showPasswordError();
            }
        }
        // Nothing reaches the model or the job observer when either field failed.
        if (!valid) {
            return;
        }

        // The profile is read here, on the main thread, from the UI-thread Realm.
        final String profileUuid = addAccountDetailModel.getSelectedProfileUuid();
        // The job is registered before the subscription starts, so the observer counts it while
        // the save is still in flight.
        final AsyncJob asyncJob =
                asyncJobsObserver.asyncJobStarted("addAccount in AddAccountDetailPresenter");
        // There is no observeOn, so the callable and both callbacks run on the io scheduler's
        // thread, not the main thread. The url is trimmed here and again for analytics, so the
        // stored value and the reported value match.
        disposeOnUnbindView(Single.fromCallable(() -> addAccountDetailModel.addAccount(
                name.trim(), url.trim(), username, password, additionalInfo, profileUuid))
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(uuid -> {
                    // The analytics event carries only the trimmed url under the key "url"; the
                    // name, username and password are not sent.
                    final Bundle bundle = new Bundle();
                    bundle.putString("url", url.trim());
                    analyticsModel.sendEvent("AddedAccount", bundle);
                    // The view is fetched again because it may have been unbound while the save
                    // ran; a null view just skips the notice.
                    final AddAccountDetailView currentView = view();
                    if (currentView != null) {
                        currentView.accountAdded();
                    }
                    // The job is marked finished in the success path here and in the error path
                    // below, so it ends whichever way the save goes.
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }, error -> {
                    // The failure is reported with the throwable itself, and the view is told that
                    // the save failed.
                    analyticsModel.sendError("AddAccountDetailPresenter.addAccount failed", error);
                    final AddAccountDetailView currentView = view();
                    if (currentView != null) {
                        currentView.showSaveFailed();
                    }
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }
}
