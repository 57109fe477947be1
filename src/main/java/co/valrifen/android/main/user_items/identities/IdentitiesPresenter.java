/*
 * Loads identity cards through IdentitiesModel, hands each result set to the bound view and keeps
 * one change listener on the latest results. The listener flips the view between its empty and
 * content states as the data changes. The two loadData overloads choose the query, and both lead
 * into loadViews, which owns currentIdCards and currentListener.
 */
package co.valrifen.android.main.user_items.identities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

public class IdentitiesPresenter extends Presenter<IdentitiesView> {

    @NonNull
    private final IdentitiesModel identitiesModel;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @Nullable
    private RealmResults<UserIdentities> currentIdCards;

    @Nullable
    private OrderedRealmCollectionChangeListener<RealmResults<UserIdentities>> currentListener;


    IdentitiesPresenter(@NonNull IdentitiesModel identitiesModel,
        @NonNull AnalyticsModel analyticsModel) {
        this.identitiesModel = identitiesModel;
        this.analyticsModel = analyticsModel;
    }

    /**
     * Loads cards whose archived flag equals the argument, limited to personal profiles.
     */
    void loadData(@Nullable boolean archived){
        loadViews(identitiesModel.getIdCards(archived));
    }

    void loadData(@Nullable Profile selectedProfile) {
        // A null profile, or one whose id is -1, loads every non-archived card. Otherwise only
        // that profile's non-archived cards load.
        loadViews(
            selectedProfile == null || selectedProfile.getId() == -1
                ? identitiesModel.getIdCards()
                : identitiesModel.getIdCardsByProfile(selectedProfile));
    }

    private void loadViews(RealmResults<UserIdentities> idCards) {
        final IdentitiesView view = view();
        // With no view bound, the results are still stored and watched, so a later change notifies
        // whichever view is bound then.
        if (view != null) {
            view.setUserIdentities(idCards);
        }

        // A listener is added per load; the listener of the previously loaded results is removed
        // first, so only the latest results notify the current view.
        if (currentIdCards != null && currentListener != null) {
            currentIdCards.removeChangeListener(currentListener);
        }
        currentIdCards = idCards;
        currentListener = (results, changeSet) -> {
            final IdentitiesView currentView = view();
            if (currentView != null) {
                // Reads the captured idCards, the same collection the listener is registered on.
                // For example, a drop to 0 items shows the empty UI.
                if (idCards.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(idCards.size());
                }
            }
        };
        idCards.addChangeListener(currentListener);
    }

}
