/*
 * Screen contract that EditIdCardPresenter calls to render the card, report validation errors,
 * success or failure, navigate away, and apply results from pickers and event-bus events; methods
 * marked @UiThread must run on the main thread.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;

import java.util.Set;

interface EditIdCardView {
	@UiThread void displayContent(@Nullable UserIdCard userIdCard);

	void showContentUi();

	void showErrorUi(@NonNull final Throwable error);

	void showEmptyUi();

	/**
	 * Receives false when nothing differed from the stored card and true after an update was
	 * saved.
	 */
	void showSuccess(@NonNull Boolean isEdited);

	void displayEmptyTypeError();

	void displayEmptyNickNameError();

	void displayEmptyIDNumberError();

	void displayEmptyNameOnIDError();

	void goToMainPage();

	void displayCountryName(@NonNull String countryName, @NonNull String countryCode);

	/**
	 * The presenter always passes true for fromPremium when forwarding AddTagsEvent.
	 */
	@UiThread void displayTags(@NonNull final Set<Tag> tags, final boolean fromPremium);

	void deleteImage(@NonNull final RealmString image);

	@UiThread void displayAddedField(@NonNull final CustomTemplate customTemplate);

	@UiThread void setValueForCustomField(@NonNull final String customFieldUuid, @NonNull final String customFieldValue);

	@UiThread void deleteEditableCustomField(@NonNull final CustomField customField);

	/**
	 * isExp is passed straight from the SetDateEvent that carried the date.
	 */
	void setDate(String date, boolean isExp);
}
