/*
 * Callbacks the presenter makes on the settings screen: showing a card, which may be null, listing
 * profiles for an ownership transfer, closing that dialog, and returning to the main page.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;

import io.realm.RealmResults;

interface IdCardSettingsView {

  void displayContent(@Nullable final UserIdCard idCard);

  void goToMainPage();

  void setOwnershipProfiles(@NonNull RealmResults<Profile> profiles);

  void dismissOwnershipDialog();
}
