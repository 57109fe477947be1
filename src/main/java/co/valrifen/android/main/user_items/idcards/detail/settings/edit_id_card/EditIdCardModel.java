package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes ID cards in Realm. Queries on the UI thread go through realmUi, while copies and
 * writes open a short-lived instance from realmConfiguration and close it before returning.
 */
public class EditIdCardModel {

  @NonNull
  private final RealmConfiguration realmConfiguration;

  @NonNull
  private final Realm realmUi;

  @NonNull
  private final DatabaseModel databaseModel;

  EditIdCardModel(@NonNull final RealmConfiguration realmConfiguration,
      @NonNull final Realm realmUi,
      @NonNull final DatabaseModel databaseModel) {
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  /**
   * A managed card tied to realmUi, or null when no card's item has this uuid.
   */
  @UiThread
  @Nullable
  UserIdCard getIdCardByUUID(@NonNull final String uuid) {
    return realmUi.where(UserIdCard.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();
  }

  /**
   * A detached copy that stays readable after the instance opened here is closed.
   */
  @Nullable
  UserIdCard getIdCardCopyByUUID(@NonNull final String uuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserIdCard idCard = realm.where(UserIdCard.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();
    // The copy is taken before close because copyFromRealm reads the managed object, which is no
    // longer readable once its instance is closed.
    final UserIdCard unmanagedIdCard = idCard != null ? realm.copyFromRealm(idCard) : null;
    realm.close();
    return unmanagedIdCard;
  }

  /**
   * Writes the form to the card whose item has the uuid and returns a detached copy of the saved
   * card, or null when there is no such card. A null tag set or field list clears them on the item.
   */
  @Nullable
  UserIdCard updateIdCard(@NonNull final String uuid, @NonNull final String nickname,
      @NonNull final String type, @NonNull final String idNumber, @NonNull final String nameOnId,
      @NonNull final String issuanceDate, @NonNull final String expirationDate,
      @Nullable final String idCountry, @Nullable final String idImage,
      @NonNull final String additionalInfo, @NonNull final List<RealmString> images,
      @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields) {
    // The transaction fills this one-element holder. It stays null when no card or item matches,
    // and that null is what the method returns.
    final UserIdCard[] result = new UserIdCard[1];
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final UserIdCard idCard = realm.where(UserIdCard.class)
          .equalTo("userItem.uuid", uuid)
          .findFirst();
      // A card without an item is left untouched, because the nickname, tags and fields are stored
      // on the item.
      if (idCard != null && idCard.getUserItem() != null) {
        // Copying into fresh lists turns a null set or list into an empty one, so the transaction
        // replaces the item's tags or fields with nothing.
        final List<Tag> tagList = new ArrayList<>();
        if (tags != null) {
          tagList.addAll(tags);
        }
        final List<CustomField> fieldList = new ArrayList<>();
        if (customFields != null) {
          fieldList.addAll(customFields);
        }
        // executeTransaction runs synchronously on this thread, so result[0] is already set when
        // the finally closes the realm. If the transaction throws, its writes are cancelled and
        // the error is rethrown.
        realm.executeTransaction(new EditIdCardModelUpdateIdCardTransaction(
            idCard.getUserItem(), nickname, idCard, type, idNumber, nameOnId, issuanceDate,
            expirationDate, idCountry, idImage, additionalInfo, new ArrayList<>(images), tagList,
            fieldList, result));
      }
    } finally {
      realm.close();
    }
    return result[0];
  }

  /**
   * Target of {@link EditIdCardModelUpdateIdCardTransaction}. The slots hold, in
   * order: the card's item, nickname, the card, type, id number, name on the id, issuance date,
   * expiry date, country, flag key, notes, images, tags, custom fields, the result holder and the
   * realm of the transaction.
   */
  @SuppressWarnings("unchecked")
  static void updateIdCardInTransaction(final UserItem userItem, final String nickname,
      final UserIdCard idCard, final String type, final String idNumber, final String nameOnId,
      final String issuanceDate, final String expirationDate, final String idCountry,
      final String idImage, final String additionalInfo, final List images, final List tags,
      final List customFields, final UserIdCard[] result, final Realm realm) {
    userItem.setNickname(nickname);
    userItem.setLastUpdated(System.currentTimeMillis());

    // copyToRealmOrUpdate requires a primary key and matches on it, so a tag that is already
    // stored is updated rather than stored a second time.
    final RealmList<Tag> tagList = new RealmList<>();
    for (final Tag tag : (List<Tag>) tags) {
      tagList.add(realm.copyToRealmOrUpdate(tag));
    }
    userItem.setTags(tagList);

    final RealmList<CustomField> fieldList = new RealmList<>();
    for (final CustomField customField : (List<CustomField>) customFields) {
      fieldList.add(realm.copyToRealmOrUpdate(customField));
    }
    userItem.setCustomFields(fieldList);

    idCard.realmSet$idType(type);
    idCard.realmSet$idNumber(idNumber);
    idCard.realmSet$idName(nameOnId);
    idCard.realmSet$idIssuanceDate(issuanceDate);
    idCard.realmSet$idExpirationDate(expirationDate);
    idCard.realmSet$idCountry(idCountry);
    idCard.realmSet$idImage(idImage);
    idCard.realmSet$additionalInfo(additionalInfo);

    // Pictures the form no longer holds are deleted; the others are stored by their uuid.
    final Set<String> kept = new HashSet<>();
    for (final RealmString image : (List<RealmString>) images) {
      kept.add(image.getUuid());
    }
    final RealmList<RealmString> oldImages = idCard.getIdImages();
    if (oldImages != null) {
      // The loop walks a snapshot, because deleting an object also removes it from the live list
      // being iterated.
      for (final RealmString image : new ArrayList<>(oldImages)) {
        if (!kept.contains(image.getUuid())) {
          RealmObject.deleteFromRealm(image);
        }
      }
    }
    final RealmList<RealmString> imageList = new RealmList<>();
    for (final RealmString image : (List<RealmString>) images) {
      imageList.add(realm.copyToRealmOrUpdate(image));
    }
    idCard.realmSet$idImages(imageList);

    // The detached copy is taken inside the transaction, so it carries every change above and
    // stays readable after updateIdCard closes the realm.
    result[0] = realm.copyFromRealm(realm.copyToRealmOrUpdate(idCard));
    // The log entry belongs to the same transaction, so it is kept only if the edit commits.
    realm.copyToRealm(new LogItem()
        .setType("id_card_edited")
        .setTitleField(type)
        .setBodyField(nickname)
        .setStatus("success"));
  }

  /**
   * Removes every stored custom field with the field's uuid at once, before any save.
   */
  public void deleteCustomField(@NonNull final CustomField customField) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      final RealmResults<CustomField> results = realm.where(CustomField.class)
          .equalTo("uuid", customField.getUuid())
          .findAll();
      // The results are queried before the transaction and deleted inside it. When nothing
      // matches, nothing changes.
      realm.executeTransaction(r -> results.deleteAllFromRealm());
    } finally {
      realm.close();
    }
  }
}
