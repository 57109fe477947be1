package co.valrifen.android.main.profile.change_number;

import android.support.annotation.NonNull;

/**
 * Implemented by the change number screen; the presenter may call it from any thread.
 */
interface ChangeNumberView {

    /**
     * The number the account has now, with the ISO code of its country (may be empty).
     */
    void setOldPhoneNumber(@NonNull String phoneNumber, @NonNull String countryCode);

    /**
     * Called with true before each request and with false when it ends, on success and on failure
     * alike.
     */
    void showLoadingUi(boolean loading);

    /**
     * The server texted a code to the new number; the screen asks for it.
     */
    void showVerifyUi(@NonNull String newPhoneNumber);

    /**
     * The new number was refused (invalid, the same as now, or taken); the reason is the server's.
     */
    void showPhoneNumberError(@NonNull String reason);

    /**
     * The code was refused (wrong, expired, too many tries); the reason is the server's.
     */
    void showCodeError(@NonNull String reason);

    /**
     * The account is on the new number now.
     */
    void numberChanged(@NonNull String newPhoneNumber);
}
