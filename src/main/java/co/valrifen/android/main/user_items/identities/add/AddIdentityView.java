/*
 * The screen contract that AddIdentityPresenter drives: error prompts, going back to the main
 * page, showing the picked country, tags, custom fields and the profile chooser. The presenter
 * calls it in response to form submission, EventBus events and changes to the live Realm profile
 * results.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;

import io.realm.RealmResults;

import java.util.Set;

interface AddIdentityView {

    void displayEmptyNickNameError();

    void displayEmptyFirstNameError();

    void displayEmptyLastNameError();

    void displayEmptyGenderError();

    void goToMainPage();

    /**
     * Receives the localised country name for display and the lower-cased country code.
     */
    void displayCountryName(
            @NonNull final String countryName,
            @NonNull final String countryCode);

    @UiThread
    void displayTags(
            @NonNull final Set<Tag> selectedTags);

    @UiThread
    void displayAddedField(
            @NonNull final CustomTemplate customTemplate);

    @UiThread
    void setValueForCustomField(
            @NonNull final String customFieldUuid, @NonNull String value);

    /**
     * Receives live personal profiles, which are passed again every time they change, together
     * with the profile to preselect.
     */
    @UiThread
    void displayProfiles(RealmResults<Profile> profiles, @NonNull Profile selectedProfile);

    @UiThread
    void deleteEditableCustomField(
            @NonNull final CustomField customField);
}
