/*
 * Lists what the presenter asks of the card settings screen: show a card or nothing, fill the
 * ownership picker with live profiles, close that picker, or leave for the main page.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;

import io.realm.RealmResults;

/**
 * The settings tab of a card as its presenter drives it.
 */
interface CDSettingsView {

    void displayContent(@Nullable UserCreditCard userCreditCard);

    void setOwnershipProfiles(@NonNull RealmResults<Profile> profiles);

    void dismissOwnershipDialog();

    void goToMainPage();
}
