/*
 * Presenter for the 2FA settings screen: it registers on the EventBus while a view is bound,
 * pushes data from TwofaSettingsModel to the view, and runs writes on the configured IO scheduler.
 * The two background jobs (auto-fill toggle and delete) each open an AsyncJob before subscribing
 * and close it in both the success and error callbacks. Every result is pushed through view(),
 * which may be null after unbinding, so each view call is guarded. Ownership changes arrive as
 * ChangeOwnershipEvent over the bus rather than as direct calls.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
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
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class TwofaSettingsPresenter extends Presenter<TwofaSettingsView> {

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final TwofaSettingsModel twofaSettingsModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final EventBus eventBus;
  @NonNull private final PreferenceModel preferenceModel;

  TwofaSettingsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final EventBus eventBus, @NonNull final TwofaSettingsModel twofaSettingsModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final PreferenceModel preferenceModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.twofaSettingsModel = twofaSettingsModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
  }

  @Override public void bindView(@NonNull final TwofaSettingsView view) {
    Timber.d("Registering Event Bus");
    // EventBus throws if the same subscriber is registered twice, so repeated binds check first;
    // unbindView, by contrast, unregisters without a check.
    if (!this.eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    super.bindView(view);
  }

  @Override public void unbindView(@NonNull final TwofaSettingsView view) {
    Timber.d("Unregistering Event Bus");
    eventBus.unregister(this);
    super.unbindView(view);
  }

  /**
   * Activity results reach this screen over the bus; they are dropped if no view is bound when the
   * event is delivered.
   */
  @Subscribe public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final TwofaSettingsView view = this.view();
    if (view != null) {
      view.activityResult(event.requestCode(), event.resultCode(), event.data());
    }
  }

  /**
   * Runs the lookup on the caller's thread. An unknown uuid, for example one whose item was
   * deleted, sends the user back to the main page instead of showing an empty screen.
   */
  void loadData(@NonNull final String uuid) {
    final UserTwofa userTwofa = this.twofaSettingsModel.getTwofaByUUID(uuid);
    final TwofaSettingsView view = this.view();
    if (view != null) {
      if (userTwofa != null) {
        view.displayContent(userTwofa);
      } else {
        view.goToMainPage();
      }
    }
  }

  /**
   * The model write runs inside Completable.create with no observeOn, so both completion callbacks
   * run on the IO thread. The subscription is handed to disposeOnUnbindView together with a
   * FinishAsyncJobSubscription for the same job.
   */
  void onAllow2faAutoFill(@NonNull final String uuid, final boolean isAllow2fa) {
    final AsyncJob asyncJob =
        this.asyncJobsObserver.asyncJobStarted("onAllow2faAutoFill in ADSettingsPresenter");
    this.disposeOnUnbindView(Completable.create(e -> {
      this.twofaSettingsModel.allow2faAutoFill(uuid, isAllow2fa);
      e.onComplete();
    }).subscribeOn(this.presenterConfiguration.ioScheduler())
        .subscribe(() -> this.asyncJobsObserver.asyncJobFinished(asyncJob), error -> {
          this.analyticsModel.sendError("TwofaSettingsPresenter.onAllow2faAutoFill failed", error);
          this.asyncJobsObserver.asyncJobFinished(asyncJob);
        }), new FinishAsyncJobSubscription(this.asyncJobsObserver, asyncJob));
  }

  /**
   * Success and failure both leave the settings screen; only success sends the analytics event,
   * which carries an empty Bundle. Failure reports the error instead.
   */
  void deleteTwofa(@NonNull final String uuid) {
    final AsyncJob asyncJob =
        this.asyncJobsObserver.asyncJobStarted("deleteAccount in ADSettingsPresenter");
    this.disposeOnUnbindView(this.twofaSettingsModel.deleteTwofaById(uuid)
        .subscribeOn(this.presenterConfiguration.ioScheduler())
        .subscribe(
            result -> {
              final TwofaSettingsView view = this.view();
              if (view != null) {
                view.goToMainPage();
              }

              final Bundle bundle = new Bundle();
              this.analyticsModel.sendEvent("DeletedAccount", bundle);
              this.asyncJobsObserver.asyncJobFinished(asyncJob);
            }, exception -> {
              final TwofaSettingsView view = this.view();
              if (view != null) {
                view.goToMainPage();
              }
              this.analyticsModel.sendError("ADSettingsPresenter.deleteAccount failed", exception);
              this.asyncJobsObserver.asyncJobFinished(asyncJob);
            }), new FinishAsyncJobSubscription(this.asyncJobsObserver, asyncJob));
  }

  /**
   * Feeds the ownership dialog with the model's personal profiles; the view receives the live
   * RealmResults as returned.
   */
  void getProfilesForChangingOwnership() {
    final RealmResults<Profile> profileList = this.twofaSettingsModel.getAllPersonalProfiles();
    final TwofaSettingsView view = this.view();
    if (view != null) {
      view.setOwnershipProfiles(profileList);
    }
  }

  /**
   * Unlike the other queries, this returns straight to the caller and does not go through the
   * view.
   */
  public RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
    return this.twofaSettingsModel.getUserItems(uuid);
  }

  /**
   * Only the first entry of event.userItem() is used to find the 2FA record, so the event must
   * carry at least one item.
   */
  @Subscribe public void onChangeOwnershipEvent(@NonNull final ChangeOwnershipEvent event) {
    Timber.i("<--- Event %s", event.toString());

    final UserTwofa twofaList = this.twofaSettingsModel.getTwofaByUUID(
        event.userItem()
            .get(0)
            .getUuid());

    final Profile profile = event.profile();
    // A non-personal profile is ignored: the dialog stays open and nothing changes.
    if (profile.isPersonal()) {
      final TwofaSettingsView view = this.view();
      if (view != null) {
        view.dismissOwnershipDialog();
      }

      // The timestamp is taken before the ownership change and goes into the reload event.
      final long lastUpdated = System.currentTimeMillis();
      this.twofaSettingsModel.changeOwnershipToPersonal(twofaList, profile);
      this.preferenceModel.setSelectedProfileUuid(profile.getUuid());
      final ReloadItemsEvent reloadItemsEvent = ReloadItemsEvent.builder()
          .companyUuid(profile.getUuid())
          .lastUpdated(lastUpdated)
          .build();
      // Posted sticky so that a subscriber registering later, such as the main page opened below,
      // still receives the reload for the new profile uuid.
      this.eventBus.postSticky(reloadItemsEvent);
      if (view != null) {
        view.goToMainPage();
      }
    }
  }
}
