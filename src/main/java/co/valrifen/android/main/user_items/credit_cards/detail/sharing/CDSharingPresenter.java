/*
 * Presenter for a card's sharing tab. loadData fetches the card's live share list through
 * CDSharingModel, passes it to the attached view and registers a Realm change listener that
 * switches the view between the empty and content states on each later change. The view may be
 * detached at any point, so every call to it checks view() first.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmList;

/**
 * Lists the people a card is shared with and keeps the tab's empty state in step with the list.
 */
public class CDSharingPresenter extends Presenter<CDSharingView> {

    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final CDSharingModel cdSharingModel;

    CDSharingPresenter(@NonNull final AnalyticsModel analyticsModel,
            @NonNull final CDSharingModel cdSharingModel) {
        this.analyticsModel = analyticsModel;
        this.cdSharingModel = cdSharingModel;
    }

    /**
     * An unknown card sends the view to the main page.
     */
    void loadData(@NonNull final String uuid) {
        final RealmList<Share> shares = cdSharingModel.getSharesForCreditCard(uuid);
        final CDSharingView view = view();
        if (shares == null) {
            if (view != null) {
                view.goToMainPage();
            }
            return;
        }
        if (view != null) {
            view.setShares(shares);
        }
        // Only later changes reach this listener; the first choice between empty and content is
        // not made here. For example, when the last share is removed the list becomes empty, so
        // showEmptyUi runs.
        shares.addChangeListener((sharesChanged, changeSet) -> {
            final CDSharingView currentView = view();
            if (currentView != null) {
                if (sharesChanged.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi();
                }
            }
        });
    }
}
