/*
 * loadData first sends an analytics event, then pushes the list to a bound view right away. It
 * then registers a listener on all Share records that rebuilds the list for the same flag on any
 * change. stopListening removes that listener; it runs at the start of loadData and in unbindView,
 * so at most one listener is ever registered.
 */
package co.valrifen.android.main.sharing_center.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Keeps one tab of the sharing center in step with the shares in the database: the list is built
 * again whenever a share is made, accepted, revoked or removed.
 */
public class SharingPresenter extends Presenter<SharingView> {

    @NonNull private final SharingModel sharingModel;
    @NonNull private final AnalyticsModel analyticsModel;

    /**
     * These results are kept in a field because Realm notifies listeners only while the results
     * are strongly reachable.
     */
    @Nullable private RealmResults<Share> shares;
    @Nullable private RealmChangeListener<RealmResults<Share>> sharesListener;

    SharingPresenter(@NonNull final SharingModel sharingModel,
            @NonNull final AnalyticsModel analyticsModel) {
        this.sharingModel = sharingModel;
        this.analyticsModel = analyticsModel;
    }

    void loadData(final boolean sharingWith) {
        stopListening();
        // The event name depends on the flag, so the two tabs are counted separately.
        analyticsModel.sendEvent(sharingWith ? "SharingWithOpened" : "SharedByOpened");

        final SharingView view = view();
        if (view != null) {
            view.setSharingUsers(sharingModel.getSharingUsers(sharingWith));
        }

        shares = sharingModel.getShares();
        // The lambda captures sharingWith, so refreshes keep using the flag passed to the last
        // loadData.
        sharesListener = results -> {
            // The view is re-read on each change; after unbindView it is null and the rebuilt list
            // is skipped.
            final SharingView currentView = view();
            if (currentView != null) {
                currentView.setSharingUsers(sharingModel.getSharingUsers(sharingWith));
            }
        };
        shares.addChangeListener(sharesListener);
    }

    @Override
    public void unbindView(@NonNull final SharingView view) {
        stopListening();
        super.unbindView(view);
    }

    private void stopListening() {
        if (shares != null && sharesListener != null) {
            // The listener is removed before the fields are cleared; otherwise the old listener
            // would keep firing.
            shares.removeChangeListener(sharesListener);
        }
        shares = null;
        sharesListener = null;
    }
}
