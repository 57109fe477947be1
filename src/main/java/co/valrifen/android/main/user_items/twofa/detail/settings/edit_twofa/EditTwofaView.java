package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserTwofa;

import java.util.Set;

/**
 * The edit screen of a 2FA item, as its presenter drives it.
 */
public interface EditTwofaView {

    /**
     * The nickname was null or empty, and nothing was saved.
     */
    void displayEmptyNicknameError();

    /**
     * Shows the stored item; the linked account's url and name are "" when none is linked.
     */
    void displayContent(@Nullable UserTwofa userTwofa, @NonNull String linkedAccountImage,
                        @NonNull String linkedAccountName);

    /**
     * An account picked in the link screen. It is only shown here and is saved with the rest of
     * the edit.
     */
    void showLinkedAccount(@NonNull String uuid, @NonNull String linkedAccountImage,
                           @NonNull String linkedAccountName);

    /**
     * isAllTags is true for a selection made in the tags screen, which later loads keep.
     */
    @UiThread
    void displayTags(@NonNull Set<Tag> tags, boolean isAllTags);

    @UiThread
    void displayAddedField(@NonNull CustomTemplate customTemplate);

    @UiThread
    void setValueForCustomField(@NonNull String uuid, @NonNull String value);

    @UiThread
    void deleteEditableCustomField(@NonNull CustomField customField);

    /**
     * Called after the item was saved and announced.
     */
    void showSuccess(@NonNull Boolean result);

    void showErrorUi(@NonNull Throwable result);

    /**
     * The item no longer exists in the database.
     */
    void goToMainPage();
}
