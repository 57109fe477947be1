/*
 * Runs the backup center end to end under Robolectric: a signed-in user gets one account, the
 * backup screen writes it to a file under a confirmed passphrase, the account is deleted, and the
 * restore screen brings it back. The restore is tried first with a wrong passphrase, which must
 * fail and leave the account absent, then with the right one. The Host helpers show and tap
 * fragments and wait for results, and account reads the Realm afresh each time it is called.
 */
package co.valrifen.android.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.AppSession;
import co.valrifen.android.OtherUsers;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.main.Host;
import co.valrifen.android.main.profile.backup.BackupFragment;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backup center backs the vault up to a file and restores it with the same passphrase. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

  @Test
  public void aBackupBringsADeletedAccountBackWithItsPassphraseButNotWithAnother() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    AppSession session = new AppSession();
    OtherUsers.signInApp(session.server, "+15550001111", "Ana");
    DatabaseModel database = Host.database();
    // The account goes straight into the database with a known password, so that both its uuid and
    // its password can be checked after the restore.
    String uuid = database.addUserAccount(new JSONObject().put("accountName", "Mail")
        .put("password", "s3cret!"), null, true).getUuid();

    BaseActivity activity = Host.show(new ProfileFragment());
    Host.tap(activity, "Backup center");
    Host.tap(activity, "Back up now");
    View backup = Host.top(activity).getView();
    ((EditText) backup.findViewById(R.id.backup_passphrase_edit_text)).setText("correct horse");
    ((EditText) backup.findViewById(R.id.backup_passphrase_confirm_edit_text)).setText("correct horse");
    Host.click(backup.findViewById(R.id.backup_now_button));
    // The result text appearing is what marks the end of the backup.
    Host.await(() -> backup.findViewById(R.id.backup_result_text_view).isShown());
    // Exactly one file must exist: a finished write renames its ".part" file to the final name, so
    // a leftover partial file would fail this check.
    assertEquals(1, BackupFragment.backupDirectory().list().length);
    // Each offline guess at the passphrase costs as many PBKDF2 rounds as OWASP asks for.
    assertTrue(new JSONObject(new String(Files.readAllBytes(BackupFragment.backupDirectory()
        .listFiles()[0].toPath()), StandardCharsets.UTF_8)).getInt("iterations") >= 1300000);

    // account(uuid) returns null from here on until a restore succeeds.
    database.deleteUserAccount(uuid);
    Host.back(activity);
    Host.tap(activity, "Restore from a backup");
    View restore = Host.top(activity).getView();
    TextView result = restore.findViewById(R.id.restore_result_text_view);
    ((EditText) restore.findViewById(R.id.restore_passphrase_edit_text)).setText("wrong horse");
    Host.click(restore.findViewById(R.id.restore_button));
    Host.await(result::isShown);
    assertEquals("The restore failed: Wrong passphrase or damaged backup", result.getText().toString());
    assertNull(account(uuid));

    ((EditText) restore.findViewById(R.id.restore_passphrase_edit_text)).setText("correct horse");
    Host.click(restore.findViewById(R.id.restore_button));
    // The text is checked as well as the visibility, because the same view still shows the earlier
    // failure message.
    Host.await(() -> result.isShown() && "1 item restored".equals(result.getText().toString()));
    assertEquals("s3cret!", account(uuid).getPassword());
    // The item's profile is a link, which the backup stores as a primary key, so this checks that
    // the link is resolved again and not only the plain values.
    assertTrue(account(uuid).getUserItem().getProfile().isPersonal());
    session.close();
  }

  /**
   * Returns a detached copy so its getters still work after the Realm is closed. Returns null when
   * no row has the uuid.
   */
  private static UserAccount account(String uuid) {
    Realm realm = Realm.getInstance(Host.app().realmConfiguration());
    try {
      UserAccount account = realm.where(UserAccount.class).equalTo("uuid", uuid).findFirst();
      return account != null ? realm.copyFromRealm(account) : null;
    } finally {
      realm.close();
    }
  }
}
