/*
 * Contract the settings presenter drives: it lists the ownership profiles, shows the 2FA record
 * and its result messages, relays activity results, and navigates away.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserTwofa;

import io.realm.RealmResults;

interface TwofaSettingsView {

  void setOwnershipProfiles(@NonNull RealmResults<Profile> profiles);

  void dismissOwnershipDialog();

  void activityResult(int requestCode, int resultCode, @NonNull Intent data);

  void goToMainPage();

  /**
   * Although nullable here, the presenter only calls this with a non-null record and navigates
   * away otherwise.
   */
  void displayContent(@Nullable final UserTwofa userTwofa);

  void show2faSuccess();

  void show2faFailed();
}
