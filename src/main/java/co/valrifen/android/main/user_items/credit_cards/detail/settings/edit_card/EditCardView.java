/*
 * Methods the presenter calls on the edit form: fill it with a card, add tags and custom fields
 * chosen on other screens, flag each failing field, and report success or leave for the main page.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserCreditCard;

import java.util.Set;

/**
 * The edit-card form as its presenter drives it.
 */
interface EditCardView {

    /**
     * Receives null when no card has the requested uuid.
     */
    void displayContent(@Nullable UserCreditCard userCreditCard);

    /**
     * forceUpdate replaces the shown tags even after tags were picked on the tags screen.
     */
    void displayTags(@NonNull Set<Tag> tagSet, boolean forceUpdate);

    /**
     * Adds a new editable field built from the template chosen on the custom fields screen.
     */
    void displayAddedField(@NonNull CustomTemplate customTemplate);

    void setValueForCustomField(@NonNull String uuid, @NonNull String value);

    void deleteEditableCustomField(@NonNull CustomField customField);

    /**
     * The presenter passes true after a successful save.
     */
    void showSuccess(@NonNull Boolean isSuccess);

    void showErrorUi(@NonNull Throwable throwable);

    void displayEmptyPasswordError();

    void displayEmptyCardholderNameError();

    void displayEmptyCardNameError();

    void displayEmptyCardNumberError();

    void displayInvalidCardNumberError();

    void displayEmptyCvvError();

    void displayEmptyExpDateError();

    /**
     * Called when the card no longer exists at save time.
     */
    void goToMainPage();
}
