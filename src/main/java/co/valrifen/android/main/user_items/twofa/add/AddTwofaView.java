/*
 * Callbacks AddTwofaPresenter uses to drive the add screen: validation errors, navigation, the QR
 * scan outcome, the linked account, tags, custom fields and the profile list. Methods marked
 * @UiThread expect the main thread.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;

import io.realm.RealmResults;

import java.util.Set;

public interface AddTwofaView {

    void displayEmptyNicknameError();

    void displayEmptyTwofaSecretError();

    void goToMainPage();

    @UiThread
    void displayTags(@NonNull Set<Tag> tags);

    /**
     * Called when an AccountSelectedEvent arrives. prepareLinkedAccount below is used by loadData
     * for an account found by uuid, and it also carries the user item's nickname.
     */
    void showLinkedAccount(@NonNull String accountUuid, @NonNull String accountUrl, @NonNull String accountName);

    void prepareLinkedAccount(@NonNull String accountUuid, @NonNull String accountUrl, @NonNull String accountName, @NonNull String nickname);

    @UiThread
    void displayAddedField(@NonNull final CustomTemplate customTemplate);

    @UiThread
    void setValueForCustomField(@NonNull final String uuid, @NonNull final String text);

    void show2faSuccess(@NonNull String secret);

    void show2faFailed();

    @UiThread
    void deleteEditableCustomField(@NonNull CustomField customField);

    @UiThread
    void displayProfiles(@NonNull RealmResults<Profile> profiles, @NonNull Profile selectedProfile);
}
