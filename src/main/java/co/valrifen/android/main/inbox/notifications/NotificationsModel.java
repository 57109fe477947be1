package co.valrifen.android.main.inbox.notifications;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

import io.reactivex.Completable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The requests waiting for the user's answer: shares offered to him, portal logins and requests
 * for items from a paired browser. Answering them is MykiPresenter's part (the buttons post
 * NCShareEvent, NCRequestEvent and NCPortalRequestEvent, to which it subscribes).
 */
public class NotificationsModel {

    /**
     * A browser waits only so long for the user's answer to a login or an item request; after that
     * the request is shown as timed out. Shares wait until the user answers them.
     */
    static final long REQUEST_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Only these types can time out. A pending item of any other type, such as a share, is left
     * pending by updateTimedOutNotifications.
     */
    private static final String[] REQUEST_TYPES = {
            LogItem.PORTAL_LOGIN,
            LogItem.ACCOUNT_REQUEST,
            LogItem.CARD_REQUEST,
            LogItem.IDENTITY_REQUEST,
            LogItem.NOTE_REQUEST
    };

    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final Realm realmUi;

    NotificationsModel(@NonNull final RealmConfiguration realmConfiguration,
            @NonNull final Realm realmUi) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
    }

    /** The pending requests, newest first, live on the UI Realm. */
    @NonNull
    RealmResults<LogItem> getNotifications() {
        return realmUi.where(LogItem.class)
                .equalTo("pending", true)
                .sort("date", Sort.DESCENDING)
                .findAll();
    }

    /** Takes the browser requests that waited too long off the pending list. */
    @NonNull
    Completable updateTimedOutNotifications() {
        return Completable.fromAction(() -> {
            // Example: at now = 1,000,000 ms the cutoff is 700,000 ms. An item dated 699,999 times
            // out. One dated exactly 700,000 stays pending, because lessThan is strict.
            final long oldest = System.currentTimeMillis() - REQUEST_TIMEOUT_MS;
            // A new instance comes from the configuration because the Completable may run off the
            // UI thread, and a Realm is confined to the thread that opened it. It is closed in
            // finally even if the transaction throws.
            final Realm realm = Realm.getInstance(realmConfiguration);
            try {
                realm.executeTransaction(r -> {
                    // The results are copied into a list first. setPending(false) makes items stop
                    // matching the query, and the copy keeps the loop over a fixed set.
                    final List<LogItem> expired = new ArrayList<>(r.where(LogItem.class)
                            .equalTo("pending", true)
                            .in("type", REQUEST_TYPES)
                            .lessThan("date", oldest)
                            .findAll());
                    for (final LogItem logItem : expired) {
                        logItem.setPending(false).setStatus(LogItem.STATUS_TIMED_OUT);
                    }
                    // The count logs zero when nothing expired. The empty transaction still
                    // commits.
                    Timber.d("%d requests timed out", expired.size());
                });
            } finally {
                realm.close();
            }
        });
    }
}
