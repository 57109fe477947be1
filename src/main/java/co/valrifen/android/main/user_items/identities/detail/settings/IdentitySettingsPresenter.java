/*
 * Connects the identity settings view to the model. It subscribes to the event bus only while a
 * view is bound, so ownership-change events arrive only while the screen can react. Loading,
 * profile listing and ownership changes read Realm data directly and push it to the view. Deletion
 * runs the model's Single on the io scheduler, then removes any share for the item and the
 * subscriptions tied to it, returns to the main page, reports analytics and marks the tracked job
 * finished.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.ReloadItemsEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipEvent;

import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Logic for identity settings: loading, deleting and changing ownership of an identity.
 */

public class IdentitySettingsPresenter extends Presenter<IdentitySettingsView> {

  /**
   * Supplies the io scheduler used for deletion.
   */
  @NonNull
  private final PresenterConfiguration presenterConfiguration;
  @NonNull
  private final EventBus eventBus;
  @NonNull
  private final IdentitySettingsModel identitySettingsModel;
  /**
   * Tracks the delete job from its start until either callback finishes it.
   */
  @NonNull
  private final AsyncJobsObserver asyncJobsObserver;
  @NonNull
  private final AnalyticsModel analyticsModel;
  @NonNull
  private final PreferenceModel preferenceModel;
  /**
   * Performs the unsubscribe and share-deletion calls after an item is deleted.
   */
  @NonNull
  private final MykiPresenter mykiPresenter;

  IdentitySettingsPresenter(
      @NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final EventBus eventBus,
      @NonNull final IdentitySettingsModel identitySettingsModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final MykiPresenter mykiPresenter) {
    this.presenterConfiguration = presenterConfiguration;
    this.identitySettingsModel = identitySettingsModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.mykiPresenter = mykiPresenter;
  }

  @Override
  public void bindView(@NonNull final IdentitySettingsView view) {
    Timber.d("Registering Event Bus");
    // EventBus throws when the same subscriber registers twice, so a repeated bind is skipped.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    super.bindView(view);
  }

  @Override
  public void unbindView(@NonNull final IdentitySettingsView view) {
    Timber.d("Unregistering Event Bus");
    eventBus.unregister(this);
    super.unbindView(view);
  }

  // Load content with matched uuid.
  void loadData(@NonNull final String uuid) {
    // May be null when no identity matches the uuid; the view accepts null.
    UserIdentities identities = identitySettingsModel.getIdentityByUUID(uuid);

    // view() is null once the view is unbound, and then nothing is shown.
    final IdentitySettingsView view = view();
    if (view != null) {
      view.displayContent(identities);
    }
  }

  public RealmResults<UserItem> getUserItems(@NonNull String uuid){
    return identitySettingsModel.getUserItems(uuid);
  }

  // Delete identity with matched uuid.
  void deleteIdentity(@NonNull final String uuid) {
    // Started before subscribing; both the success and the error callback finish it.
    final AsyncJob job = asyncJobsObserver.asyncJobStarted("deleteAccount in cdSettingsPresenter");

    disposeOnUnbindView(identitySettingsModel.deleteIdentityByUUID(uuid)
        .subscribeOn(presenterConfiguration.ioScheduler())
        .subscribe(type -> {

          // The share is looked up by item uuid after the identity has been deleted locally, so
          // removal does not depend on the deleted identity.
          Share share = identitySettingsModel.getShareByItemUuid(uuid);
          if (share != null){
            User recipient = share.getRecipient();
            // Each of the recipient's devices is unsubscribed from the item scope, but only when
            // the recipient is someone other than the current user.
            if (recipient != null && !recipient.getUuid().equals(preferenceModel.getUserUuid())) {
              RealmList<Device> list = recipient.getDevices();
              if (list != null) {
                for (Device d : list) {
                  mykiPresenter.performUnsubscribe(new OperationScope(share.getItem().getUuid(), "ITEM"), d.getUuid());
                }
              }
            }
            User sender = share.getSender();
            // When another user shared the item, the current user's subscription to its scope is
            // dropped.
            if (sender != null && !sender.getUuid().equals(preferenceModel.getUserUuid())) {
              Log.i("ForShare ","deleteAccount -- performUnsubscribeddddddd");
              mykiPresenter.performUnsubscribed(new OperationScope(share.getItem().getUuid(), "ITEM"));
            }
            // The share is deleted whichever side the current user was on.
            mykiPresenter.deleteShare(share.getUuid());
          }

          final IdentitySettingsView identitySettingsView = view();
          if (identitySettingsView != null) {
            identitySettingsView.goToMainPage();
          }
          Bundle bundle = new Bundle();
          // type is the empty string emitted by the model.
          bundle.putString("type",type);
          analyticsModel.sendEvent("CCRemoved",bundle);
          asyncJobsObserver.asyncJobFinished(job);
        }, throwable -> {
          // On failure the screen still returns to the main page, and the error goes to analytics
          // instead of the removal event.
          final IdentitySettingsView identitySettingsView = view();
          if (identitySettingsView != null) {
            identitySettingsView.goToMainPage();
          }
          analyticsModel.sendError("cdSettingsPresenter.deleteAccount failed", throwable);
          asyncJobsObserver.asyncJobFinished(job);
        }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
  }

  void getProfilesForChangingOwnership() {
    // Only non-archived personal profiles are offered as targets, matching the one case
    // onChangeOwnershipEvent acts on.
    RealmResults<Profile> allProfiles = identitySettingsModel.getAllPersonalProfiles();

    final IdentitySettingsView view = view();
    if (view != null) {
      view.setOwnershipProfiles(allProfiles);
    }
  }

  @Subscribe
  public void onChangeOwnershipEvent(
      @NonNull ChangeOwnershipEvent changeOwnershipEvent) {
    Timber.i("<--- Event %s", changeOwnershipEvent.toString());
    // The event must carry at least one user item; only the first is handled.
    UserItem ui = changeOwnershipEvent.userItem().get(0);
    UserIdentities userIdentities = identitySettingsModel.getIdentityByUUID(ui.getUuid());
    Profile newProfile = changeOwnershipEvent.profile();

    // Move the identity to a personal profile
    if (newProfile.isPersonal()) {
      final IdentitySettingsView view = view();
      if (view != null) {
        view.dismissOwnershipDialog();
      }

      // Captured before the model stamps its own time, so the reload event carries a value no
      // later than the item's lastUpdated.
      long lastUpdated = System.currentTimeMillis();

      identitySettingsModel.changeOwnershipToPersonal(userIdentities, newProfile);
      // Selecting the new profile makes the main page show the list the identity now belongs to.
      preferenceModel.setSelectedProfileUuid(newProfile.getUuid());
      ReloadItemsEvent reloadItemsEvent = ReloadItemsEvent.builder().companyUuid(newProfile.getUuid())
          .lastUpdated(lastUpdated)
          .build();
      // Sticky, so a subscriber that registers after this post still receives the reload.
      eventBus.postSticky(reloadItemsEvent);

      if (view != null) {
        view.goToMainPage();
      }
    }
  }
}
