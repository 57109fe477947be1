/*
 * Gives the devices screen its data about peripherals through a socket and a Realm database. Reads
 * of connected peripherals use the UI Realm and return live results, while a single lookup by key
 * opens its own Realm from the configuration and returns a detached copy. The two remote actions
 * are wrapped as RxJava sources, so nothing is sent until they are subscribed.
 */
package co.valrifen.android.main.devices;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Peripheral;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DevicesModel {

  @NonNull private final Socket socket;
  /**
   * Realm used only from getConnectedPeripherals, which is marked for the UI thread.
   */
  @NonNull private final Realm realmUi;
  /**
   * Used to open a short-lived Realm for lookups made from threads other than the UI thread.
   */
  @NonNull private final RealmConfiguration realmConfiguration;

  DevicesModel(
      @NonNull final Socket socket,
      @NonNull final Realm realmUi,
      @NonNull final RealmConfiguration realmConfiguration) {
    this.socket = socket;
    this.realmUi = realmUi;
    this.realmConfiguration = realmConfiguration;
  }

  /**
   * Sends a "peripherals" request with an empty JSON body, then returns the local query at once
   * without waiting for any reply.
   */
  @UiThread
  @NonNull
  RealmResults<Peripheral> getConnectedPeripherals() {
    Timber.d("--> %s", "peripherals");
    socket.emit("peripherals", new JSONObject());
    // Keeps peripherals that have an authKi and a lastConnectedDate above 0, newest connection
    // first; the results stay live and update as the Realm changes.
    return realmUi
        .where(Peripheral.class)
        .isNotNull("authKi")
        .greaterThan("lastConnectedDate", 0)
        .sort("lastConnectedDate", Sort.DESCENDING)
        .findAll();
  }

  /**
   * Returns a copy taken out of Realm, or null when no peripheral has this authKi.
   */
  @Nullable
  Peripheral getPeripheralByAuthKi(@NonNull final String ki) {
    // Opens its own instance so the method can run off the UI thread, since Realm instances are
    // bound to the thread that opened them.
    final Realm realm = Realm.getInstance(realmConfiguration);
    final Peripheral peripheral =
        realm.where(Peripheral.class).equalTo("authKi", ki).findFirst();
    // copyFromRealm detaches the object so it stays readable after the instance is closed.
    final Peripheral unmanaged = peripheral != null ? realm.copyFromRealm(peripheral) : null;
    realm.close();
    return unmanaged;
  }

  /**
   * Sends a "colorId" request with authKi and color and succeeds with the reply's status string;
   * the Single ends only when a colorId event arrives.
   */
  @NonNull
  Single<String> triggerExtensionNotifier(final String ki, final String color) {
    return Single.create(
        emitter -> {
          final JSONObject request;
          try {
            request = new JSONObject();
            request.put("authKi", ki);
            request.put("color", color);
            // The once listener is registered before the emit, so a fast reply cannot arrive
            // before anyone is listening, and the listener removes itself after the first event.
            socket
                .once(
                    "colorId",
                    args -> {
                      // Acknowledges the event before reading it; args[0] must be a JSONObject or
                      // the cast throws.
                      MykiSocket.sendAck(args);
                      final JSONObject result = (JSONObject) args[0];
                      Timber.i("<-- %s %s", "colorId", result.toString());
                      final String status = result.optString("status");
                      if (status != null) {
                        Timber.d(status);
                        emitter.onSuccess(status);
                      }
                    });
            Timber.d("--> %s %s", "colorId", request.toString());
            socket.emit("colorId", request);
          } catch (JSONException e) {
            emitter.onError(e);
          }
        });
  }

  /**
   * Sends "deauthPeripherals" with the key under "ki" and completes as soon as the emit returns,
   * without waiting for a server reply.
   */
  @NonNull
  Completable deAuthExtension(@NonNull final String ki) {
    return Completable.create(
        emitter -> {
          try {
            final JSONObject request = new JSONObject();
            request.put("ki", ki);
            Timber.d("--> %s %s", "deauthPeripherals", request.toString());
            socket.emit("deauthPeripherals", request);
            // Completion means only that the request was sent; a JSONException while building it
            // becomes an error instead.
            emitter.onComplete();
          } catch (JSONException e) {
            emitter.onError(e);
          }
        });
  }
}
