/*
 * Drives the edit-account screen. loadData fills the form or leaves for the main page. saveAccount
 * validates the input and stores it through EditAccountModel, then starts a sync and a backup and
 * logs an analytics event. After that it either reports success or, for a shared account, opens
 * the update dialog. The dialog's switches arrive over EventBus into updateShares, and its apply
 * button calls applySharesUpdate, which resends the account on the io scheduler and reports back
 * to the view. The presenter listens on the bus only while a view is bound.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.Constants;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.events.SharingDialogAccountEvent;

import io.reactivex.Single;
import io.socket.client.Socket;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Checks and stores the edited account, has the paired devices follow, and for a shared account
 * sends the change to the people it is shared with unless the user turns that off in the update
 * dialog.
 */
public class EditAccountPresenter extends Presenter<EditAccountView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final EditAccountModel editAccountModel;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final Socket socket;
    @NonNull private final EventBus eventBus;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final MykiImageLoader imageLoader;
    @NonNull private final MykiPresenter mykiPresenter;

    /**
     * Whether the update dialog's choice is to send the change. The dialog's rows all carry share
     * id -1, so the last choice made applies to every share.
     */
    private boolean updateShares = true;

    EditAccountPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                         @NonNull final EditAccountModel editAccountModel,
                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                         @NonNull final AnalyticsModel analyticsModel,
                         @NonNull final Socket socket,
                         @NonNull final EventBus eventBus,
                         @NonNull final PreferenceModel preferenceModel,
                         @NonNull final MykiImageLoader imageLoader,
                         @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.editAccountModel = editAccountModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socket = socket;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
        this.imageLoader = imageLoader;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final EditAccountView view) {
        // The guard keeps a repeated bindView from registering twice, which EventBus rejects with
        // an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final EditAccountView view) {
        // Unregistered before the view is released, so dialog events after this point are not
        // delivered here.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * A row of the update dialog switched between update and revoke.
     */
    @Subscribe
    public void onSharingDialogAccountEvent(@NonNull final SharingDialogAccountEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // Each event overwrites the flag: switching one row off and then another on leaves true,
        // and the last switch decides for all shares.
        updateShares = event.update();
    }

    void loadData(@NonNull final String uuid) {
        final UserAccount account = editAccountModel.getAccountByUUID(uuid);
        final EditAccountView view = view();
        if (view == null) {
            return;
        }
        // An account whose UserItem link is gone counts as missing, like an unknown uuid; both
        // leave for the main page.
        if (account != null && account.getUserItem() != null) {
            view.displayAccount(account);
        } else {
            view.goToMainPage();
        }
    }

    /**
     * The name and the password are required, as when the account was added.
     */
    void saveAccount(@NonNull final String uuid,
                     @NonNull final String name,
                     @NonNull final String url,
                     @NonNull final String username,
                     @NonNull final String password,
                     @NonNull final String additionalInfo) {
        final EditAccountView view = view();
        boolean valid = true;
        // Trimmed before the check, so a name of only spaces fails. Both checks always run, so an
        // empty name and an empty password show both errors at once.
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
        if (!valid) {
            return;
        }
        try {
            // Name and url are stored trimmed. Username, password and additional info keep their
            // spaces as typed.
            final long version = editAccountModel.updateAccount(uuid, name.trim(), url.trim(),
                    username, password, additionalInfo);
            // 0 means the account vanished between loading the form and saving it; the screen then
            // leaves.
            if (version == 0L) {
                if (view != null) {
                    view.goToMainPage();
                }
                return;
            }
            // The sync covers the user's personal scope and carries the version returned by
            // updateAccount along with the current time.
            mykiPresenter.performSync(new OperationScope(preferenceModel.getUserUuid(),
                    Constants.PERSONAL), version, System.currentTimeMillis());
            mykiPresenter.continuousBackup();
            final Bundle bundle = new Bundle();
            bundle.putString("source", "app");
            analyticsModel.sendEvent("AccountUpdated", bundle);
        } catch (JSONException e) {
            Timber.e(e, "Couldn't store the edited account");
            if (view != null) {
                view.showErrorUi(e);
            }
            return;
        }

        // Shares are read after the save, from the main-thread Realm, as detached copies.
        final List<Share> shares = editAccountModel.getShares(uuid);
        // Without a bound view there is nowhere to show success or the dialog.
        if (view == null) {
            return;
        }
        if (shares.isEmpty()) {
            view.showSuccess();
        } else {
            // Reset so that a choice made in an earlier dialog does not carry into this one.
            updateShares = true;
            final UserAccount account = editAccountModel.getAccountByUUID(uuid);
            final UserItem item = account != null ? account.getUserItem() : null;
            // The stored item's nickname is preferred; the trimmed typed name is the fallback when
            // the item is missing.
            view.showUpdateDialog(item != null ? item.getNickname() : name.trim(), username, shares);
        }
    }

    /**
     * The update dialog's apply button: the change goes to the people the account is shared
     * with, unless the user chose not to send it.
     */
    void applySharesUpdate(@NonNull final String uuid) {
        final List<Share> shares = editAccountModel.getShares(uuid);
        // Sending turned off, or no shares left, means there is nothing to send, so success shows
        // right away.
        if (!updateShares || shares.isEmpty()) {
            final EditAccountView view = view();
            if (view != null) {
                view.showSuccess();
            }
            return;
        }
        // Registered as a running job; it is finished in both callbacks, and the
        // FinishAsyncJobSubscription handed over with the disposable is tied to the same job.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("applySharesUpdate in EditAccountPresenter");
        // resendToShares can block for 30 seconds per share, so it runs on the io scheduler. No
        // observeOn follows, so the callbacks below also run on that background thread.
        disposeOnUnbindView(Single.fromCallable(() ->
                editAccountModel.resendToShares(uuid, shares, preferenceModel))
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(sent -> {
                    final EditAccountView view = view();
                    if (view != null) {
                        view.showSuccess();
                    }
                    asyncJobsObserver.asyncJobFinished(job);
                }, error -> {
                    analyticsModel.sendError("EditAccountPresenter.applySharesUpdate failed", error);
                    final EditAccountView view = view();
                    if (view != null) {
                        view.showErrorUi(error);
                    }
                    asyncJobsObserver.asyncJobFinished(job);
                }), new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }
}
