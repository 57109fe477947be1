/*
 * Drives the account settings tab. It reads the account, profiles and items from ADSettingsModel
 * for the view, runs the 2FA and delete work on the I/O scheduler, and handles activity results
 * and ownership choices posted on the EventBus. Each background job is reported to
 * AsyncJobsObserver when it starts and again on both success and error. Its subscription is handed
 * to disposeOnUnbindView together with a FinishAsyncJobSubscription for the same job. Every
 * callback checks view() for null, because a job or an event may arrive when no view is bound.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.events.ReloadItemsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Presenter of the account settings tab; it listens on the EventBus only while a view is bound.
 */
public class ADSettingsPresenter extends Presenter<ADSettingsView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final EventBus eventBus;
    @NonNull private final ADSettingsModel adSettingsModel;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final MykiPresenter mykiPresenter;

    ADSettingsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                        @NonNull final EventBus eventBus,
                        @NonNull final ADSettingsModel adSettingsModel,
                        @NonNull final AsyncJobsObserver asyncJobsObserver,
                        @NonNull final AnalyticsModel analyticsModel,
                        @NonNull final PreferenceModel preferenceModel,
                        @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.adSettingsModel = adSettingsModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * The isRegistered check avoids the exception EventBus throws when the same subscriber
     * registers twice, for example when a view is bound again without an unbind in between.
     */
    @Override
    public void bindView(@NonNull final ADSettingsView view) {
        Timber.d("Registering Event Bus");
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final ADSettingsView view) {
        Timber.d("Unregistering Event Bus");
        // Called without an isRegistered check; EventBus only logs when the subscriber was not
        // registered.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * Results of activities started by the host activity arrive over the bus.
     */
    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final ADSettingsView view = view();
        // A result that carries no data Intent is dropped, so results without data never reach the
        // view.
        if (view != null && event.data() != null) {
            view.activityResult(event.requestCode(), event.resultCode(), event.data());
        }
    }

    /**
     * A missing account, such as one deleted meanwhile, sends the user back to the main page.
     */
    void loadData(@NonNull final String uuid) {
        // Reads from the model's UI Realm on the caller's thread, so loadData belongs on the main
        // thread.
        final UserAccount userAccount = adSettingsModel.getAccountByUUID(uuid);
        final ADSettingsView view = view();
        if (view != null) {
            if (userAccount != null) {
                view.displayContent(userAccount);
            } else {
                view.goToMainPage();
            }
        }
    }

    @NonNull
    public RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
        // Passes on the model's live results and works whether or not a view is bound.
        return adSettingsModel.getUserItems(uuid);
    }

    void getProfilesForChangingOwnership() {
        // The profiles are fetched even without a view and are handed over only if one is bound.
        final RealmResults<Profile> profiles = adSettingsModel.getAllPersonalProfiles();
        final ADSettingsView view = view();
        if (view != null) {
            view.setOwnershipProfiles(profiles);
        }
    }

    void onAllow2faAutoFill(@NonNull final String uuid, final boolean isAllow2fa) {
        // The job label is fixed, so toggles running at the same time report under the same name.
        final AsyncJob asyncJob =
                asyncJobsObserver.asyncJobStarted("onAllow2faAutoFill in ADSettingsPresenter");
        // The Completable runs the Realm write on the I/O scheduler. Completion and error both end
        // the job, and an error goes to analytics with no message shown to the user.
        disposeOnUnbindView(Completable.fromAction(() -> adSettingsModel.allow2faAutoFill(uuid, isAllow2fa))
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(() -> asyncJobsObserver.asyncJobFinished(asyncJob), error -> {
                    analyticsModel.sendError("ADSettingsPresenter.onAllow2faAutoFill failed", error);
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }

    /**
     * Stores the 2FA secret of a scanned code (the query of its otpauth address).
     */
    void onAdd2fa(@NonNull final String uuid, @NonNull final String query) {
        final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("onAdd2fa in ADSettingsPresenter");
        // added is false for an invalid secret or a missing account. The view then shows failure
        // just as it does for a thrown error, but only a thrown error is reported to analytics.
        disposeOnUnbindView(Single.fromCallable(() -> adSettingsModel.add2fa(uuid, query))
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(added -> {
                    final ADSettingsView view = view();
                    if (view != null) {
                        if (added) {
                            view.show2faSuccess();
                        } else {
                            view.show2faFailed();
                        }
                    }
                    // The analytics event is sent even if the view was unbound in the meantime.
                    if (added) {
                        analyticsModel.sendEvent("Added2FA", new Bundle());
                    }
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }, error -> {
                    final ADSettingsView view = view();
                    if (view != null) {
                        view.show2faFailed();
                    }
                    analyticsModel.sendError("ADSettingsPresenter.onAdd2fa failed", error);
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }

    void deleteAccount(@NonNull final String uuid) {
        // The Single is built here but does nothing until delete subscribes to it.
        delete(adSettingsModel.deleteAccountById(uuid), "deleteAccount");
    }

    void deleteCompanyAccount(@NonNull final String uuid, @Nullable final String companyUuid) {
        // companyUuid may be null, and the model then sends an empty string.
        delete(adSettingsModel.deleteCompanyAccountById(uuid, companyUuid), "deleteCompanyAccount");
    }

    /**
     * Success and failure both leave the screen, as the account may be gone either way.
     */
    private void delete(@NonNull final Single<String> deletion, @NonNull final String name) {
        // name labels both the job and the analytics error text. For example, "deleteAccount"
        // gives the job "deleteAccount in ADSettingsPresenter" and the error
        // "ADSettingsPresenter.deleteAccount failed".
        final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted(name + " in ADSettingsPresenter");
        disposeOnUnbindView(deletion
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(result -> {
                    final ADSettingsView view = view();
                    if (view != null) {
                        view.goToMainPage();
                    }
                    // Sent on every successful delete, for company and personal accounts alike.
                    analyticsModel.sendEvent("DeletedAccount", new Bundle());
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }, exception -> {
                    final ADSettingsView view = view();
                    if (view != null) {
                        view.goToMainPage();
                    }
                    analyticsModel.sendError("ADSettingsPresenter." + name + " failed", exception);
                    asyncJobsObserver.asyncJobFinished(asyncJob);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
    }

    /**
     * A profile picked in the change-ownership dialog. Only a personal profile takes the account;
     * the vault then shows that profile.
     */
    @Subscribe
    public void onChangeOwnershipEvent(@NonNull final ChangeOwnershipEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // An event with no items is ignored. Otherwise only the first item in the list is moved.
        if (event.userItem().isEmpty()) {
            return;
        }
        final Profile profile = event.profile();
        // Choosing a profile that is not personal leaves the dialog open and changes nothing.
        if (!profile.isPersonal()) {
            return;
        }
        final ADSettingsView view = view();
        if (view != null) {
            view.dismissOwnershipDialog();
        }
        // The time is taken before the move, so the reload event's lastUpdated is no later than
        // the item's own lastUpdated set in the model, unless the clock moves backwards.
        final long lastUpdated = System.currentTimeMillis();
        // The Realm transaction runs right here on the calling thread, so the move is stored
        // before the reload event is posted.
        adSettingsModel.changeOwnershipToPersonal(event.userItem().get(0).getUuid(), profile);
        preferenceModel.setSelectedProfileUuid(profile.getUuid());
        // The personal profile's uuid goes into the event's companyUuid.
        final ReloadItemsEvent reloadItemsEvent = ReloadItemsEvent.builder()
                .companyUuid(profile.getUuid())
                .lastUpdated(lastUpdated)
                .build();
        Timber.d("---> Event %s", reloadItemsEvent.toString());
        // Posted as sticky, so a subscriber that registers after this call still receives the
        // latest reload event.
        eventBus.postSticky(reloadItemsEvent);
        if (view != null) {
            view.goToMainPage();
        }
    }
}
