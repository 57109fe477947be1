/*
 * Performs the two socket round trips of a phone-number change and wraps each one as an RxJava
 * Single. migrate() submits the new number, and verifyPhoneNumber() confirms it with a token and,
 * on success, records a LogItem in Realm. Both register a one-shot listener for the event,
 * acknowledge the reply, and emit the request under the same event name. Nothing is sent until the
 * Single is subscribed, and a reply that never arrives leaves the Single pending.
 */
package co.valrifen.android.main.profile.change_number;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangeNumberModel {

  @NonNull
  private final Socket socket;

  @NonNull
  private final RealmConfiguration realmConfiguration;

  ChangeNumberModel(@NonNull final Socket socket,
                    @NonNull final RealmConfiguration realmConfiguration) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
  }

  @NonNull
  Single<String> migrate(@NonNull String newPhoneNumber) {
    return Single.create(emitter -> {
      final JSONObject request = new JSONObject();
      try {
        request.put("newPhoneNumber", newPhoneNumber);

        // The listener is registered before emit so that a quick reply cannot be missed, and once
        // removes it after the first reply.
        socket.once("migratePhoneNumber", args -> {
          MykiSocket.sendAck(args);

          final JSONObject response = (JSONObject) args[0];
          Timber.i("<-- %s %s", "migratePhoneNumber", response.toString());

          // optString gives an empty string when status is missing, so a missing status takes the
          // error branch. The match ignores case, so "SUCCESS" counts as success.
          final String status = response.optString("status");
          if (status != null && status.equalsIgnoreCase("success")) {
            emitter.onSuccess("Success");
          } else {
            Timber.e(response.optString("code"));
            // The error carries the reply's code field, which is empty if the reply has none.
            emitter.onError(new Throwable(response.optString("code")));
          }
        });

        Timber.d("--> %s %s", "migratePhoneNumber", request.toString());
        socket.emit("migratePhoneNumber", request);

      } catch (final JSONException e) {
        emitter.onError(e);
      }

    });
  }

  @NonNull
  Single<String> verifyPhoneNumber(@Nullable String newPhoneNumber, @NonNull String token) {
    return Single.create(emitter -> {
      final JSONObject request = new JSONObject();
      try {
        // A null number is left out of the request, so only the token is sent.
        if (newPhoneNumber != null) request.put("newPhoneNumber", newPhoneNumber);
        request.put("token", token);

        socket.once("confirmMigratePhoneNumber", args -> {
          MykiSocket.sendAck(args);

          final JSONObject response = (JSONObject) args[0];
          Timber.i("<-- %s %s", "confirmMigratePhoneNumber", response.toString());

          final String status = response.optString("status");
          if (status != null && !status.isEmpty() && status.equalsIgnoreCase("success")) {
            // Realm is opened on the socket callback's thread and closed in finally, so the
            // instance is released even if the transaction throws.
            final Realm db = Realm.getInstance(realmConfiguration);
            try {
              db.executeTransaction(
                realm -> realm.copyToRealm(new LogItem().setType("phone_number_migrated")
                  .setStatus("migrated").setBodyField(newPhoneNumber)));
            } finally {
              db.close();
            }
            emitter.onSuccess("Success");
          } else {
            Timber.e(status);
            // Unlike migrate, the failure message comes from the msg field, while the status is
            // what gets logged.
            emitter.onError(new Throwable(response.optString("msg")));
          }
        });

        Timber.d("--> %s %s", "confirmMigratePhoneNumber", request.toString());
        socket.emit("confirmMigratePhoneNumber", request);

      } catch (final JSONException e) {
        emitter.onError(e);
      }
    });
  }
}
