package co.valrifen.android.main.user_items.idcards.add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;

import io.realm.RealmResults;

import java.util.Set;

/**
 * The contract between AddIdCardPresenter and its screen; the presenter calls it only while a view
 * is bound.
 */
interface AddIdCardView {

  /**
   * Only one of the error methods is called per attempt, because the presenter stops at the first
   * empty required field.
   */
  void displayEmptyNickNameError();

  void displayEmptyTypeError();

  void displayEmptyIDNumberError();

  void displayEmptyNameOnIDError();

  /**
   * Called after every store attempt, whether or not the card was saved.
   */
  void goToMainPage();

  /**
   * countryCode arrives in lowercase; countryName is the display name of the country alone.
   */
  void displayCountryName(@NonNull String countryName, @NonNull String countryCode);

  @UiThread
  void displayTags(@NonNull Set<Tag> selectedTags);

  @UiThread
  void displayAddedField(@NonNull CustomTemplate customTemplate);

  @UiThread
  void setValueForCustomField(@NonNull String customFieldUuid, @NonNull String value);

  @UiThread
  void deleteEditableCustomField(@NonNull CustomField customField);

  void deleteImage(@NonNull RealmString image);

  /**
   * isExp chooses the target field: true sets the expiration date, false the issuance date.
   */
  void setDate(String date, boolean isExp);

  /**
   * Receives live results; selectedProfile is null when no profile is stored yet.
   */
  @UiThread
  void displayProfiles(@NonNull RealmResults<Profile> profiles, @Nullable Profile selectedProfile);
}
