/*
 * Callbacks the presenter uses to push card results, the empty or content state with a count, and
 * a profile change to the screen.
 */
package co.valrifen.android.main.user_items.identities;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;

import io.realm.RealmResults;

public interface IdentitiesView {

    void showEmptyUi();

    void showContentUi(int idCardCount);

    void setUserIdentities(@NonNull RealmResults<UserIdentities> userIdentities);

    void setProfile(@NonNull Profile profile);

}
