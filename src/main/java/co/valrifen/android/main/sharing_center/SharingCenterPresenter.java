package co.valrifen.android.main.sharing_center;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.sharing_center.events.SharingAccountEvent;
import co.valrifen.android.main.sharing_center.events.SharingCardEvent;
import co.valrifen.android.main.sharing_center.events.SharingDialogItemEvent;
import co.valrifen.android.main.sharing_center.events.SharingIdCardEvent;
import co.valrifen.android.main.sharing_center.events.SharingUserEvent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Turns the buttons of the two sharing lists into questions to the user (the screen shows them)
 * and carries out the removals the user confirms. Revoking is done by the screen itself through
 * MykiPresenter; removing an item shared with this user goes through the model, which tells the
 * server, and the server tells the sharer.
 */
public class SharingCenterPresenter extends Presenter<SharingCenterView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final EventBus eventBus;
    @NonNull private final SharingCenterModel sharingCenterModel;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AnalyticsModel analyticsModel;

    /**
     * The items the open "remove all" dialog acts on. Filled when the dialog opens; the user may
     * take items out of it before confirming.
     */
    @NonNull private final List<String> dialogItemUuids = new ArrayList<>();

    SharingCenterPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final EventBus eventBus,
            @NonNull final SharingCenterModel sharingCenterModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final MykiPresenter mykiPresenter,
            @NonNull final PreferenceModel preferenceModel) {
        // MykiPresenter and the preferences reach the model through the module; this presenter
        // itself does not need them.
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.sharingCenterModel = sharingCenterModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
    }

    /** The row buttons of both lists post their events while a view is bound. */
    @Override
    public void bindView(@NonNull final SharingCenterView view) {
        super.bindView(view);
        // EventBus throws when the same subscriber registers twice, so a second bindView must not
        // register again.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final SharingCenterView view) {
        // The check lets unbindView run safely when nothing is registered. Unregistering before
        // super.unbindView means no event arrives while the view is being dropped.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.unbindView(view);
    }

    /** The share of the item, read at the moment the user confirms; null when it is gone. */
    @Nullable
    Share getShareByItemUuid(@NonNull final String uuid) {
        // This reads the database at call time, so a share removed in the meantime gives null.
        return sharingCenterModel.getShareByItemUuid(uuid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingAccountEvent(@NonNull final SharingAccountEvent event) {
        final SharingCenterView view = view();
        // The model is asked before the view check. An event for an item that is no longer stored
        // is dropped.
        final UserAccount userAccount = sharingCenterModel.getAccountCopyByUUID(event.uuid());
        if (view == null || userAccount == null) {
            return;
        }
        // sharingWith true means this user is the sharer, so the share id is revoked. False means
        // the item was shared with this user, so only this user's copy is removed.
        if (event.sharingWith()) {
            view.revokeSharing(event.shareId(), userAccount);
        } else {
            view.removeShared(userAccount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingCardEvent(@NonNull final SharingCardEvent event) {
        final SharingCenterView view = view();
        final UserCreditCard userCreditCard = sharingCenterModel.getCardCopyByUUID(event.uuid());
        if (view == null || userCreditCard == null) {
            return;
        }
        if (event.sharingWith()) {
            view.revokeSharing(event.shareId(), userCreditCard);
        } else {
            view.removeShared(userCreditCard);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingIdCardEvent(@NonNull final SharingIdCardEvent event) {
        final SharingCenterView view = view();
        final UserIdCard userIdCard = sharingCenterModel.getIdCardCopyByUUID(event.uuid());
        if (view == null || userIdCard == null) {
            return;
        }
        if (event.sharingWith()) {
            view.revokeSharing(event.shareId(), userIdCard);
        } else {
            view.removeShared(userIdCard);
        }
    }

    /**
     * "Revoke all" on a user this user shares with, or "remove all" on a user who shares with
     * this user: the items between the two are listed in a dialog for the user to confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingUserEvent(@NonNull final SharingUserEvent event) {
        final SharingCenterView view = view();
        if (view == null) {
            return;
        }
        // The event is expected to carry a user; it is read without a null check.
        final User user = event.user();
        // As recipient when this user shares with him, as sender when he shares with this user.
        final List<UserItem> userItems =
                sharingCenterModel.getSharedItemsForUser(user.getId(), event.sharingWith());
        final String name = StringUtil.formatName(user.getFirstName(), user.getLastName());
        final String number = StringUtil.formatNumber(user.getPhoneNumber());

        // The list is cleared before refilling, so items from an earlier dialog never carry over
        // into this one.
        dialogItemUuids.clear();
        for (final UserItem userItem : userItems) {
            dialogItemUuids.add(userItem.getUuid());
        }

        // When the first and last name are empty, the formatted phone number stands in as the
        // name.
        final String username = StringUtil.isNotNullOrEmpty(name) ? name : number;
        if (event.sharingWith()) {
            view.revokeSharingWithUser(user.getId(), username, number, userItems);
        } else {
            view.removeSharedItemsByUser(user.getId(), username, number, userItems);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharingDialogItemEvent(@NonNull final SharingDialogItemEvent event) {
        // This removes the first match only; an unknown uuid changes nothing. The view is told the
        // new size either way, so the dialog can show how many items are left.
        dialogItemUuids.remove(event.uuid());
        final SharingCenterView view = view();
        if (view != null) {
            view.updateSize(dialogItemUuids.size());
        }
    }

    void removeAccount(@NonNull final String uuid) {
        remove("removeAccount", sharingCenterModel.removeAccount(uuid));
    }

    void removeCard(@NonNull final String uuid) {
        remove("removeCard", sharingCenterModel.removeCard(uuid));
    }

    void removeIdCard(@NonNull final String uuid) {
        remove("removeIdCard", sharingCenterModel.removeIdCard(uuid));
    }

    /** Removes what is left in the "remove all" dialog the user confirmed. */
    void removeItems() {
        // The list is copied, then cleared. Later dialog events then cannot change what the model
        // removes, and a second confirm sends an empty list.
        final List<String> uuids = new ArrayList<>(dialogItemUuids);
        dialogItemUuids.clear();
        remove("removeItems", sharingCenterModel.removeItems(uuids));
    }

    /**
     * Runs a removal on the io scheduler. The lists follow the database by themselves, so nothing
     * is handed back to the view.
     */
    private void remove(@NonNull final String name, @NonNull final Single<String> removal) {
        // The job is registered before subscribing, so the observer counts the removal as running
        // until one of the callbacks finishes it.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted(name + " in SharingCenterPresenter");
        // The subscription and the FinishAsyncJobSubscription are both handed over for disposal
        // when the view unbinds.
        disposeOnUnbindView(
                removal.subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(removed -> {
                            Timber.d("%s: %s removed", name, removed);
                            // All four kinds of removal send the same analytics event. The name
                            // shows up only in the logs and in the error report.
                            analyticsModel.sendEvent("SharedItemRemoved");
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            Timber.e(error, "%s failed", name);
                            analyticsModel.sendError(name + " in the sharing center failed", error);
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
