package co.valrifen.android.splash.chooseregistration.scantorestore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import co.valrifen.android.MykiApp;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.signup.validation.ValidationModel;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.Single;
import io.socket.client.Socket;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Logs this phone in with the account of a device where the user is signed in (a browser
 * extension or desktop app), by the QR code that device shows.
 *
 * <p>The code holds the device's "uuid". The phone sends restoreUser {deviceUuid, phoneDeviceUuid,
 * publicKi} (publicKi: this phone's RSA public key, Base64 X.509); the server passes it to that
 * device, which answers on the same event with {status, user}, user being the account
 * (userId, userUuid, firstName, lastName, phoneNumber and the session token "ki") encrypted to the
 * phone's key in the peer format (Heimdallr.encryptToPeer). The account is then stored as a
 * verified sign-up stores it.
 */
public class ScanToRestoreAccountPresenter extends Presenter<ScanToRestoreAccountView> {

  /** How long the signed-in device has to answer. */
  static final long REPLY_TIMEOUT_SECONDS = 60;

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final Socket socket;
  @NonNull private final EventBus eventBus;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final DatabaseModel databaseModel;
  @NonNull private final Context context;

  ScanToRestoreAccountPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final AsyncJobsObserver asyncJobsObserver, @NonNull final Socket socket,
      @NonNull final EventBus eventBus, @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel, @NonNull final Context context) {
    this.presenterConfiguration = presenterConfiguration;
    this.asyncJobsObserver = asyncJobsObserver;
    this.socket = socket;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.context = context;
  }

  /**
   * Reads the text of a scanned QR code (null when the scan was cancelled, which changes nothing)
   * and asks the device it names for the account.
   */
  public void onQRCodeScanned(@Nullable final String contents) {
    // A cancelled scan starts no job and shows nothing.
    if (contents == null) {
      return;
    }
    // The view is null while unbound, so every view call in this method is guarded.
    final ScanToRestoreAccountView view = view();
    final String deviceUuid = deviceUuidOf(contents);
    // Text without a uuid shows the invalid-code UI, and nothing is sent to the server.
    if (deviceUuid == null) {
      if (view != null) {
        view.showInvalidQRCodeUi();
      }
      return;
    }
    if (view != null) {
      view.showLoadingUi();
    }
    // Each scan builds its own ValidationModel on the app's Realm configuration. It is the same
    // store a verified sign-up uses.
    final ValidationModel accountStore = new ValidationModel(socket, eventBus,
        MykiApp.get(context).appComponent().realmConfiguration(), preferenceModel, databaseModel);
    // The job is finished in both the success and the error callback. The job is also passed to
    // disposeOnUnbindView together with the subscription.
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("restoreAccount in ScanToRestoreAccountPresenter");
    // subscribeOn applies to the whole chain, so key generation runs on the io scheduler. The
    // timeout is placed after requestAccount, so its 60 seconds count from subscription and cover
    // both key generation and the wait for the reply.
    disposeOnUnbindView(Single.fromCallable(() -> {
              // The key pair is generated before getPublicKey reads it. The public key sent below
              // must be the pair that later decrypts the reply.
              Heimdallr.generateRSAKeyStoreKi(context);
              return Base64.encodeToString(Heimdallr.getPublicKey().getEncoded(), Base64.NO_WRAP);
            })
            .flatMap(publicKi -> requestAccount(deviceUuid, publicKi))
            .timeout(REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .flatMap(account -> {
              // optString gives "" when phoneNumber is missing. regionOf("") then gives "", so the
              // account is stored with an empty region.
              final String phoneNumber = account.optString("phoneNumber");
              // toSingleDefault passes the decrypted account on once storing completes.
              return accountStore.storeAccount(account, phoneNumber, regionOf(phoneNumber))
                  .toSingleDefault(account);
            })
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(account -> {
              // There is no observeOn, so this runs and calls the view on the io thread.
              databaseModel.getOrCreateMyUser();
              final ScanToRestoreAccountView current = view();
              if (current != null) {
                current.goToOnboarding();
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              Timber.w(error, "Restore by QR code failed");
              final ScanToRestoreAccountView current = view();
              if (current != null) {
                current.showErrorUi();
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  @NonNull
  private Single<JSONObject> requestAccount(@NonNull final String deviceUuid,
      @NonNull final String publicKi) {
    return Single.create(emitter -> {
      // The listener is registered before the emit so that a fast reply is not missed. once takes
      // exactly one reply per request.
      socket.once(MykiSocket.EVENT_RESTORE_USER, args -> {
        // The ack goes out before the reply is checked, so a failed status is acknowledged too.
        MykiSocket.sendAck(args);
        // A reply with no arguments, or one that is not a JSON object, becomes an empty object.
        // Its status is then "" and the request fails below.
        final JSONObject reply = args.length > 0 && args[0] instanceof JSONObject
            ? (JSONObject) args[0] : new JSONObject();
        Timber.i("<-- %s %s", MykiSocket.EVENT_RESTORE_USER, reply.optString("status"));
        if (!"success".equalsIgnoreCase(reply.optString("status"))) {
          // The server's errorCode becomes the error message, or "restore failed" when the reply
          // has none.
          emitter.onError(
              new IllegalStateException(reply.optString("errorCode", "restore failed")));
          return;
        }
        // user is encrypted to this phone's key, which is the one generated in onQRCodeScanned.
        final String account = Heimdallr.decryptFromPeer(reply.optString("user"));
        try {
          // Decrypted text that is not a JSON object ends the Single with the JSONException.
          emitter.onSuccess(new JSONObject(account));
        } catch (JSONException e) {
          emitter.onError(e);
        }
      });
      final JSONObject request = new JSONObject();
      // A JSONException thrown from put inside Single.create reaches the subscriber as an error.
      request.put("deviceUuid", deviceUuid);
      request.put("phoneDeviceUuid", preferenceModel.getDeviceUuid());
      request.put("publicKi", publicKi);
      Timber.d("--> %s %s", MykiSocket.EVENT_RESTORE_USER, deviceUuid);
      socket.emit(MykiSocket.EVENT_RESTORE_USER, request);
    });
  }

  /**
   * The signed-in device's uuid from its QR code, or null when the text is no such code.
   */
  @Nullable
  private static String deviceUuidOf(@NonNull final String contents) {
    try {
      // Example: "{\"uuid\":\"abc\"}" gives "abc". "{}" or an empty uuid gives null, and plain
      // text or a JSON array gives null through the exception.
      final String uuid = new JSONObject(contents.trim()).optString("uuid");
      return StringUtil.isNotNullOrEmpty(uuid) ? uuid : null;
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * The ISO country of an international number, empty when it can't be told.
   */
  @NonNull
  private String regionOf(@NonNull final String phoneNumber) {
    try {
      // With a null default region, parse accepts only numbers written with a leading '+'. For
      // example, "+12025550123" gives "US", while a number without the '+' throws and gives "".
      final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
      final String region =
          phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(phoneNumber, null));
      return region != null ? region : "";
    } catch (NumberParseException | RuntimeException e) {
      return "";
    }
  }
}
