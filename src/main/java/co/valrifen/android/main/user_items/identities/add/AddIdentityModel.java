/*
 * Saves a new identity through DatabaseModel under a freshly generated UUID and then tells the
 * rest of the app about it on the EventBus. If the identity goes to a profile other than the
 * selected one, a sticky ProfileChangedEvent is posted first. The add event comes next, and then a
 * log entry is written in its own Realm transaction. The result goes back to the presenter as the
 * string "Success" or "Error". The class also answers profile queries on the UI-thread Realm,
 * including which profile counts as selected, using a chain of fallbacks.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.events.ProfileChangedEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AddIdentityModel {

    @NonNull
    private final Realm realmUi;
    @NonNull
    private final Socket socket;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PreferenceModel preferenceModel;

    AddIdentityModel(
            @NonNull final Socket socket,
            @NonNull final Realm realmUi,
            @NonNull final RealmConfiguration realmConfiguration,
            @NonNull final DatabaseModel databaseModel,
            @NonNull final PreferenceModel preferenceModel,
            @NonNull final EventBus eventBus) {

        this.socket = socket;
        this.realmUi = realmUi;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
    }

    /**
     * Returns the literal "Success" or "Error", which the presenter compares against. Only
     * JSONException is turned into "Error"; any other exception reaches the caller.
     */
    @NonNull
    String addIdentity(
            @NonNull String nickName,
            @NonNull String firstName,
            @NonNull String middleName,
            @NonNull String lastName,
            @NonNull String gender,
            @NonNull String dob,
            @NonNull String email,
            @NonNull String mobileNumber,
            @NonNull String address1,
            @NonNull String address2,
            @NonNull String city,
            @NonNull String state,
            @NonNull String postalCode,
            @NonNull String country,
            @NonNull int identificationNumberType,
            @Nullable Set<Tag> selectedTags,
            @Nullable List<CustomField> customFields,
            @NonNull String profileUuid) {

        // A new random UUID is made on every call, so submitting the same form twice stores two
        // separate items.
        final String uuid = UUID.randomUUID().toString();

        try {

            final JSONObject item = databaseModel.addLocalIdentity(
                    uuid,
                    nickName,
                    firstName,
                    middleName,
                    lastName,
                    gender,
                    dob,
                    email,
                    mobileNumber,
                    address1,
                    address2,
                    city,
                    state,
                    postalCode,
                    country,
                    identificationNumberType,
                    1,
                    selectedTags,
                    customFields,
                    profileUuid,
                    false);

            // The event carries the stored item nested under the "userItem" key. If put throws,
            // the method returns "Error" even though addLocalIdentity has already stored the item.
            final JSONObject wrapper = new JSONObject();
            wrapper.put("userItem", item);

            // The sticky profile change is posted before the add event. Because it is sticky, a
            // subscriber that registers later still receives the latest one.
            if (!preferenceModel.getSelectedProfileUuid().equals(profileUuid)) {
                Profile selectedProfile = databaseModel.getProfileByUuid(profileUuid);
                ProfileChangedEvent profileChangedEvent = ProfileChangedEvent.builder()
                        .uuid(profileUuid)
                        .userProfile(selectedProfile)
                        .isArchived(false)
                        .build();
                Timber.d("---> Event %s", profileChangedEvent.toString());
                eventBus.postSticky(profileChangedEvent);
            }

            final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(wrapper).build();
            Timber.d("---> Event %s", event.toString());
            // A plain post reaches only the subscribers registered at this moment; it is not kept
            // for later ones.
            eventBus.post(event);
            // A separate instance is opened from the configuration on the calling thread and
            // closed once the transaction finishes. executeTransaction commits on success and
            // cancels if the lambda throws.
            Realm uiThreadRealm = Realm.getInstance(this.realmConfiguration);

            uiThreadRealm.executeTransaction(realm -> {
                // The title is the nickname with its first letter capitalised, so "work id"
                // becomes "Work id". The first and last names fill the two body fields.
                realm.copyToRealm(new LogItem()
                        .setType("id_card_added")
                        .setTitleField(StringUtils.capitalize(nickName))
                        .setBodyField(firstName)
                        .setBodyField2(lastName)
                        .setStatus("success"));
            });
            uiThreadRealm.close();

            return "Success";

        } catch (JSONException e) {

            Timber.e(e, "Couldn't create card json object");
            return "Error";

        }
    }

    @NonNull
    @UiThread
    RealmResults<Profile> getAllProfiles() {
        // Returns every non-archived profile. Sorting personal descending puts personal profiles
        // (true) before the others, and ties are ordered by ascending id.
        return realmUi.where(Profile.class)
                      .equalTo("archived", false)
                      .and()
                      .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
                      .findAll();
    }

    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        // Same filter and order as getAllProfiles, narrowed to personal profiles, so the
        // presenter's profile chooser only offers those.
        return realmUi.where(Profile.class)
                      .equalTo("archived", false)
                      .and()
                      .equalTo("personal", true)
                      .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
                      .findAll();
    }

    /**
     * Resolves the profile in three steps, each skipping archived profiles: the stored selected
     * UUID, then the stored personal profile id, then any personal profile. If the selected
     * profile was archived, the personal profile id decides. If all three find nothing, null is
     * returned.
     */
    public Profile getSelectedProfile() {
        String uuid = preferenceModel.getSelectedProfileUuid();
        Profile profile = realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("uuid", uuid)
                .findFirst();

        if (profile == null) {
            profile = realmUi.where(Profile.class)
                    .equalTo("archived", false)
                    .and()
                    .equalTo("id", preferenceModel.getPersonalProfileId())
                    .findFirst();

            // Last resort is the first personal profile Realm finds, with no sort applied.
            if (profile == null) {
                profile = realmUi.where(Profile.class)
                        .equalTo("archived", false)
                        .and()
                        .equalTo("personal", true)
                        .findFirst();
            }
        }

        return profile;
    }
}
