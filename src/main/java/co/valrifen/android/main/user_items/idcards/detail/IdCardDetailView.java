/*
 * Lists the screen operations the presenter calls on the ID card detail view: filling in card
 * details, navigation, revoke prompts and the bottom sheets for sharing with a phone number.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.content.Intent;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;

import java.util.List;

interface IdCardDetailView {

    void activityResult(int requestCode, int resultCode, @NonNull Intent data);

    void goToMainPage();

    void showEditButton(boolean visibility);

    void setIdCardInfo(@NonNull String idType, @NonNull String name,
                       @NonNull String issuanceDate, @NonNull String expirationDate,
                       @NonNull String country, @NonNull String image, List<RealmString> images);

    /**
     * The presenter calls this overload with the share from a RevokeSharingEvent and a detached
     * copy of the card.
     */
    void revokeSharing(Share share, @NonNull UserIdCard idCard);

    void revokeSharing(int shareId, @NonNull UserIdCard idCard);

    void goToInfoPage();

    /**
     * Both bottom sheets receive the phone number already formatted as E.164 by the presenter.
     */
    void displayBottomSheet(@NonNull String name, @NonNull String phoneNumber);

    void displayInvalidNumber();

    void displayBottomSheetAlreadyShared(@NonNull String name, @NonNull String phoneNumber);
}
