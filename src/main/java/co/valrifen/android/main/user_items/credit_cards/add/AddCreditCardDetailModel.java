/*
 * Stores a card entered on this phone and reads the profiles the form offers. addCreditCard builds
 * the card's JSON payload under a fresh uuid and gives it to DatabaseModel. Only when that store
 * succeeds does it post a sticky profile change event if needed, post the added item event and
 * write a log entry in its own Realm transaction. The two profile queries run on the UI-thread
 * Realm and skip archived profiles.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.events.ProfileChangedEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stores a card made on this phone and announces it, and reads the profiles the form offers.
 */
public class AddCreditCardDetailModel {

    /** The item kind of a credit card in the item payload. */
    private static final int ACCOUNT_TYPE_CREDIT_CARD = 11;

    @NonNull
    private final Socket socket;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final EventBus eventBus;

    AddCreditCardDetailModel(@NonNull final Socket socket, @NonNull final Realm realmUi,
            @NonNull final RealmConfiguration realmConfiguration,
            @NonNull final DatabaseModel databaseModel,
            @NonNull final PreferenceModel preferenceModel, @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmUi = realmUi;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
    }

    /**
     * Saves the card under a new uuid in the profile and returns "Success", or "Error" when the
     * payload could not be built. The card type comes from the number.
     */
    @NonNull
    String addCreditCard(@NonNull final String cardName, @NonNull final String cardholderName,
            @NonNull final String cardNumber, @NonNull final String cvv,
            @Nullable final String expMonth, @Nullable final String expYear,
            @NonNull final String additionalInfo, final int profileId,
            @Nullable final Set<Tag> selectedTags, @Nullable final List<CustomField> customFields,
            @NonNull final String profileUuid) {
        // The uuid is made before the payload, so the stored card and the posted event share it.
        final String uuid = UUID.randomUUID().toString();
        try {
            final JSONObject item = new JSONObject();
            item.put("accountType", ACCOUNT_TYPE_CREDIT_CARD);
            item.put("uuid", uuid);
            item.put("nickname", cardName);
            item.put("nameOnCard", cardholderName);
            item.put("cardNumber", cardNumber);
            item.put("cvv", cvv);
            // A missing month or year is stored as an empty string, so the payload always has both
            // keys.
            item.put("expirationMonth", expMonth != null ? expMonth : "");
            item.put("expirationYear", expYear != null ? expYear : "");
            // The type is derived from the number here, and again twice for the log entry below,
            // so all three uses agree.
            item.put("cardType", CardUtil.getCardType(cardNumber));
            item.put("additionalInfo", additionalInfo);
            item.put("privilegeId", 1);
            item.put("archived", false);
            // Milliseconds since the epoch at the time of the call.
            item.put("lastUpdated", System.currentTimeMillis());
            item.put("profileUuid", profileUuid);
            item.put("employeeId", profileId);
            // A null tag set gives an empty array, so "tags" is always present. Entries follow the
            // set's iteration order.
            final JSONArray tags = new JSONArray();
            if (selectedTags != null) {
                for (final Tag tag : selectedTags) {
                    tags.put(new JSONObject().put("uuid", tag.getUuid()).put("name", tag.getName()));
                }
            }
            item.put("tags", tags);
            final JSONArray fields = new JSONArray();
            if (customFields != null) {
                for (final CustomField field : customFields) {
                    // Fields left empty on the form are not kept.
                    if (field.getCustomTemplate() != null
                            && StringUtil.isNotNullOrEmpty(field.getValue())) {
                        fields.put(new JSONObject()
                                .put("uuid", field.getUuid())
                                .put("value", field.getValue())
                                .put("templateUuid", field.getCustomTemplate().getUuid()));
                    }
                }
            }
            item.put("customFields", fields);

            // A null result returns "Error" before any event is posted or log entry written.
            final UserCreditCard stored = databaseModel.addUserCreditCard(item, true);
            if (stored == null) {
                return "Error";
            }

            // Shows the profile the card went to when it is not the one shown now.
            if (!preferenceModel.getSelectedProfileUuid().equals(profileUuid)) {
                final Profile profile = databaseModel.getProfileByUuid(profileUuid);
                final ProfileChangedEvent profileChangedEvent = ProfileChangedEvent.builder()
                        .uuid(profileUuid)
                        .userProfile(profile)
                        .isArchived(false)
                        .build();
                Timber.d("---> Event %s", profileChangedEvent.toString());
                eventBus.postSticky(profileChangedEvent);
            }

            // The event wraps the same payload under "userItem", with the uuid generated above.
            final OnAddUserItemEvent event = OnAddUserItemEvent.builder()
                    .response(new JSONObject().put("userItem", item))
                    .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);

            // A separate Realm is opened from the configuration rather than using realmUi. The
            // finally block closes it even if the transaction throws.
            final Realm realm = Realm.getInstance(realmConfiguration);
            try {
                // The title is the nickname with its first character upper-cased, so "visa gold"
                // becomes "Visa gold". The second body field is the number's last four digits as
                // CardUtil extracts them.
                realm.executeTransaction(r -> r.copyToRealm(new LogItem()
                        .setType("card_added")
                        .setTitleField(StringUtils.capitalize(cardName))
                        .setBodyField(CardUtil.getCardTypeFromCode(CardUtil.getCardType(cardNumber)))
                        .setBodyField2(CardUtil.getLast4Digits(cardNumber))
                        .setImageId(String.valueOf(CardUtil.getCardType(cardNumber)))
                        .setStatus("success")));
            } finally {
                realm.close();
            }
            return "Success";
        } catch (JSONException e) {
            // Any JSONException from building the payload or the event ends here with "Error".
            Timber.e(e, "Couldn't create card json object");
            return "Error";
        }
    }

    /**
     * The unarchived personal profiles, the ones a new card may go to.
     */
    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        // Every row returned is personal, so the first sort key ties and the order is by id
        // ascending. For example, ids 7, 2 and 5 are listed as 2, 5, 7.
        return realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("personal", true)
                .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
                .findAll();
    }

    /**
     * The profile shown now, else the personal profile, else any personal one; null if none.
     */
    @Nullable
    Profile getSelectedProfile() {
        // The first lookup is the stored selected uuid, limited to unarchived profiles.
        Profile profile = realmUi.where(Profile.class)
                .equalTo("archived", false).and()
                .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                .findFirst();
        if (profile == null) {
            // The fallback is the profile whose id matches the stored personal profile id, again
            // only if it is not archived.
            profile = realmUi.where(Profile.class)
                    .equalTo("archived", false).and()
                    .equalTo("id", preferenceModel.getPersonalProfileId())
                    .findFirst();
        }
        if (profile == null) {
            // The last resort is the first unarchived personal profile Realm returns. If there is
            // none, the method returns null.
            profile = realmUi.where(Profile.class)
                    .equalTo("archived", false).and()
                    .equalTo("personal", true)
                    .findFirst();
        }
        return profile;
    }
}
