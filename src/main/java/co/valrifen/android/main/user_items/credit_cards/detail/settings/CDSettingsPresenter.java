/*
 * Mediates between the card settings screen and CDSettingsModel, registering on the event bus only
 * while a view is bound. It feeds the view card data and personal profiles, and handles the delete
 * and ownership flows. deleteCard snapshots the card's share before starting the asynchronous
 * delete, then uses MykiPresenter to unsubscribe devices and remove the share. It sends analytics
 * and sends the view to the main page whether the delete worked or not. Ownership changes arrive
 * as a ChangeOwnershipEvent from the dialog rather than as a direct call, and every view call is
 * skipped when no view is bound.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserCreditCard;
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
 * Settings of one card: load it, delete it (ending its shares) and move it to another profile.
 */
public class CDSettingsPresenter extends Presenter<CDSettingsView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final CDSettingsModel cdSettingsModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final MykiPresenter mykiPresenter;

    CDSettingsPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final EventBus eventBus, @NonNull final CDSettingsModel cdSettingsModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final PreferenceModel preferenceModel,
            @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.cdSettingsModel = cdSettingsModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.preferenceModel = preferenceModel;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final CDSettingsView view) {
        // EventBus rejects registering the same subscriber twice, so a second bindView without an
        // unbind in between would fail without this check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final CDSettingsView view) {
        // Unregistered before the view is released, so ownership events posted while unbound are
        // not received.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    void loadData(@NonNull final String uuid) {
        final CDSettingsView view = view();
        if (view != null) {
            // The card may be null when nothing matches the uuid; displayContent must accept that.
            view.displayContent(cdSettingsModel.getCardByUUID(uuid));
        }
    }

    @NonNull
    RealmResults<UserItem> getUserItems(@NonNull final String uuid) {
        return cdSettingsModel.getUserItems(uuid);
    }

    /**
     * Deletes the card; a card shared with others stops reaching the recipients' devices, and a
     * card shared with this user is given back to its sender. Leaves for the main page after.
     */
    void deleteCard(@NonNull final String uuid) {
        // Read before the delete, while the share still exists.
        final Share share = cdSettingsModel.getShareByItemUuid(uuid);
        // Share fields are copied into plain values here, on the calling thread, because the
        // callbacks below run after the delete and off this thread.
        final String shareUuid = share != null ? share.getUuid() : null;
        final User recipient = share != null ? share.getRecipient() : null;
        final User sender = share != null ? share.getSender() : null;
        final RealmList<Device> devices = recipient != null ? recipient.getDevices() : null;
        final String[] deviceUuids;
        // Device uuids are collected only for a recipient other than the current user, that is,
        // for a card this user shared out. A recipient with two devices yields two entries; a card
        // shared with this user yields an empty array.
        if (devices != null && recipient.getUuid() != null
                && !recipient.getUuid().equals(preferenceModel.getUserUuid())) {
            deviceUuids = new String[devices.size()];
            for (int i = 0; i < devices.size(); i++) {
                deviceUuids[i] = devices.get(i).getUuid();
            }
        } else {
            deviceUuids = new String[0];
        }
        // True for a card someone else shared with this user; with no share, or a share the user
        // sent, it stays false.
        final boolean sharedWithMe = sender != null && sender.getUuid() != null
                && !sender.getUuid().equals(preferenceModel.getUserUuid());

        // Both callbacks call asyncJobFinished, and the same job is also handed to
        // FinishAsyncJobSubscription.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("deleteCard in CDSettingsPresenter");
        disposeOnUnbindView(cdSettingsModel.deleteCardByUUID(uuid)
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(type -> {
                    // Share cleanup runs only when a share existed. Each recipient device is
                    // unsubscribed from the item, a received card additionally gets
                    // performUnsubscribed, and the share itself is deleted last.
                    if (shareUuid != null) {
                        final OperationScope scope = new OperationScope(uuid, "ITEM");
                        for (final String deviceUuid : deviceUuids) {
                            mykiPresenter.performUnsubscribe(scope, deviceUuid);
                        }
                        if (sharedWithMe) {
                            mykiPresenter.performUnsubscribed(scope);
                        }
                        mykiPresenter.deleteShare(shareUuid);
                    }
                    final CDSettingsView view = view();
                    if (view != null) {
                        view.goToMainPage();
                    }
                    final Bundle bundle = new Bundle();
                    // type is the value deleteCardByUUID emitted.
                    bundle.putString("type", type);
                    analyticsModel.sendEvent("CCRemoved", bundle);
                    asyncJobsObserver.asyncJobFinished(job);
                }, throwable -> {
                    final CDSettingsView view = view();
                    if (view != null) {
                        view.goToMainPage();
                    }
                    analyticsModel.sendError("CDSettingsPresenter.deleteCard failed", throwable);
                    asyncJobsObserver.asyncJobFinished(job);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    void getProfilesForChangingOwnership() {
        final CDSettingsView view = view();
        if (view != null) {
            view.setOwnershipProfiles(cdSettingsModel.getAllPersonalProfiles());
        }
    }

    /**
     * The ownership dialog picked a profile: a personal one takes the card and is shown next.
     */
    @Subscribe
    public void onChangeOwnershipEvent(@NonNull final ChangeOwnershipEvent changeOwnershipEvent) {
        Timber.i("<--- Event %s", changeOwnershipEvent.toString());
        // An event with no items is ignored; otherwise only the first item's uuid is used to find
        // the card.
        if (changeOwnershipEvent.userItem().isEmpty()) {
            return;
        }
        final UserCreditCard card =
                cdSettingsModel.getCardByUUID(changeOwnershipEvent.userItem().get(0).getUuid());
        final Profile newProfile = changeOwnershipEvent.profile();
        // A non-personal profile, or an item with no card, leaves the dialog open and changes
        // nothing.
        if (card == null || !newProfile.isPersonal()) {
            return;
        }
        final CDSettingsView view = view();
        if (view != null) {
            view.dismissOwnershipDialog();
        }
        // Taken before the write, so it is no later than the timestamp changeOwnershipToPersonal
        // stores on the item.
        final long lastUpdated = System.currentTimeMillis();
        cdSettingsModel.changeOwnershipToPersonal(card, newProfile);
        // The selected profile switches to the new owner before the reload event is posted, so the
        // reload and the main page use the profile that now holds the card.
        preferenceModel.setSelectedProfileUuid(newProfile.getUuid());
        // Posted sticky, so a subscriber that registers after this post still receives the reload
        // for the new profile.
        eventBus.postSticky(ReloadItemsEvent.builder()
                .companyUuid(newProfile.getUuid())
                .lastUpdated(lastUpdated)
                .build());
        if (view != null) {
            view.goToMainPage();
        }
    }
}
