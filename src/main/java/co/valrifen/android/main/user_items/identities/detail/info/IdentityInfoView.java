/*
 * Callbacks the presenter uses either to display a loaded identity or to leave for the main page.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserIdentities;

interface IdentityInfoView {

  void setUserIdentity(@NonNull UserIdentities userIdentities);

  void goToMainPage();
}
