package co.valrifen.android.signup.validation;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Token;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.signup.SignUpApi;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Checks the texted code with the server and keeps the account it answers with: the session token
 * in Realm, the user's identity in the preferences.
 */
public class ValidationModel {

  @NonNull private final Socket socket;
  @NonNull private final EventBus eventBus;
  @NonNull private final RealmConfiguration realmConfiguration;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final DatabaseModel databaseModel;

  public ValidationModel(@NonNull final Socket socket, @NonNull final EventBus eventBus,
      @NonNull final RealmConfiguration realmConfiguration,
      @NonNull final PreferenceModel preferenceModel, @NonNull final DatabaseModel databaseModel) {
    this.socket = socket;
    this.eventBus = eventBus;
    this.realmConfiguration = realmConfiguration;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
  }

  /**
   * Delegates straight to SignUpApi and reads or writes no state here.
   */
  @NonNull
  Single<JSONObject> verifyCode(@NonNull final String phoneNumber, @NonNull final String code) {
    return SignUpApi.verifyCode(phoneNumber, code);
  }

  /**
   * Asks the server to text a new code to the number.
   */
  @NonNull
  Single<JSONObject> resendCode(@NonNull final String phoneNumber) {
    return SignUpApi.requestCode(phoneNumber, preferenceModel.getDeviceUuid());
  }

  /**
   * Stores the account of the verify reply: its token ("ki") and an "account created" entry in
   * the history, its "profiles" (the personal one's id kept as the fallback profile), then the
   * user's id, uuid, names, phone number and country, and the secret key the PIN and backups are
   * encrypted with. Last, the socket is told who this session is. The restore
   * by QR code stores the account a signed-in device sends in the same way.
   */
  @NonNull
  public Completable storeAccount(@NonNull final JSONObject reply,
      @NonNull final String phoneNumber, @NonNull final String countryCode) {
    // Nothing runs until subscription, on the subscriber's scheduler. Any exception thrown inside
    // becomes the Completable's error.
    return Completable.fromAction(() -> {
      final String token = reply.optString("ki");
      // A reply with no token, or with a userId of 0 or less, is refused before anything is
      // written. A failed reply therefore leaves no partial account behind.
      if (StringUtil.isNullOrEmpty(token) || reply.optInt("userId", 0) <= 0) {
        throw new IllegalStateException("The sign-up reply holds no account");
      }
      // The server's number wins. The number passed in is used only when the reply has no
      // "phoneNumber".
      final String number = reply.optString("phoneNumber", phoneNumber);

      // The Realm is closed in finally even if the transaction throws, and executeTransaction
      // cancels its writes on error.
      final Realm realm = Realm.getInstance(realmConfiguration);
      try {
        realm.executeTransaction(r -> {
          final Token stored = r.createObject(Token.class);
          stored.setToken(token);
          r.copyToRealm(new LogItem()
              .setType(LogItem.MYKI_ACCOUNT_CREATED)
              .setStatus(LogItem.STATUS_CREATED)
              .setBodyField(number));
        });
      } finally {
        realm.close();
      }
      final JSONArray profiles = reply.optJSONArray("profiles");
      // A missing "profiles" array is skipped. If several profiles are personal, the last one read
      // becomes the fallback.
      for (int i = 0; profiles != null && i < profiles.length(); i++) {
        final Profile profile = databaseModel.addProfile(profiles.getJSONObject(i));
        if (profile.isPersonal()) {
          preferenceModel.setPersonalProfileId(profile.getId());
        }
      }

      preferenceModel.setUserUuid(reply.optString("userUuid"));
      preferenceModel.setFirstName(reply.optString("firstName"));
      preferenceModel.setLastName(reply.optString("lastName"));
      preferenceModel.setPhoneNumber(number);
      preferenceModel.setCountryCode(countryCode);
      // An existing key is kept, so a repeated sign-up never replaces a key that stored data may
      // already be encrypted with.
      if (StringUtil.isNullOrEmpty(preferenceModel.getSecretKey())) {
        preferenceModel.setSecretKey(Heimdallr.generateSecretKi());
      }
      // The id last: a stored id is what marks the phone as signed up.
      preferenceModel.setUserId(reply.optInt("userId"));

      Timber.d("--> %s", MykiSocket.EVENT_AUTHENTICATE);
      // Runs only after the user id is stored. The whole reply, token included, is sent.
      socket.emit(MykiSocket.EVENT_AUTHENTICATE, reply);
    });
  }
}
