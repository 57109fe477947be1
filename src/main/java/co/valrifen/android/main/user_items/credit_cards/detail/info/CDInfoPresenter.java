package co.valrifen.android.main.user_items.credit_cards.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Shows the card on its info tab and takes an archived card out of the archive.
 */
public class CDInfoPresenter extends Presenter<CDInfoView> {

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final CDInfoModel cdInfoModel;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final MykiPresenter mykiPresenter;
    @NonNull
    private final PreferenceModel preferenceModel;

    CDInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
            @NonNull final CDInfoModel cdInfoModel, @NonNull final DatabaseModel databaseModel,
            @NonNull final MykiPresenter mykiPresenter,
            @NonNull final PreferenceModel preferenceModel) {
        this.analyticsModel = analyticsModel;
        this.cdInfoModel = cdInfoModel;
        this.databaseModel = databaseModel;
        this.mykiPresenter = mykiPresenter;
        this.preferenceModel = preferenceModel;
    }

    /**
     * Shows the card whose item has this uuid, or leaves for the main page when there is none.
     */
    void loadData(@NonNull final String uuid) {
        final UserCreditCard card = cdInfoModel.getCardByUuid(uuid);
        final CDInfoView view = view();
        // Without a bound view the result is dropped, and so is the missing-card case.
        if (view != null) {
            if (card != null) {
                view.setUserCreditCard(card);
            } else {
                view.goToMainPage();
            }
        }
    }

    /**
     * Asks the store again by the card's uuid, so a card deleted meanwhile gives null.
     */
    @Nullable
    UserCreditCard getDetachedCopy(@Nullable final UserCreditCard card) {
        return card == null ? null : cdInfoModel.getDetachedCopy(card.getUuid());
    }

    /**
     * Restores the item, syncs the vault to the paired devices and the backup, and leaves the
     * screen.
     */
    void restoreItem(@NonNull final String itemUuid) {
        // performSync needs the version this restore returns, so the restore must finish before
        // any sync starts.
        final long version = cdInfoModel.restoreItem(itemUuid);
        try {
            databaseModel.syncAllPeripherals();
            mykiPresenter.performSync(new OperationScope(preferenceModel.getUserUuid(), "PERSONAL"),
                    version, System.currentTimeMillis());
            mykiPresenter.continuousBackup();
        } catch (JSONException e) {
            Timber.e(e, "Couldn't sync the restored card");
            analyticsModel.sendError("CDInfoPresenter.restoreItem failed", e);
        }
        final CDInfoView view = view();
        if (view != null) {
            view.goToMainPage();
        }
    }
}
