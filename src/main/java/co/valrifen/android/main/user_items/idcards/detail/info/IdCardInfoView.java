/*
 * Callbacks the info presenter uses to show a loaded ID card or to return to the main page.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserIdCard;

interface IdCardInfoView {

    void setUserIdCard(@NonNull final UserIdCard userIdCard);

    void goToMainPage();
}
