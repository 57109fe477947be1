/*
 * Declares the calls a presenter makes on the link-account picker: switching between empty and
 * content states with a row count, handing over live account results, offering an associate dialog
 * for a url and icon, and setting the profile.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.RealmResults;

/**
 * The account picker of the 2FA screens, as its presenter drives it.
 */
public interface LinkAccountView {

    void showEmptyUi();

    void showContentUi(int count);

    void setUserAccounts(@NonNull RealmResults<UserAccount> userAccounts);

    void displayAssociateDialog(@NonNull String url, @NonNull String favIcon);

    void setProfile(@Nullable Profile profile);
}
