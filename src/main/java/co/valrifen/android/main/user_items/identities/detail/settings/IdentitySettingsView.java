/*
 * The calls the presenter makes to drive the identity settings screen: show an identity, possibly
 * null, offer profiles for an ownership change, close that dialog and return to the main page.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;

import io.realm.RealmResults;

interface IdentitySettingsView {

  void displayContent(@Nullable UserIdentities userIdentities);

  void dismissOwnershipDialog();

  void goToMainPage();

  void setOwnershipProfiles(@NonNull RealmResults<Profile> profiles);
}
