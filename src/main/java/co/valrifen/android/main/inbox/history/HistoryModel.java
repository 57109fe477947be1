package co.valrifen.android.main.inbox.history;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The activity history: every log entry the app wrote (items added, edited, deleted, shares made,
 * accepted, revoked and removed, requests and how they were answered, devices, backups, PIN),
 * newest first.
 */
public class HistoryModel {

    @NonNull private final Realm realmUi;

    HistoryModel(@NonNull final Realm realmUi) {
        this.realmUi = realmUi;
    }

    /**
     * Live results of the UI Realm, usable only on that Realm's thread. "date" is a field name
     * given as a string, so renaming that field of LogItem breaks this only at run time.
     */
    @NonNull
    RealmResults<LogItem> getHistory() {
        return realmUi.where(LogItem.class)
                .sort("date", Sort.DESCENDING)
                .findAll();
    }
}
