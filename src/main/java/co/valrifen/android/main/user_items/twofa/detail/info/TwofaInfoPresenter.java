package co.valrifen.android.main.user_items.twofa.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.events.AccountSelectedEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Presenter of the Info tab of a 2FA item: shows the item, links it to the account picked in the
 * link screen, and restores it from the archive.
 */
public class TwofaInfoPresenter extends Presenter<TwofaInfoView> {

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final TwofaInfoModel twofaInfoModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final MykiPresenter mykiPresenter;
    @NonNull
    private final PreferenceModel preferenceModel;

    /**
     * The item on show, set by loadData; a picked account is linked to it.
     */
    @Nullable
    private String uuid;

    TwofaInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
                       @NonNull final TwofaInfoModel twofaInfoModel,
                       @NonNull final EventBus eventBus,
                       @NonNull final DatabaseModel databaseModel,
                       @NonNull final MykiPresenter mykiPresenter,
                       @NonNull final PreferenceModel preferenceModel) {
        this.analyticsModel = analyticsModel;
        this.twofaInfoModel = twofaInfoModel;
        this.eventBus = eventBus;
        this.databaseModel = databaseModel;
        this.mykiPresenter = mykiPresenter;
        this.preferenceModel = preferenceModel;
    }

    @Override
    public void bindView(@NonNull final TwofaInfoView view) {
        // The view is bound before registering. greenrobot delivers sticky events during
        // register(), so a pending pick already finds a view.
        super.bindView(view);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final TwofaInfoView view) {
        // Unregistering leaves sticky events in the bus, and loadData picks them up later.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * An account picked in the link screen opened from this tab: the item is linked to it. The
     * event is sticky and removed here, so it is handled once. Before loadData it waits.
     */
    @Subscribe(sticky = true)
    public void onAccountSelectedEvent(@NonNull final AccountSelectedEvent event) {
        // The event is not removed here, so loadData can handle it once uuid is known.
        if (uuid == null) {
            return;
        }
        Timber.i("<--- Event %s", event.toString());
        // The event is removed before linking, so a failed link is not retried.
        eventBus.removeStickyEvent(event);
        // Sync and the view update happen only when both items still exist.
        if (twofaInfoModel.linkAccount(uuid, event.uuid())) {
            databaseModel.syncAllPeripherals();
            final TwofaInfoView view = view();
            if (view != null) {
                view.showLinkedAccount(event.uuid(), event.url(), event.accountName());
            }
        }
    }

    /**
     * Shows the item, or leaves for the main page when it is gone.
     */
    void loadData(@NonNull final String uuid) {
        // Set before the sticky check below so that onAccountSelectedEvent goes ahead.
        this.uuid = uuid;
        final UserTwofa userTwofa = twofaInfoModel.getTwofaByUuid(uuid);
        final TwofaInfoView view = view();
        if (view != null) {
            // A missing linked account shows as "", and so does a null secret.
            if (userTwofa != null && userTwofa.getUserItem() != null) {
                final UserAccount linked = getAccountIfTwofaLinked(userTwofa.getLinkedItemUuid());
                view.setUserTwofa(userTwofa,
                    userTwofa.getAuthToken() != null ? userTwofa.getAuthToken() : "",
                    linked != null ? linked.getAccountName() : "");
            } else {
                view.goToMainPage();
            }
        }
        // A pick made while the tab was away arrives now that the item is known.
        final AccountSelectedEvent pending = eventBus.getStickyEvent(AccountSelectedEvent.class);
        if (pending != null) {
            // The handler removes the event, so a second loadData finds nothing to apply.
            onAccountSelectedEvent(pending);
        }
    }

    /**
     * Null in, or an item that is gone, gives null.
     */
    @Nullable
    UserTwofa getDetachedCopy(@Nullable final UserTwofa userTwofa) {
        if (userTwofa == null || userTwofa.getUserItem() == null) {
            return null;
        }
        return twofaInfoModel.getDetachedCopy(userTwofa.getUserItem().getUuid());
    }

    /**
     * The uuid of the account the item is linked to, or "" when none.
     */
    @NonNull
    String getLinkedAccountUuid(@Nullable final String itemUuid) {
        if (itemUuid == null) {
            return "";
        }
        final UserTwofa userTwofa = twofaInfoModel.getTwofaByUuid(itemUuid);
        return userTwofa != null ? userTwofa.getLinkedItemUuid() : "";
    }

    @Nullable
    UserAccount getAccountIfTwofaLinked(@Nullable final String linkedItemUuid) {
        // A null or empty uuid gives null without a query.
        return StringUtil.isNotNullOrEmpty(linkedItemUuid)
            ? twofaInfoModel.getAccountByUuid(linkedItemUuid) : null;
    }

    @Nullable
    UserAccount getAccountByUuid(@NonNull final String accountUuid) {
        return twofaInfoModel.getAccountByUuid(accountUuid);
    }

    /**
     * Takes the item out of the archive, tells the other devices, and leaves for the main page.
     */
    void restoreItem(@NonNull final String itemUuid) {
        // The item is restored locally before any sync, so it stays restored even when sync fails.
        final long version = twofaInfoModel.restoreItem(itemUuid);
        // A JSONException from any of the three calls skips the calls after it and is reported.
        // The screen still leaves for the main page.
        try {
            databaseModel.syncAllPeripherals();
            mykiPresenter.performSync(
                new OperationScope(preferenceModel.getUserUuid(), "PERSONAL"),
                version, System.currentTimeMillis());
            mykiPresenter.continuousBackup();
        } catch (final JSONException e) {
            analyticsModel.sendError("TwofaInfoPresenter.restoreItem failed", e);
        }
        final TwofaInfoView view = view();
        if (view != null) {
            view.goToMainPage();
        }
    }
}
