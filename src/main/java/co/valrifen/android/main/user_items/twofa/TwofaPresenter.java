package co.valrifen.android.main.user_items.twofa;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the 2FA items of the selected profile (or the archive) into the list screen and keeps
 * its empty or content state in step with the live results.
 */
public class TwofaPresenter extends Presenter<TwofaView> {

    @NonNull
    private final TwofaModel twofaModel;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @NonNull
    private final EventBus eventBus;

    @Nullable
    private RealmResults<UserTwofa> currentResults;

    @Nullable
    private OrderedRealmCollectionChangeListener<RealmResults<UserTwofa>> currentListener;

    TwofaPresenter(@NonNull final TwofaModel twofaModel,
                   @NonNull final AnalyticsModel analyticsModel,
                   @NonNull final EventBus eventBus) {
        this.twofaModel = twofaModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
    }

    /**
     * Archived items of the personal profiles (true) or their unarchived ones (false).
     */
    void loadData(final boolean archived) {
        loadViews(twofaModel.getTwofas(archived));
    }

    /**
     * No profile, or the profile with id -1, lists the items of every profile.
     */
    void loadData(@Nullable final Profile selectedProfile) {
        loadViews(selectedProfile == null || selectedProfile.getId() == -1
            ? twofaModel.getTwofas()
            : twofaModel.getTwofasByProfile(selectedProfile));
    }

    /**
     * A listener is added per load, replacing the one of the previous load; it looks the view up
     * on each change, so after unbinding it touches nothing.
     */
    private void loadViews(@NonNull final RealmResults<UserTwofa> results) {
        final TwofaView view = view();
        if (view != null) {
            // Without a view the results are not shown, but the listener is still moved over to
            // them below.
            view.setUserTwofas(results);
        }

        // Only one listener stays registered. Without this removal, the results of an earlier load
        // would keep updating the view after a new load.
        if (currentResults != null && currentListener != null) {
            currentResults.removeChangeListener(currentListener);
        }

        // The state is taken from the changed results and not from a count held here, so the empty
        // or content UI always matches the data the change delivered.
        final OrderedRealmCollectionChangeListener<RealmResults<UserTwofa>> listener = (changed, changeSet) -> {
            final TwofaView currentView = view();
            if (currentView != null) {
                if (changed.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(changed.size());
                }
            }
        };
        results.addChangeListener(listener);
        currentResults = results;
        currentListener = listener;
    }
}
