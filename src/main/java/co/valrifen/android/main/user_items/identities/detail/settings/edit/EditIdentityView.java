/*
 * Sets the calls the edit-identity presenter makes on its screen: navigation, save results,
 * errors, filling the form with an identity, and updates coming from the tag, country and
 * custom-field pickers. Methods marked @UiThread must be called on the main thread.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdentities;

import io.realm.RealmResults;

import java.util.Set;

interface EditIdentityView {

    void goToMainPage();

    /**
     * true after a save was written, false when nothing differed from the stored identity.
     */
    void showSuccess(@NonNull Boolean withUserItem);

    void showErrorUi(@NonNull Throwable throwable);

    @UiThread
    void displayContent(@Nullable UserIdentities userIdentities);

    @UiThread
    void displayTags(@NonNull Set<Tag> selectedTags, boolean showTags);

    void displayEmptyNickNameError();

    void displayEmptyFirstNameError();

    void displayEmptyLastNameError();

    void displayEmptyGenderError();

    /**
     * Receives the localized country name and the lowercase country code.
     */
    void displayCountryName(@NonNull String countryName, @NonNull String countryCode);

    @UiThread
    void displayProfiles(RealmResults<Profile> unselectedProfiles, @NonNull Profile selectedProfile);

    @UiThread
    void displayAddedField(@NonNull CustomTemplate selectedCustomTemplate);

    /**
     * The field is identified by its uuid, and the new value replaces the shown one.
     */
    @UiThread
    void setValueForCustomField(@NonNull String customFieldUuid,@NonNull String customFieldValue);

    @UiThread
    void deleteEditableCustomField(@NonNull CustomField customField);
}
