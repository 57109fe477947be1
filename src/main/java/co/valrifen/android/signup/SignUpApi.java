package co.valrifen.android.signup;

import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Base64;

import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.security.Heimdallr;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The two HTTP calls of sign-up on the server ({@link ApiModule#serverAddress()}), with the same
 * forms ClearOrSignInFragment sends: /api/v1/signup texts a six-digit code to the number and takes
 * this phone's public key; /api/v1/signup/verify checks the code and answers with the account
 * (userId, userUuid, firstName, lastName, phoneNumber) and its session token "ki".
 *
 * <p>A reply whose status is not "success" fails the Single with a {@link SignUpException} that
 * carries the server's error code ("invalid_code", "code_expired", ...).
 */
public final class SignUpApi {

  public static final String SIGN_UP_PATH = "/api/v1/signup";
  public static final String VERIFY_PATH = "/api/v1/signup/verify";

  /** The app version the server is told, as the app sends it elsewhere. */
  private static final String APP_VERSION = "v1.26.7";

  private SignUpApi() {
  }

  /**
   * Asks the server to text a code to phoneNumber (E.164). The device's RSA key pair must exist
   * (Heimdallr.generateRSAKeyStoreKi); its public half is sent with the request.
   */
  @NonNull
  public static Single<JSONObject> requestCode(@NonNull final String phoneNumber,
      @NonNull final String deviceUuid) {
    // The call blocks in the subscribing thread, so the Single must be subscribed off the main
    // thread. Each subscription sends a new request.
    return Single.fromCallable(() -> {
      final String publicKey =
          Base64.encodeToString(Heimdallr.getPublicKey().getEncoded(), Base64.NO_WRAP);
      final FormBody formBody = new FormBody.Builder()
          .add("phoneNumber", phoneNumber)
          .add("pk", publicKey)
          .add("deviceVersion", "Android " + Build.VERSION.SDK_INT)
          .add("deviceOS", "android")
          .add("appVersion", APP_VERSION)
          .add("deviceSerial", String.valueOf(Build.SERIAL))
          .add("firstName", String.valueOf(Build.MODEL))
          .add("lastName", "")
          .add("deviceUuid", deviceUuid)
          .build();
      // A fresh client with OkHttp's default timeouts, which are shorter than the 90 seconds
      // verifyCode allows.
      return post(SIGN_UP_PATH, formBody, new OkHttpClient());
    });
  }

  /**
   * Checks the code texted to phoneNumber. The Single emits the server's whole reply.
   */
  @NonNull
  public static Single<JSONObject> verifyCode(@NonNull final String phoneNumber,
      @NonNull final String code) {
    return Single.fromCallable(() -> {
      final FormBody formBody = new FormBody.Builder()
          .add("phoneNumber", phoneNumber)
          .add("ki", code)
          .build();
      final OkHttpClient okHttpClient = new OkHttpClient.Builder()
          .connectTimeout(90, TimeUnit.SECONDS)
          .writeTimeout(90, TimeUnit.SECONDS)
          .readTimeout(90, TimeUnit.SECONDS)
          .build();
      return post(VERIFY_PATH, formBody, okHttpClient);
    });
  }

  @NonNull
  private static JSONObject post(@NonNull final String path, @NonNull final FormBody formBody,
      @NonNull final OkHttpClient okHttpClient)
      throws IOException, JSONException, SignUpException {
    // HttpUrl.parse returns null for an address it cannot read. That becomes an IOException rather
    // than a request with no URL.
    final HttpUrl httpUrl = HttpUrl.parse(ApiModule.serverAddress() + path);
    if (httpUrl == null) {
      throw new IOException("Bad server address " + ApiModule.serverAddress());
    }
    final Request request = new Request.Builder()
        .url(httpUrl)
        .post(formBody)
        .build();
    Timber.d("--> POST %s", path);
    // try-with-resources closes the response and frees its connection on every path.
    try (Response response = okHttpClient.newCall(request).execute()) {
      final String body = response.body() != null ? response.body().string() : "";
      // An empty body counts as {}. A body that is not JSON throws a JSONException instead of a
      // SignUpException.
      final JSONObject reply = new JSONObject(body.isEmpty() ? "{}" : body);
      final String status = reply.optString("status");
      Timber.d("<-- POST %s %s", path, status);
      // Only the body's status decides the outcome, not the HTTP code.
      if (!"success".equalsIgnoreCase(status)) {
        // The error code is taken from errorCode, then status, then the HTTP code. For example,
        // {"status":"error"} fails with "error", and an empty body on a 502 fails with "http_502".
        throw new SignUpException(reply.optString("errorCode",
            status.isEmpty() ? "http_" + response.code() : status));
      }
      return reply;
    }
  }

  /**
   * The server refused the request; the message is its error code.
   */
  public static final class SignUpException extends Exception {
    public SignUpException(@NonNull final String errorCode) {
      super(errorCode);
    }
  }
}
