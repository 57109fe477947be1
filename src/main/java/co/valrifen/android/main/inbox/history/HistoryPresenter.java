/*
 * Loads the date-sorted LogItem results from HistoryModel, hands them to the bound view, and
 * registers a listener that switches the view between empty and content UI and updates the count.
 * Every loadData also sends a HistoryOpened analytics event. The results and their listener are
 * kept in fields so that a later loadData or unbindView can remove the listener first.
 */
package co.valrifen.android.main.inbox.history;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class HistoryPresenter extends Presenter<HistoryView> {

    @NonNull private final HistoryModel historyModel;
    @NonNull private final AnalyticsModel analyticsModel;

    /**
     * Kept so the listener can be removed later; Realm also calls listeners on RealmResults only
     * while the results stay strongly referenced.
     */
    @Nullable private RealmResults<LogItem> history;
    @Nullable private RealmChangeListener<RealmResults<LogItem>> historyListener;

    HistoryPresenter(@NonNull final HistoryModel historyModel,
            @NonNull final AnalyticsModel analyticsModel) {
        this.historyModel = historyModel;
        this.analyticsModel = analyticsModel;
    }

    /**
     * Hands the view the live history; the rows follow the data by themselves, the listener only
     * switches between the empty and the content UI.
     */
    void loadData() {
        analyticsModel.sendEvent("HistoryOpened");
        // Removes any earlier listener before the new query, so repeated loads do not stack
        // listeners on old results.
        stopListening();
        final RealmResults<LogItem> results = historyModel.getHistory();
        history = results;

        // If no view is bound, the results are not handed over here, though the listener below is
        // still registered.
        final HistoryView view = view();
        if (view != null) {
            view.setHistory(results);
        }

        // The listener reads the local results rather than the field, so it keeps working on the
        // same collection even after stopListening nulls the field.
        historyListener = changed -> {
            final HistoryView currentView = view();
            if (currentView != null) {
                if (results.isEmpty()) {
                    currentView.showEmptyUi();
                } else {
                    currentView.showContentUi(results.size());
                }
            }
        };
        results.addChangeListener(historyListener);
    }

    @Override
    public void unbindView(@NonNull final HistoryView view) {
        // The listener is removed before super unbinds, so no change notification can reach the
        // view being detached.
        stopListening();
        super.unbindView(view);
    }

    /**
     * Safe to call repeatedly: it removes only a registered pair and then leaves both fields null.
     */
    private void stopListening() {
        if (history != null && historyListener != null) {
            history.removeChangeListener(historyListener);
        }
        history = null;
        historyListener = null;
    }
}
