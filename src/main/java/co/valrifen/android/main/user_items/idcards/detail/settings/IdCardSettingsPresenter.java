/*
 * Backs the ID card settings screen. It loads one card for display, deletes the card, and moves
 * the card to another profile. bindView attaches the view and registers on the event bus, so a
 * ChangeOwnershipEvent is handled only while a view is bound; unbindView undoes both. Each
 * background operation starts an AsyncJob before subscribing and finishes it in its success or
 * error callback. The subscription is handed to disposeOnUnbindView along with a
 * FinishAsyncJobSubscription for that same job.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserIdCard;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class IdCardSettingsPresenter extends Presenter<IdCardSettingsView> {

  @NonNull
  private final PresenterConfiguration presenterConfiguration;
  @NonNull
  private final IdCardSettingsModel idCardSettingsModel;
  @NonNull
  private final AsyncJobsObserver asyncJobsObserver;
  @NonNull
  private final AnalyticsModel analyticsModel;
  @NonNull
  private final EventBus eventBus;
  @NonNull
  private final PreferenceModel preferenceModel;
  @NonNull
  private final MykiPresenter mykiPresenter;

  /**
   * Package-private, so instances are created by code in this package; it only stores the
   * collaborators.
   */
  IdCardSettingsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final EventBus eventBus, @NonNull final IdCardSettingsModel idCardSettingsModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel, @NonNull final PreferenceModel preferenceModel,
      @NonNull final MykiPresenter mykiPresenter) {
    this.presenterConfiguration = presenterConfiguration;
    this.idCardSettingsModel = idCardSettingsModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.mykiPresenter = mykiPresenter;
  }

  @Override
  public void bindView(@NonNull IdCardSettingsView view) {
    Timber.d("Registering Event Bus");
    // EventBus throws if the same subscriber registers twice, so a repeated bindView without an
    // unbindView in between is tolerated by this check.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }

    super.bindView(view);
  }

  @Override
  public void unbindView(@NonNull final IdCardSettingsView view) {
    Timber.d("Unregistering Event Bus");
    // Unregistering here stops ownership events from reaching the presenter after the screen is
    // detached.
    eventBus.unregister(this);

    super.unbindView(view);
  }

  void loadData(@NonNull final String cardItemUuid) {
    final UserIdCard idCard = idCardSettingsModel.getIdCardByUUID(cardItemUuid);
    final IdCardSettingsView view = view();
    // With no view bound, the loaded card is dropped rather than shown.
    if (view != null) {
      view.displayContent(idCard);
    }
  }

  public RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
    return idCardSettingsModel.getUserItems(uuid);
  }

  void deleteIdCard(@NonNull final String cardItemUuid) {
    // The job is finished in the success and error callbacks, and the FinishAsyncJobSubscription
    // is passed alongside the disposable.
    final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("deleteAccount in cdSettingsPresenter");

    disposeOnUnbindView(idCardSettingsModel.deleteIdCardByUUID(cardItemUuid)
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(type -> {
              // The share is looked up by the item's uuid after the card has been deleted; with no
              // share, only navigation and analytics run.
              final Share share = idCardSettingsModel.getShareByItemUuid(cardItemUuid);
              if (share != null) {

                // unsubscribe the recipient's devices from the item if the recipient is not the current user
                final User recipient = share.getRecipient();
                // A recipient whose uuid equals the stored current user uuid is skipped, so none
                // of the local user's own devices are unsubscribed.
                if (recipient != null && !recipient.getUuid()
                        .equals(preferenceModel.getUserUuid())) {


                  final RealmList<Device> devices = recipient.getDevices();
                  if (devices != null) {
                    // Each device of the recipient gets its own unsubscribe call for an "ITEM"
                    // scope built from the shared item's uuid; a null or empty device list makes
                    // no calls.
                    for (final Device device : devices) {
                      final OperationScope scope = new OperationScope(share.getItem()
                              .getUuid(), "ITEM");
                      mykiPresenter.performUnsubscribe(scope, device.getUuid());
                    }
                  }
                }

                final User sender = share.getSender();
                // A sender other than the current user gets a single performUnsubscribed call for
                // the item scope, with no device uuid.
                if (sender != null && !sender.getUuid()
                        .equals(preferenceModel.getUserUuid())) {
                  final OperationScope scope = new OperationScope(share.getItem()
                          .getUuid(), "ITEM");
                  mykiPresenter.performUnsubscribed(scope);
                }

                // delete the share
                mykiPresenter.deleteShare(share.getUuid());
              }

              final IdCardSettingsView view = view();
              if (view != null) {
                view.goToMainPage();
              }

              final Bundle bundle = new Bundle();
              bundle.putString("type", type);
              analyticsModel.sendEvent("CCRemoved", bundle);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              final IdCardSettingsView view = view();
              if (view != null) {
                view.goToMainPage();
              }
              analyticsModel.sendError("cdSettingsPresenter.deleteAccount failed", error);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }), new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  void getProfilesForChangingOwnership() {
    final RealmResults<Profile> profiles = idCardSettingsModel.getAllPersonalProfiles();
    final IdCardSettingsView view = view();
    if (view != null) {
      view.setOwnershipProfiles(profiles);
    }
  }

  @Subscribe
  public void onChangeOwnershipEvent(@NonNull final ChangeOwnershipEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final UserIdCard idCard = idCardSettingsModel.getIdCardByUUID(event.userItem()
            .get(0)
            .getUuid());
    final Profile profile = event.profile();

    // There are three outcomes. A personal target profile is changed locally and the lists are
    // reloaded. Otherwise the card must have privilege id 1 and sit on a personal profile, or the
    // event is only logged. The remaining case transfers ownership through the model.
    if (profile.isPersonal()) {
      final IdCardSettingsView view = view();
      if (view != null) {
        view.dismissOwnershipDialog();
      }
      // The time is taken before the local change and sent as lastUpdated in the reload event.
      final long time = System.currentTimeMillis();
      idCardSettingsModel.changeOwnershipToPersonal(idCard, profile);

      // The target profile becomes the selected one, matching the companyUuid of the reload event
      // built next.
      preferenceModel.setSelectedProfileUuid(profile.getUuid());
      final ReloadItemsEvent signalResetFragmentEvent = ReloadItemsEvent.builder()
              .companyUuid(profile.getUuid())
              .lastUpdated(time)
              .build();
      // The event is sticky, so a subscriber that registers after this post still receives it.
      eventBus.postSticky(signalResetFragmentEvent);

      if (view != null) {
        view.goToMainPage();
      }
    }
    else if (idCard.getUserItem().getPrivilegeId() != 1 || !idCard
            .getUserItem().getProfile().isPersonal()) {
      Timber.w("Can't transfer ownership, account is not personal");
    }
    else {
      final AsyncJob job = asyncJobsObserver.asyncJobStarted("onChangeOwnershipEvent in cdSettingsPresenter");
      // The new owner is given the sender's name as first name, a space, then last name.
      disposeOnUnbindView(idCardSettingsModel.changeOwnership(idCard, event.profile(),
              preferenceModel.getFirstName() + " " + preferenceModel.getLastName())
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> {
                // Unlike the personal branch, success here only closes the dialog and does not
                // navigate.
                final IdCardSettingsView v = view();
                if (v != null) {
                  v.dismissOwnershipDialog();
                }
                asyncJobsObserver.asyncJobFinished(job);
              }, error -> {
                analyticsModel.sendError(
                        "cdSettingsPresenter.onChangeOwnershipEvent failed", error);
                asyncJobsObserver.asyncJobFinished(job);
              }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
  }
}
