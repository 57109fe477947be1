/*
 * Presenter that loads an account's shares through ADSharingModel and drives ADSharingView.
 * loadData pushes the list to the view once, then registers a change listener that switches
 * between the empty and content UI whenever the list changes. A missing list sends the view back
 * to the main page instead.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmList;

public class ADSharingPresenter extends Presenter<ADSharingView> {

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final ADSharingModel adSharingModel;

    ADSharingPresenter(@NonNull final AnalyticsModel analyticsModel,
            @NonNull final ADSharingModel adSharingModel) {
        this.analyticsModel = analyticsModel;
        this.adSharingModel = adSharingModel;
    }

    void loadData(@NonNull final String uuid) {
        final RealmList<Share> shares = adSharingModel.getSharesForUserAccount(uuid);

        if (shares != null) {
            final ADSharingView view = view();
            if (view != null) {
                view.setShares(shares);
            }

            // The listener is added even when no view is bound, and it checks view() on every
            // change because the fragment may have been unbound since.
            shares.addChangeListener((shares1, changeSet) -> {
                final ADSharingView view1 = view();
                if (view1 != null) {
                    if (shares1.isEmpty()) {
                        view1.showEmptyUi();
                    } else {
                        view1.showContentUi();
                    }
                }
            });
        } else {
            final ADSharingView view = view();
            if (view != null) {
                view.goToMainPage();
            }
        }
    }
}
