/*
 * Contract the notifications presenter calls to hand over live results and switch between empty
 * and content states.
 */
package co.valrifen.android.main.inbox.notifications;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

import io.realm.RealmResults;

interface NotificationsView {

    void showContentUi(int pendingNotificationsCount);

    void showEmptyUi();

    void setNotifications(@NonNull RealmResults<LogItem> notificationsResult);

}
