package co.valrifen.android.main.profile.backup;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import co.valrifen.android.base.database.entities.CustomCategory;
import co.valrifen.android.base.database.entities.CustomCategoryTemplate;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserNote;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Writes the vault to a backup file that RestoreModel reads back: profiles, tags, custom field
 * templates and every item with its details (accounts, cards, ID cards, identities, notes, 2FA).
 * Devices, paired browsers, shares and the activity history are tied to this phone and are left
 * out.
 *
 * <p>The file is encrypted with AES-256-GCM under a key derived from a passphrase the user
 * chooses (PBKDF2, random salt), so it can be restored on another phone and is of no use without
 * the passphrase. Its content is one JSON object:
 * {"format", "version", "kdf", "iterations", "salt", "iv", "data"}, where data is the encrypted
 * JSON {"format", "version", "createdAt", "userUuid", "classes": {class name: [rows]}}.
 */
public class BackupModel {

  public static final String FORMAT = "valrifen-backup";
  public static final int VERSION = 1;
  public static final String FILE_PREFIX = "valrifen-backup-";
  public static final String FILE_EXTENSION = ".backup";

  public static final String KDF = "PBKDF2WithHmacSHA1";
  public static final String CIPHER = "AES/GCM/NoPadding";
  /**
   * OWASP's count for PBKDF2 with HMAC-SHA1, so that guessing a passphrase offline stays slow. A
   * file carries its own count, so backups made with a lower one still restore.
   */
  public static final int KDF_ITERATIONS = 1300000;
  public static final int KEY_BITS = 256;
  public static final int GCM_TAG_BITS = 128;
  private static final int SALT_BYTES = 16;
  private static final int IV_BYTES = 12;

  /** A link written as the primary key of the row it points to. */
  public static final String REF = "$ref";
  /** A date written as milliseconds since the epoch. */
  public static final String DATE = "$date";

  /**
   * The classes a backup holds. A link or list of another class is not written.
   */
  public static final List<Class<? extends RealmModel>> BACKED_UP_CLASSES =
      Collections.unmodifiableList(Arrays.<Class<? extends RealmModel>>asList(
          CustomTemplate.class, CustomCategoryTemplate.class, Tag.class, Profile.class,
          RealmString.class, PasswordHistory.class, CustomField.class, UserItem.class,
          CustomCategory.class, UserAccount.class, UserCreditCard.class, UserIdCard.class,
          UserIdentities.class, UserNote.class, UserTwofa.class));

  @NonNull
  private final Socket socket;

  @NonNull
  private final RealmConfiguration realmConfiguration;

  @NonNull
  private final PreferenceModel preferenceModel;

  @NonNull
  private final DatabaseModel databaseModel;

  public BackupModel(@NonNull final Socket socket,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
  }

  /**
   * Writes a new backup file into the directory (made if missing), records the backup time and
   * logs it in the history. Emits the file written. The passphrase array is cleared afterwards.
   */
  @NonNull
  public Single<File> backUp(@NonNull final File directory, @NonNull final char[] passphrase) {
    return Single.create(emitter -> {
      try {
        if (passphrase.length == 0) {
          emitter.onError(new IllegalArgumentException("The backup needs a passphrase"));
          return;
        }
        final long now = System.currentTimeMillis();
        final JSONObject content = readVault(now);
        final JSONObject envelope = encrypt(content.toString(), passphrase);
        final File file = writeFile(directory, now, envelope.toString());
        preferenceModel.setBackupDate(now);
        log("backup", file.getName(), "success");
        Timber.i("Backup of %d items written to %s", itemCount(content), file);
        emitter.onSuccess(file);
      } catch (Exception e) {
        log("backup", directory.getPath(), "failed");
        emitter.onError(e);
      } finally {
        Arrays.fill(passphrase, '\0');
      }
    });
  }

  // ---------------------------------------------------------------------------------------------

  @NonNull
  private JSONObject readVault(final long createdAt) throws JSONException,
      IllegalAccessException {
    final JSONObject classes = new JSONObject();
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      for (final Class<? extends RealmModel> backedUp : BACKED_UP_CLASSES) {
        classes.put(backedUp.getSimpleName(), rows(realm, backedUp));
      }
    } finally {
      realm.close();
    }
    final JSONObject content = new JSONObject();
    content.put("format", FORMAT);
    content.put("version", VERSION);
    content.put("createdAt", createdAt);
    content.put("userUuid", preferenceModel.getUserUuid());
    content.put("classes", classes);
    return content;
  }

  @NonNull
  private static <E extends RealmModel> JSONArray rows(@NonNull final Realm realm,
      @NonNull final Class<E> rowClass) throws JSONException, IllegalAccessException {
    final JSONArray rows = new JSONArray();
    // Detached copies hold their values in their fields, whatever Realm keeps them in.
    for (final E row : realm.copyFromRealm(realm.where(rowClass).findAll())) {
      rows.put(toJson(row));
    }
    return rows;
  }

  /** One row as JSON: each stored field by name; links and lists as primary keys. */
  @NonNull
  static JSONObject toJson(@NonNull final Object row) throws JSONException,
      IllegalAccessException {
    final JSONObject json = new JSONObject();
    for (final Field field : storedFields(row.getClass())) {
      final Object value = field.get(row);
      final Class<?> type = field.getType();
      if (value == null) {
        json.put(field.getName(), JSONObject.NULL);
      } else if (value instanceof Date) {
        json.put(field.getName(), new JSONObject().put(DATE, ((Date) value).getTime()));
      } else if (RealmModel.class.isAssignableFrom(type)) {
        if (isBackedUp(type)) {
          json.put(field.getName(), new JSONObject().put(REF, primaryKeyOf(value)));
        }
      } else if (List.class.isAssignableFrom(type)) {
        final Class<?> elementType = elementType(field);
        if (elementType != null && isBackedUp(elementType)) {
          final JSONArray refs = new JSONArray();
          for (final Object element : (List<?>) value) {
            if (element != null) {
              refs.put(primaryKeyOf(element));
            }
          }
          json.put(field.getName(), refs);
        }
      } else if (isPlainValue(type)) {
        json.put(field.getName(), value);
      }
    }
    return json;
  }

  /** The persisted fields of a stored class, made accessible. */
  @NonNull
  public static List<Field> storedFields(@NonNull final Class<?> rowClass) {
    final List<Field> fields = new ArrayList<>();
    for (final Field field : rowClass.getDeclaredFields()) {
      final int modifiers = field.getModifiers();
      if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
          || field.isSynthetic()) {
        continue;
      }
      field.setAccessible(true);
      fields.add(field);
    }
    return fields;
  }

  /** The primary key field of a stored class, or null when it has none. */
  @Nullable
  public static Field primaryKeyField(@NonNull final Class<?> rowClass) {
    for (final Field field : storedFields(rowClass)) {
      if (field.isAnnotationPresent(PrimaryKey.class)) {
        return field;
      }
    }
    return null;
  }

  @Nullable
  private static Object primaryKeyOf(@NonNull final Object row) throws IllegalAccessException {
    final Field key = primaryKeyField(row.getClass());
    return key != null ? key.get(row) : null;
  }

  /** The element class of a RealmList field, from its declared type. */
  @Nullable
  public static Class<?> elementType(@NonNull final Field field) {
    final Type generic = field.getGenericType();
    if (generic instanceof ParameterizedType) {
      final Type[] arguments = ((ParameterizedType) generic).getActualTypeArguments();
      if (arguments.length == 1 && arguments[0] instanceof Class) {
        return (Class<?>) arguments[0];
      }
    }
    return null;
  }

  public static boolean isBackedUp(@NonNull final Class<?> type) {
    for (final Class<?> backedUp : BACKED_UP_CLASSES) {
      if (backedUp.isAssignableFrom(type)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isPlainValue(@NonNull final Class<?> type) {
    return type.isPrimitive() || type == String.class || type == Boolean.class
        || type == Integer.class || type == Long.class || type == Double.class
        || type == Float.class || type == Short.class || type == Byte.class;
  }

  private static int itemCount(@NonNull final JSONObject content) {
    final JSONArray items = content.optJSONObject("classes")
        .optJSONArray(UserItem.class.getSimpleName());
    return items != null ? items.length() : 0;
  }

  // ---------------------------------------------------------------------------------------------

  @NonNull
  private static JSONObject encrypt(@NonNull final String plainText,
      @NonNull final char[] passphrase) throws GeneralSecurityException, JSONException {
    final SecureRandom random = new SecureRandom();
    final byte[] salt = new byte[SALT_BYTES];
    random.nextBytes(salt);
    final byte[] iv = new byte[IV_BYTES];
    random.nextBytes(iv);

    final Cipher cipher = Cipher.getInstance(CIPHER);
    cipher.init(Cipher.ENCRYPT_MODE, deriveKey(passphrase, salt, KDF_ITERATIONS),
        new GCMParameterSpec(GCM_TAG_BITS, iv));
    final byte[] data = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

    final JSONObject envelope = new JSONObject();
    envelope.put("format", FORMAT);
    envelope.put("version", VERSION);
    envelope.put("kdf", KDF);
    envelope.put("iterations", KDF_ITERATIONS);
    envelope.put("salt", Base64.encodeToString(salt, Base64.NO_WRAP));
    envelope.put("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
    envelope.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
    return envelope;
  }

  /** The AES key for a passphrase and salt; RestoreModel derives it the same way. */
  @NonNull
  public static SecretKeySpec deriveKey(@NonNull final char[] passphrase,
      @NonNull final byte[] salt, final int iterations) throws GeneralSecurityException {
    final PBEKeySpec spec = new PBEKeySpec(passphrase, salt, iterations, KEY_BITS);
    try {
      final byte[] key = SecretKeyFactory.getInstance(KDF).generateSecret(spec).getEncoded();
      return new SecretKeySpec(key, "AES");
    } finally {
      spec.clearPassword();
    }
  }

  @NonNull
  private static File writeFile(@NonNull final File directory, final long createdAt,
      @NonNull final String content) throws IOException {
    if (!directory.isDirectory() && !directory.mkdirs()) {
      throw new IOException("Couldn't create " + directory);
    }
    final String stamp =
        new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH).format(new Date(createdAt));
    File file = new File(directory, FILE_PREFIX + stamp + FILE_EXTENSION);
    for (int i = 1; file.exists(); i++) {
      file = new File(directory, FILE_PREFIX + stamp + "-" + i + FILE_EXTENSION);
    }
    // Written next to the target and renamed, so a failed write leaves no half file behind.
    final File partial = new File(directory, file.getName() + ".part");
    try (OutputStream out = new FileOutputStream(partial)) {
      out.write(content.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      if (!partial.delete()) {
        Timber.w("Couldn't remove %s", partial);
      }
      throw e;
    }
    if (!partial.renameTo(file)) {
      throw new IOException("Couldn't write " + file);
    }
    return file;
  }

  private void log(@NonNull final String type, @NonNull final String body,
      @NonNull final String status) {
    final Realm realm = Realm.getInstance(realmConfiguration);
    try {
      realm.executeTransaction(r -> r.copyToRealm(new LogItem()
          .setType(type)
          .setBodyField(body)
          .setStatus(status)));
    } catch (RuntimeException e) {
      Timber.e(e, "Couldn't log the backup");
    } finally {
      realm.close();
    }
  }
}
