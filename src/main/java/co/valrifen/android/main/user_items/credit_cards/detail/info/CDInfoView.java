package co.valrifen.android.main.user_items.credit_cards.detail.info;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserCreditCard;

/**
 * The info tab of a card as its presenter drives it.
 */
interface CDInfoView {

    void setUserCreditCard(@NonNull UserCreditCard userCreditCard);

    /**
     * Called when no card matches the uuid and after every restore, whether its sync worked or
     * not.
     */
    void goToMainPage();
}
