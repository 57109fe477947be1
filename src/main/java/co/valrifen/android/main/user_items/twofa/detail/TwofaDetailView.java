package co.valrifen.android.main.user_items.twofa.detail;

import android.content.Intent;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserTwofa;

/**
 * The 2FA detail screen as its presenter drives it; calls come only while a view is bound.
 */
interface TwofaDetailView {

    void showEditButton(boolean show);

    void activityResult(int requestCode, int resultCode, @NonNull Intent data);

    /**
     * Starts the live code from the item's secret.
     */
    void setTwofa(@NonNull String twofa);

    void setTitle(@NonNull String title);

    void setNickname(@NonNull String nickname);

    void setlinkedAccount(@NonNull String linkedAccount);

    void revokeSharing(int position, @NonNull UserTwofa userTwofa);

    /**
     * The number comes formatted as E.164.
     */
    void displayBottomSheetAlreadyShared(@NonNull String nickname, @NonNull String phone);

    /**
     * The number comes as E.164. This sheet is for a contact the item is not shared with yet.
     */
    void displayBottomSheet(@NonNull String nickname, @NonNull String phone);

    /**
     * Shown only after every region and the "+" retry have failed.
     */
    void displayInvalidNumber();

    void goToInfoPage();

    /**
     * Also called when the item is no longer in the database.
     */
    void goToMainPage();
}
