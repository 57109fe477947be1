package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;

import io.realm.RealmResults;

/**
 * Callbacks the settings presenter invokes; each call is made only while a view is bound.
 */
interface ADSettingsView {

    void setOwnershipProfiles(@NonNull RealmResults<Profile> profiles);

    void dismissOwnershipDialog();

    /**
     * Called only when the result carries data.
     */
    void activityResult(int requestCode, int resultCode, @NonNull Intent data);

    void goToMainPage();

    /**
     * Nullable here, though the presenter passes only a found account.
     */
    void displayContent(@Nullable UserAccount userAccount);

    void show2faSuccess();

    void show2faFailed();
}
