/*
 * Drives the account info tab: it loads the account for an item uuid from the model and tells the
 * bound view to show it or to leave, and it carries out a password restore. A restore writes
 * through the model, then, only when the model reports a version, asks for peripheral sync, a
 * server sync, a backup and an analytics event, and finally shows a message and reloads, which
 * refreshes the view. Both paths read view() each time, so a view unbound in the meantime just
 * receives nothing.
 */
package co.valrifen.android.main.user_items.accounts.detail.info;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.Constants;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Shows the account on the info tab and restores a password picked in its history.
 */
public class ADInfoPresenter extends Presenter<ADInfoView> {

    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final ADInfoModel adInfoModel;
    @NonNull private final DatabaseModel databaseModel;
    @NonNull private final MykiPresenter mykiPresenter;
    @NonNull private final PreferenceModel preferenceModel;

    ADInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
                    @NonNull final ADInfoModel adInfoModel,
                    @NonNull final DatabaseModel databaseModel,
                    @NonNull final MykiPresenter mykiPresenter,
                    @NonNull final PreferenceModel preferenceModel) {
        this.analyticsModel = analyticsModel;
        this.adInfoModel = adInfoModel;
        this.databaseModel = databaseModel;
        this.mykiPresenter = mykiPresenter;
        this.preferenceModel = preferenceModel;
    }

    /**
     * The lookup runs before the view check; with no view the result is dropped, and a missing
     * account sends the view to the main page.
     */
    void loadData(@NonNull final String uuid) {
        final UserAccount account = adInfoModel.getAccountByUUID(uuid);
        final ADInfoView view = view();
        if (view == null) {
            return;
        }
        if (account != null) {
            view.displayAccount(account);
        } else {
            view.goToMainPage();
        }
    }

    /**
     * Stores the restored password, then has the paired devices and the backup follow.
     */
    void restorePassword(@NonNull final String uuid, @NonNull final String password) {
        try {
            // The model returns the payload's lastUpdated time, or 0 when no account has this
            // uuid; 0 ends here with no sync and no message.
            final long version = adInfoModel.restorePassword(uuid, password);
            if (version == 0L) {
                return;
            }
            databaseModel.syncAllPeripherals();
            // The sync is scoped to the user's personal items and carries the new version together
            // with the current time.
            mykiPresenter.performSync(new OperationScope(preferenceModel.getUserUuid(),
                    Constants.PERSONAL), version, System.currentTimeMillis());
            mykiPresenter.continuousBackup();
            analyticsModel.sendEvent("PasswordRestored", new Bundle());
        } catch (JSONException e) {
            Timber.e(e, "Couldn't restore the password");
            analyticsModel.sendError("ADInfoPresenter.restorePassword failed", e);
            return;
        }
        final ADInfoView view = view();
        if (view != null) {
            view.showPasswordRestored();
        }
        // Reloading makes displayAccount show the stored password while the fragment keeps its
        // reveal state.
        loadData(uuid);
    }
}
