package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmList;

/**
 * Lists who a 2FA item is shared with and switches the tab between its empty and list states as
 * the shares change.
 */
public class TwofaSharingPresenter extends Presenter<TwofaSharingView> {

    @NonNull
    private final AnalyticsModel analyticsModel;

    @NonNull
    private final TwofaSharingModel twofaSharingModel;

    TwofaSharingPresenter(@NonNull final AnalyticsModel analyticsModel,
                          @NonNull final TwofaSharingModel twofaSharingModel) {
        this.analyticsModel = analyticsModel;
        this.twofaSharingModel = twofaSharingModel;
    }

    /**
     * An item that is gone sends the view to the main page.
     */
    void loadData(@NonNull final String uuid) {
        // Null means the item is gone; an empty list means it is shared with nobody.
        final RealmList<Share> shares = twofaSharingModel.getSharesForTwofa(uuid);
        final TwofaSharingView view = view();
        // A gone item gets no listener and no list.
        if (shares == null) {
            if (view != null) {
                view.goToMainPage();
            }
            return;
        }
        if (view != null) {
            view.setShares(shares);
        }
        // The view is looked up again on each change, because it may have been unbound or replaced
        // since loadData. An empty list switches to the empty state and any other list to the
        // content state.
        shares.addChangeListener((changed, changeSet) -> {
            final TwofaSharingView currentView = view();
            if (currentView != null) {
                if (changed.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi();
                }
            }
        });
    }
}
