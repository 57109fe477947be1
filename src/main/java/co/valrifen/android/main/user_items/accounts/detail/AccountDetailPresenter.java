/*
 * Shows one stored account on the detail screen and runs its share and revoke actions. While a
 * view is bound, the presenter listens on the event bus and forwards tab events to the view.
 * loadData fills the header from the database, or leaves for the main page if the account is gone.
 * validateNumber normalizes a picked contact number and chooses which bottom sheet to show, and
 * shareAccount and revokeShare/revokeAccount run model calls on the io scheduler. Each of those
 * calls is tracked as an async job and disposed on unbind. Every callback reads view() again
 * because the view may be unbound by the time it runs.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Loads one account for the detail screen, shares it and revokes its shares, and passes on the
 * events of its tabs while a view is bound.
 */
public class AccountDetailPresenter extends Presenter<AccountDetailView> {

    /**
     * The collaborators come only through the package-private constructor, so instances are built
     * inside this package.
     */
    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final EventBus eventBus;
    @NonNull private final AccountDetailModel accountDetailModel;
    @NonNull private final ShareModel shareModel;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final MykiPresenter mykiPresenter;

    AccountDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                           @NonNull final EventBus eventBus,
                           @NonNull final AccountDetailModel accountDetailModel,
                           @NonNull final ShareModel shareModel,
                           @NonNull final PreferenceModel preferenceModel,
                           @NonNull final AsyncJobsObserver asyncJobsObserver,
                           @NonNull final AnalyticsModel analyticsModel,
                           @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.accountDetailModel = accountDetailModel;
        this.shareModel = shareModel;
        this.preferenceModel = preferenceModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final AccountDetailView view) {
        Timber.d("Registering Event Bus");
        // greenrobot EventBus throws if a subscriber registers twice, so a second bindView without
        // an unbind in between is tolerated here.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Registration comes first, so an event posted before super.bindView finishes finds view()
        // null and is dropped by the handlers' null checks.
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final AccountDetailView view) {
        Timber.d("Unregistering Event Bus");
        // After this no bus events reach the presenter until the next bindView registers it again.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // With no view bound, the activity result is dropped and not queued.
        final AccountDetailView view = view();
        if (view != null) {
            view.activityResult(event.requestCode(), event.resultCode(), event.data());
        }
    }

    /**
     * From a revoke button of the sharing tab: the view asks before anything is revoked.
     */
    @Subscribe
    public void onRevokeSharingEvent(@NonNull final RevokeSharingEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // The account is looked up before the view check, and a missing account or view drops the
        // request silently.
        final UserAccount account = accountDetailModel.getAccountByUUID(event.uuid());
        final AccountDetailView view = view();
        if (view == null || account == null) {
            return;
        }
        // The share object, when present, is preferred, and the id overload is used only when the
        // event carries no share.
        if (event.share() != null) {
            view.revokeSharing(event.share(), account);
        } else {
            view.revokeSharing(event.shareId(), account);
        }
    }

    @Subscribe
    public void onGoToInfoPageEvent(@NonNull final GoToInfoPageEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AccountDetailView view = view();
        if (view != null) {
            view.goToInfoPage();
        }
    }

    /**
     * Sends the user back to the main page when the account or its item is gone.
     */
    void loadData(@NonNull final String uuid) {
        final UserAccount account = accountDetailModel.getAccountByUUID(uuid);
        final AccountDetailView view = view();
        if (view == null) {
            return;
        }
        // A null account and an account without an item are treated the same and both leave the
        // screen.
        final UserItem item = account != null ? account.getUserItem() : null;
        if (item == null) {
            Timber.w("Account no longer exists in database");
            view.goToMainPage();
            return;
        }
        // An empty or null nickname falls back to the account name with its first letter
        // upper-cased, e.g. "github" becomes "Github".
        final String name = StringUtil.isNotNullOrEmpty(item.getNickname())
                ? item.getNickname() : StringUtils.capitalize(account.getAccountName());
        // A missing hash becomes empty, so the image URL still ends in "?hash=" with nothing after
        // it.
        final String imageHash = item.getImageHash() != null ? item.getImageHash() : "";
        view.setAccountInfo(name, account.getUsername(),
                "https://images.vendor.example/image/item/1/" + StringUtil.cleanUrl(account.getUrl())
                        + "?hash=" + imageHash);
        // Editing is offered only for unarchived items this user owns (privilege 1).
        view.showEditButton(!item.isArchived() && item.getPrivilegeId() == 1);
    }

    /**
     * Checks the number picked from the contacts: its formatting goes, a number without a country
     * code gets a "+", and it must have 6 to 15 digits. Then the view asks whether to share, or
     * says that the account is shared with that number already.
     */
    void validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
                        @NonNull final String uuid) {
        // The view is read once and may be null, but validation still runs, and only the display
        // calls are skipped.
        final AccountDetailView view = view();
        // Trace: "0044 20 7946 0000" trims to a string starting "00", gives digits
        // "00442079460000", loses its first two to "442079460000" (12 digits), and becomes
        // "+442079460000".
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (phoneNumber.trim().startsWith("00") && !phoneNumber.trim().startsWith("+")) {
            digits = digits.substring(2);
        }
        // Input with no digits at all, such as an empty string, has length 0 and is rejected here.
        if (digits.length() < 6 || digits.length() > 15) {
            if (view != null) {
                view.displayInvalidNumber();
            }
            return;
        }
        final String number = "+" + digits;
        if (view != null) {
            // The duplicate check gets the normalized "+digits" form, not the text as picked.
            if (accountDetailModel.isAccountAlreadyShared(uuid, number)) {
                view.displayBottomSheetAlreadyShared(name, number);
            } else {
                view.displayBottomSheet(name, number);
            }
        }
    }

    void shareAccount(@NonNull final String uuid, @NonNull final String recipientName,
                      @NonNull final String recipientContact) {
        // The job is started before subscribing, and both the success and the error callback
        // finish it. It is also handed to FinishAsyncJobSubscription alongside the disposable.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("shareAccount in AccountDetailPresenter");
        disposeOnUnbindView(accountDetailModel.shareAccount(uuid, recipientName, recipientContact)
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(name -> {
                    analyticsModel.sendEvent("SharedAccount", new Bundle());
                    final AccountDetailView view = view();
                    if (view != null) {
                        // On success the name emitted by the model is shown, while the failure
                        // path shows the recipientName that was passed in.
                        view.displaySharingResult(true, name);
                    }
                    asyncJobsObserver.asyncJobFinished(job);
                }, throwable -> {
                    analyticsModel.sendError("AccountDetailPresenter.shareAccount failed", throwable);
                    final AccountDetailView view = view();
                    if (view != null) {
                        view.displaySharingResult(false, recipientName);
                    }
                    asyncJobsObserver.asyncJobFinished(job);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Revokes a share this phone made: the server ends it and tells the recipient.
     */
    void revokeShare(@NonNull final Share share) {
        // The share's uuid is used twice: once to look up the server id through the model, and
        // again as the uuid given to revoke.
        revoke(accountDetailModel.getShareId(share.getUuid()), share.getUuid());
    }

    /**
     * Revokes a share known only by the server's id of it.
     */
    void revokeAccount(final int shareId) {
        // There is no local share here, so the model gets a null uuid with the id.
        revoke(shareId, null);
    }

    private void revoke(final int shareId, @Nullable final String shareUuid) {
        // Neither outcome calls the view, and only analytics and the async-job count record the
        // result.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("revokeAccount in AccountDetailPresenter");
        disposeOnUnbindView(accountDetailModel.revokeShare(shareId, shareUuid)
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(result -> {
                    analyticsModel.sendEvent("RevokedAccount", new Bundle());
                    asyncJobsObserver.asyncJobFinished(job);
                }, throwable -> {
                    analyticsModel.sendError("AccountDetailPresenter.revokeAccount failed", throwable);
                    asyncJobsObserver.asyncJobFinished(job);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
