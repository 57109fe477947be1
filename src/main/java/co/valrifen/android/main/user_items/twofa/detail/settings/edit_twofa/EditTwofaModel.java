/*
 * Reads and edits a stored two-factor entry and its link to an account in Realm. The @UiThread
 * lookups query the injected realmUi instance and return live objects. getTwofaCopyByUUID and the
 * two update methods instead open their own Realm from realmConfiguration, close it before
 * returning and hand back detached copies that stay usable afterward. Entries are found by the
 * uuid of their UserItem. Each update writes its changes and appends a "twofa_edited" LogItem in
 * the same transaction, and updateLinkedAccount then calls syncAllPeripherals.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.List;
import java.util.Set;

public class EditTwofaModel {
  @NonNull private final RealmConfiguration realmConfiguration;
  @NonNull private final Realm realmUi;
  @NonNull private final DatabaseModel databaseModel;

  EditTwofaModel(
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final Realm realmUi,
      @NonNull final DatabaseModel databaseModel) {
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.databaseModel = databaseModel;
  }

  @UiThread
  @Nullable
  UserTwofa getTwofaByUUID(@NonNull final String userItemUuid) {
    // Returns the first match or null. The result is tied to realmUi, so it is only valid while
    // that instance stays open and only on its thread.
    return realmUi
        .where(UserTwofa.class)
        .equalTo("userItem.uuid", userItemUuid)
        .findFirst();
  }

  @UiThread
  @Nullable
  String getLinkedAccountName(@NonNull final String userItemUuid) {
    // Yields an empty string, not null, when no account has this item uuid; getLinkedAccountUrl
    // below follows the same rule.
    final UserAccount account = realmUi
        .where(UserAccount.class)
        .equalTo("userItem.uuid", userItemUuid)
        .findFirst();
    if (account != null) {
      return account.getAccountName();
    }
    return "";
  }

  @UiThread
  @Nullable
  String getLinkedAccountUrl(@NonNull final String userItemUuid) {
    final UserAccount account = realmUi
        .where(UserAccount.class)
        .equalTo("userItem.uuid", userItemUuid)
        .findFirst();
    if (account != null) {
      return account.getUrl();
    }
    return "";
  }

  @NonNull
  UserTwofa getTwofaCopyByUUID(@NonNull final String uuid) {
    // A separate instance serves this one read. copyFromRealm detaches the result before close,
    // since a managed object cannot be read once its Realm is closed, and no match yields null.
    final Realm realm = Realm.getInstance(realmConfiguration);
    final UserTwofa unmanagedTwofa;
    final UserTwofa userTwofa = realm
        .where(UserTwofa.class)
        .equalTo("userItem.uuid", uuid)
        .findFirst();
    unmanagedTwofa = userTwofa != null ? realm.copyFromRealm(userTwofa) : null;
    realm.close();
    return unmanagedTwofa;
  }

  @Nullable
  void updateLinkedAccount(@NonNull final String userItemUuid, @NonNull final String linkedItemUuid) {
    final Realm realm = Realm.getInstance(realmConfiguration);

    final UserTwofa userTwofa = realm
        .where(UserTwofa.class)
        .equalTo("userItem.uuid", userItemUuid)
        .findFirst();
    final UserTwofa[] userTwofaCopy = new UserTwofa[1];
    if (userTwofa != null) {
      UserItem currentUserItem = userTwofa.getUserItem();
      if (currentUserItem != null) {
        // executeTransaction commits on success and rolls back if the lambda throws. The user item
        // is written again next to the entry, and the log title reads the nickname from the stored
        // entry.
        realm.executeTransaction(realm1 -> {
          userTwofa.setLinkedItemUuid(linkedItemUuid);
          realm1.copyToRealmOrUpdate(currentUserItem);
          UserTwofa temp = realm1.copyToRealmOrUpdate(userTwofa);
          userTwofaCopy[0] = realm1.copyFromRealm(temp);
          realm1.copyToRealm(new LogItem()
              .setType("twofa_edited")
              .setTitleField(temp.getUserItem().getNickname())
              .setStatus("success"));
        });
      }
      realm.close();
      // The sync runs only when an entry was found, after the local Realm has been closed.
      databaseModel.syncAllPeripherals();
    }
  }

  @Nullable
  UserTwofa updateUserTwofa(
      @NonNull final String userItemUuid,
      @NonNull final String nickname,
      @NonNull final String linkedItemUuid,
      @NonNull final String additionalInfo,
      @Nullable final Set<Tag> tags,
      @NonNull final List<CustomField> customFields) {
    final Realm realm = Realm.getInstance(realmConfiguration);

    final UserTwofa userTwofa = realm
        .where(UserTwofa.class)
        .equalTo("userItem.uuid", userItemUuid)
        .findFirst();
    // Another entry already linked to the requested account, if any; its link is cleared below so
    // the account moves to the edited entry.
    final UserTwofa sameLinkedAccountUserTwofa = realm
        .where(UserTwofa.class)
        .equalTo("linkedItemUuid", linkedItemUuid)
        .findFirst();
    // The account the entry is linked to now, found through its stored linkedItemUuid; it loses
    // its token below.
    final UserAccount currentLinkedUserAccount = userTwofa == null ? null : realm
        .where(UserAccount.class)
        .equalTo("userItem.uuid", userTwofa.getLinkedItemUuid())
        .findFirst();
    final UserAccount emptyLinkedAccountUserAccount = realm
        .where(UserAccount.class)
        .equalTo("userItem.uuid", linkedItemUuid)
        .findFirst();
    final UserTwofa[] userTwofaCopy = new UserTwofa[1];
    if (userTwofa != null) {
      UserItem currentUserItem = userTwofa.getUserItem();
      if (currentUserItem != null) {
        // Tags and custom fields are gathered into RealmLists before the transaction, and a null
        // tag set gives an empty list. Inside the transaction each element is saved with
        // copyToRealmOrUpdate, so the user item receives managed objects.
        RealmList<Tag> tagsWrapper = new RealmList<>();
        if (tags != null) {
          for (Tag t : tags) {
            tagsWrapper.add(t);
          }
        }

        RealmList<CustomField> customFieldWrapper = new RealmList<>();
        if (customFields != null) {
          for (CustomField cf : customFields) {
            customFieldWrapper.add(cf);
          }
        }

        // Order matters. Example: entry A is linked to account X, and the user picks account Y,
        // which entry B holds. X's token is cleared, B's link is cleared, Y receives A's token,
        // and then A is linked to Y. If A already held Y, Y's token is cleared and then set again
        // from A, so it ends with A's token.
        realm.executeTransaction(realm1 -> {
          if (currentLinkedUserAccount != null) {
            currentLinkedUserAccount.setTwoFactAuthToken("");
            currentLinkedUserAccount.setLastUpdated(System.currentTimeMillis());
            realm.copyToRealmOrUpdate(currentLinkedUserAccount);
          }
          if (sameLinkedAccountUserTwofa != null) {
            sameLinkedAccountUserTwofa.setLinkedItemUuid("");
            realm.copyToRealmOrUpdate(sameLinkedAccountUserTwofa);
          }
          if (emptyLinkedAccountUserAccount != null) {
            emptyLinkedAccountUserAccount.setTwoFactAuthToken(userTwofa.getAuthToken());
            emptyLinkedAccountUserAccount.setLastUpdated(System.currentTimeMillis());
            realm.copyToRealmOrUpdate(emptyLinkedAccountUserAccount);
          }

          currentUserItem.setNickname(nickname);
          currentUserItem.setLastUpdated(System.currentTimeMillis());

          userTwofa
              .setLinkedItemUuid(linkedItemUuid)
              .setAdditionalInfo(additionalInfo);

          // Replacing the lists detaches any tag or custom field not passed in from the user item,
          // but no object is deleted here.
          RealmList<Tag> tagsWrapper2 = new RealmList<>();
          for (Tag t : tagsWrapper) {
            tagsWrapper2.add(realm1.copyToRealmOrUpdate(t));
          }
          currentUserItem.setTags(tagsWrapper2);

          RealmList<CustomField> customFieldWrapper2 = new RealmList<>();
          for (CustomField cf : customFieldWrapper) {
            customFieldWrapper2.add(realm1.copyToRealmOrUpdate(cf));
          }
          currentUserItem.setCustomFields(customFieldWrapper2);

          realm.copyToRealmOrUpdate(currentUserItem);
          UserTwofa temp = realm.copyToRealmOrUpdate(userTwofa);
          // The detached copy is the return value, so callers can still use it after the close
          // below.
          userTwofaCopy[0] = realm.copyFromRealm(temp);
          realm1.copyToRealm(new LogItem()
              .setType("twofa_edited")
              .setTitleField(temp.getUserItem().getNickname())
              .setStatus("success"));
        });
      }
      // When the entry has no UserItem the transaction is skipped and the array still holds null.
      realm.close();
      return userTwofaCopy[0];
    }
    // With no entry for this uuid nothing is written and null is returned.
    realm.close();
    return null;
  }
}
