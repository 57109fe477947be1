/*
 * Checks the app's Realm database in two ways. A file written at schema version 19 under the app's
 * database name is reopened with the app's own configuration, which migrates it. A DatabaseModel
 * built from the app component's parts saves, updates and deletes accounts and ID cards.
 */
package co.valrifen.android.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.valrifen.android.AppComponent;
import co.valrifen.android.MykiApp;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;

import com.google.common.hash.Hashing;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database: its migrations, and the save, update and delete paths the screens use. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

  private final MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();

  @Test
  public void aVersion19FileIsMigratedToTheCurrentSchemaWhenTheAppOpensIt() {
    // The old file takes the app's own database name, so opening the app's configuration later
    // finds and migrates this file.
    RealmConfiguration old = new RealmConfiguration.Builder()
        .name(RealmConfigurationFactory.REALM_NAME).schemaVersion(19).build();
    Realm realm = Realm.getInstance(old);
    UserAccount account = new UserAccount();
    account.realmSet$uuid("acc-1");
    account.realmSet$password("hunter2");
    UserAccount noPassword = new UserAccount();
    noPassword.realmSet$uuid("acc-2");
    // An account with no password checks that the migration leaves its itemHash null.
    noPassword.realmSet$password(null);
    realm.executeTransaction(r -> {
      r.copyToRealm(account);
      r.copyToRealm(noPassword);
    });
    realm.close();

    // Opening with the app's current configuration is what runs the migration on the version 19
    // file.
    Realm migrated = Realm.getInstance(app.appComponent().realmConfiguration());
    UserAccount stored = migrated.where(UserAccount.class).equalTo("uuid", "acc-1").findFirst();
    // Version19Migration: the last 4 of the first 34 hex digits of the password's SHA-256.
    assertEquals(Hashing.sha256().hashString("hunter2", StandardCharsets.UTF_8).toString()
        .substring(30, 34), stored.realmGet$itemHash());
    assertNull(migrated.where(UserAccount.class).equalTo("uuid", "acc-2").findFirst()
        .realmGet$itemHash());
    migrated.close();
  }

  @Test
  public void savingTheSameItemAgainUpdatesItAndKeepsTheOldPasswordInItsHistory()
      throws Exception {
    AppComponent component = app.appComponent();
    ModelsModule models = new ModelsModule();
    // Built the same way the other tests do, from the app component's Realm configuration,
    // preferences and socket.
    DatabaseModel databaseModel = models.provideDatabaseModel(component.realmConfiguration(),
        component.preferenceModel(), models.provideShareModel(component.socket(),
            component.realmConfiguration(), component.preferenceModel()), component.socket());
    databaseModel.addUserAccount(new JSONObject()
        .put("uuid", "item-1").put("accountName", "Mail").put("password", "first"), null, true);
    // Saving under the same uuid a second time updates the existing item rather than adding one.
    UserAccount updated = databaseModel.addUserAccount(new JSONObject()
        .put("uuid", "item-1").put("accountName", "Mail").put("password", "second"), null, true);

    Realm realm = Realm.getInstance(app.appComponent().realmConfiguration());
    // Exactly one account row exists for item-1 after both saves.
    assertEquals(1, realm.where(UserAccount.class).equalTo("userItem.uuid", "item-1").findAll().size());
    assertEquals("second", updated.getPassword());
    // The first entry of the password history holds the password that the second save replaced.
    assertEquals("first", updated.getPasswordHistoryRealmList().first().getPassword());

    // Deleting by uuid must remove both the account and its UserItem.
    databaseModel.deleteUserAccount("item-1");
    assertTrue(realm.where(UserAccount.class).findAll().isEmpty());
    assertNull(realm.where(UserItem.class).equalTo("uuid", "item-1").findFirst());

    // An ID card saved again with other pictures keeps only those.
    databaseModel.addUserIdCard(new JSONObject().put("uuid", "card-1").put("nickname", "Badge")
        .put("idImages", new JSONArray().put("front")), true);
    // The second save's image list replaces the first rather than adding to it, so one image,
    // "back", remains.
    UserIdCard card = databaseModel.addUserIdCard(new JSONObject().put("uuid", "card-1")
        .put("nickname", "Badge").put("idImages", new JSONArray().put("back")), true);
    assertEquals(1, card.getIdImages().size());
    assertEquals("back", card.getIdImages().first().getValue());
    realm.close();
  }
}
