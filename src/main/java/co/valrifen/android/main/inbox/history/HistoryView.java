/*
 * Callbacks from HistoryPresenter: first the live results, then the count or empty state as they
 * change.
 */
package co.valrifen.android.main.inbox.history;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

import io.realm.RealmResults;

interface HistoryView {

    void setHistory(@NonNull RealmResults<LogItem> history);

    void showContentUi(int count);

    void showEmptyUi();
}
