/*
 * Loads one ID card for the info screen and either shows it on the bound view or sends the view
 * back to the main page when no card matches the uuid. getDetachedCopy looks a card up again
 * through the model by its uuid. restoreItem restores an item, then syncs peripherals, runs a
 * personal-scope sync and a backup, and finally navigates the view away. The view can be absent,
 * so each view call first checks view() for null.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.Presenter;

import org.json.JSONException;

public class IdCardInfoPresenter extends Presenter<IdCardInfoView> {

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final IdCardInfoModel idCardInfoModel;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final MykiPresenter mykiPresenter;
    @NonNull
    private final PreferenceModel preferenceModel;

    IdCardInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
            @NonNull final IdCardInfoModel idCardInfoModel,
            @NonNull final DatabaseModel databaseModel,
            @NonNull final MykiPresenter mykiPresenter,
            @NonNull final PreferenceModel preferenceModel) {

        this.analyticsModel = analyticsModel;
        this.idCardInfoModel = idCardInfoModel;
        this.databaseModel = databaseModel;
        this.mykiPresenter = mykiPresenter;
        this.preferenceModel = preferenceModel;
    }

    /**
     * When no view is bound, view() is null and the looked-up card is dropped without any
     * callback.
     */
    void loadData(@NonNull final String uuid) {
       final UserIdCard userIdCard = idCardInfoModel.getIdCardByUuid(uuid);
       final IdCardInfoView view = view();
       if (view != null) {
           if (userIdCard != null) {
               view.setUserIdCard(userIdCard);
           } else {
               view.goToMainPage();
           }
       }
    }

    @Nullable
    UserIdCard getDetachedCopy(@Nullable final UserIdCard userIdCard) {
        if (userIdCard == null)
            return null;
        return idCardInfoModel.getDetachedCopy(userIdCard.getUuid());
    }

    public void restoreItem(@NonNull final String userItemUuid) {
        // The restore must run first because its returned version is passed to performSync,
        // together with the current wall-clock time.
        final long version = idCardInfoModel.restoreItem(userItemUuid);
        try {
            databaseModel.syncAllPeripherals();
            Log.d("FROM_PERFORM_SYNC", "34");
            // The sync scope is built from the stored user uuid and the fixed "PERSONAL" scope
            // name.
            mykiPresenter.performSync(new OperationScope(preferenceModel.getUserUuid(), "PERSONAL"), version, System.currentTimeMillis());
            mykiPresenter.continuousBackup();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final IdCardInfoView view = view();
        if (view != null) {
            view.goToMainPage();
        }
    }
}
