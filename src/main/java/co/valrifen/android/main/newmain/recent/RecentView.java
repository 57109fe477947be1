/*
 * Callback through which RecentPresenter hands a screen the Realm query results of user accounts.
 */
package co.valrifen.android.main.newmain.recent;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.RealmResults;

public interface RecentView{

    void setRecent(@NonNull RealmResults<UserAccount> accounts);
}
