package co.valrifen.android.main.user_items.credit_cards.add;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;

import io.realm.RealmResults;

import java.util.Set;

/**
 * The add-card form as its presenter drives it: the pickers' data, the chosen tags and custom
 * fields, and one error per rule the entered card breaks.
 */
interface AddCreditCardDetailView {

    void displayEmptyCardholderNameError();

    void displayEmptyCardNameError();

    void displayEmptyCardNumberError();

    /**
     * Shown only for a non-empty number that fails the length, digit or check-digit rule.
     */
    void displayInvalidCardNumberError();

    void displayEmptyCvvError();

    void displayEmptyExpDateError();

    /**
     * The presenter calls this after any card that passes validation, whether storing it succeeded
     * or not.
     */
    void goToMainPage();

    /**
     * Receives live Realm results that keep changing after this call.
     */
    @UiThread
    void displayProfiles(@NonNull RealmResults<Profile> profiles, @NonNull Profile pickedProfile);

    /**
     * The set comes from the tags screen through a sticky event.
     */
    @UiThread
    void displayTags(@NonNull Set<Tag> selectedTags);

    @UiThread
    void displayAddedField(@NonNull CustomTemplate customTemplate);

    @UiThread
    void setValueForCustomField(@NonNull String uuid, @NonNull String value);

    @UiThread
    void deleteEditableCustomField(@NonNull CustomField customField);
}
