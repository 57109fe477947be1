/*
 * Creates an ID card entered on this phone. addIdCard builds a JSON item with a new random uuid
 * and hands it to the database model. It then opens its own Realm from the shared configuration to
 * attach the country flag key, the pictures and a log entry to the stored card. When the JSON
 * builds, it may post a sticky profile-change event and ends by posting an OnAddUserItemEvent that
 * wraps the item. The two profile queries read from the UI-thread Realm and must run on that
 * thread, while addIdCard closes the Realm it opens.
 */
package co.valrifen.android.main.user_items.idcards.add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.events.ProfileChangedEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stores a new ID card made on this phone, with its pictures, and announces it.
 */
public class AddIdCardModel {

  @NonNull
  private final Socket socket;
  /**
   * Realm bound to the UI thread. In this class only the two profile queries use it, and their
   * results stay live on it.
   */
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

  AddIdCardModel(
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
   * Stores the card under a new uuid in the given profile and returns that uuid, or null when the
   * payload could not be built. idImage is the flag key of the country.
   */
  @Nullable
  String addIdCard(@NonNull final String nickname, @NonNull final String type,
      @NonNull final String idNumber, @NonNull final String nameOnId,
      @NonNull final String issuanceDate, @NonNull final String expirationDate,
      @Nullable final String idCountry, @Nullable final String idImage,
      @NonNull final String additionalInfo, @NonNull final List<RealmString> images,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields,
      @NonNull final String profileUuid) {
    // The uuid is chosen before storing so that the follow-up transaction can find the same card
    // by userItem.uuid, and so the caller gets it back.
    final String uuid = UUID.randomUUID().toString();
    try {
      final JSONObject item = new JSONObject();
      item.put("accountType", MykiSocket.ACCOUNT_TYPE_ID_CARD);
      item.put("uuid", uuid);
      item.put("nickname", nickname);
      item.put("idType", type);
      item.put("idNumber", idNumber);
      item.put("idName", nameOnId);
      item.put("idIssuanceDate", issuanceDate);
      item.put("idExpirationDate", expirationDate);
      // A null country is sent as an empty string, so the idCountry key is always present in the
      // payload.
      item.put("idCountry", idCountry != null ? idCountry : "");
      // Locale.ENGLISH keeps the digits Latin and the layout year-month-day, whatever the device
      // locale.
      item.put("dateAdded",
          new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
      item.put("additionalInfo", additionalInfo);
      item.put("privilegeId", 1);
      item.put("archived", false);
      item.put("lastUpdated", System.currentTimeMillis());
      item.put("profileUuid", profileUuid);
      // Only tag uuids go into the payload. A null set gives an empty array rather than a missing
      // key.
      final JSONArray tagUuids = new JSONArray();
      if (tags != null) {
        for (final Tag tag : tags) {
          tagUuids.put(tag.getUuid());
        }
      }
      item.put("tags", tagUuids);
      final JSONArray fields = new JSONArray();
      if (customFields != null) {
        for (final CustomField customField : customFields) {
          // A field without a template is dropped, because its templateUuid cannot be read. The
          // remaining fields keep their list order.
          if (customField.getCustomTemplate() == null) {
            continue;
          }
          final JSONObject field = new JSONObject();
          field.put("uuid", customField.getUuid());
          field.put("value", customField.getValue());
          field.put("templateUuid", customField.getCustomTemplate().getUuid());
          fields.put(field);
        }
      }
      item.put("customFields", fields);

      // The returned card may be null. The transaction below looks the card up again by uuid
      // rather than relying on this reference.
      final UserIdCard stored = databaseModel.addUserIdCard(item, true);
      // The pictures and the flag key have no slot in the item payload; they are kept here.
      final Realm realm = Realm.getInstance(realmConfiguration);
      try {
        // Runs synchronously on the calling thread against a separate Realm instance, and commits
        // or rolls back as one unit.
        realm.executeTransaction(r -> {
          final UserIdCard card = r.where(UserIdCard.class)
              .equalTo("userItem.uuid", uuid)
              .findFirst();
          // If the card is not found, the transaction ends with no changes, so the flag key, the
          // pictures and the log entry are all skipped. The method still goes on and returns the
          // uuid.
          if (card == null) {
            return;
          }
          card.realmSet$idImage(idImage);
          final RealmList<RealmString> imageList = new RealmList<>();
          for (final RealmString image : images) {
            // Only managed copies go into the card's list. An input image whose key already exists
            // is updated in place rather than duplicated.
            imageList.add(r.copyToRealmOrUpdate(image));
          }
          card.realmSet$idImages(imageList);
          r.copyToRealm(new LogItem()
              .setType("id_card_added")
              .setTitleField(StringUtils.capitalize(nickname))
              .setBodyField(type)
              .setStatus("success"));
        });
      } finally {
        // Closing in finally releases this instance even when the transaction throws; that
        // exception is not caught and reaches the caller.
        realm.close();
      }
      // employeeId is set on the item only after storing, taken from the profile the stored card
      // points at, so it appears in the posted event payload.
      if (stored != null && stored.getUserItem() != null
          && stored.getUserItem().getProfile() != null) {
        item.put("employeeId", stored.getUserItem().getProfile().getId());
      }

      // A card added to another profile than the selected one switches the vault to that profile.
      if (!preferenceModel.getSelectedProfileUuid().equals(profileUuid)) {
        // Posted sticky so that a subscriber registering later still receives the profile switch.
        final ProfileChangedEvent profileChangedEvent = ProfileChangedEvent.builder()
            .uuid(profileUuid)
            .userProfile(databaseModel.getProfileByUuid(profileUuid))
            .isArchived(false)
            .build();
        Timber.d("---> Event %s", profileChangedEvent.toString());
        eventBus.postSticky(profileChangedEvent);
      }

      // Subscribers receive the item nested under the key userItem.
      final JSONObject wrapper = new JSONObject();
      wrapper.put("userItem", item);
      final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(wrapper).build();
      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
      return uuid;
    } catch (final JSONException e) {
      Timber.e(e, "Couldn't create id card json object");
      return null;
    }
  }

  @NonNull
  @UiThread
  RealmResults<Profile> getAllPersonalProfiles() {
    // Every match has personal set to true, so the first sort key never separates rows and the
    // order comes down to id ascending; for example ids 7, 2, 5 come back as 2, 5, 7.
    return realmUi.where(Profile.class)
        .equalTo("archived", false)
        .and()
        .equalTo("personal", true)
        .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
        .findAll();
  }

  /**
   * The selected profile, else the stored personal profile, else any personal profile; null when
   * none matches.
   */
  @Nullable
  @UiThread
  Profile getSelectedProfile() {
    // Each of the three lookups skips archived profiles. findFirst takes the first match with no
    // sort applied, so when several personal profiles exist the last fallback picks one in no
    // defined order.
    Profile profile = realmUi.where(Profile.class)
        .equalTo("archived", false)
        .and()
        .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
        .findFirst();
    if (profile == null) {
      profile = realmUi.where(Profile.class)
          .equalTo("archived", false)
          .and()
          .equalTo("id", preferenceModel.getPersonalProfileId())
          .findFirst();
    }
    if (profile == null) {
      profile = realmUi.where(Profile.class)
          .equalTo("archived", false)
          .and()
          .equalTo("personal", true)
          .findFirst();
    }
    return profile;
  }
}
