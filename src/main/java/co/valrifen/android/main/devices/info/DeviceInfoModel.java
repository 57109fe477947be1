package co.valrifen.android.main.devices.info;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Peripheral;

import io.reactivex.Completable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads and changes one paired peripheral (browser extension or desktop app): its name, whether
 * the phone backs up to it and whether it is trusted. A new name goes to the server too, which
 * keeps the names of the peripherals; disconnecting removes the peripheral on the server and here.
 */
public class DeviceInfoModel {

    /**
     * The colours a peripheral is shown with when none is stored, picked by its identifier.
     */
    private static final String[] COLORS = {
            "#2E7DF6", "#43A047", "#FB8C00", "#8E24AA", "#E53935", "#00ACC1", "#F4511E", "#3949AB"};

    @NonNull private final Socket socket;
    @NonNull private final Realm realmUi;
    @NonNull private final RealmConfiguration realmConfiguration;
    @NonNull private final EventBus eventBus;

    DeviceInfoModel(@NonNull final Socket socket,
                    @NonNull final Realm realmUi,
                    @NonNull final RealmConfiguration realmConfiguration,
                    @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmUi = realmUi;
        this.realmConfiguration = realmConfiguration;
        this.eventBus = eventBus;
    }

    /**
     * The colour of the peripheral as "#RRGGBB": the stored one when it is a colour, otherwise one
     * of a fixed set chosen by the identifier, so a peripheral keeps its colour everywhere.
     */
    @NonNull
    public static String colorOf(@NonNull final Peripheral peripheral) {
        final String color = peripheral.getColor();
        if (color != null && !color.isEmpty()) {
            try {
                // Called only to check the value. Any string Color.parseColor rejects falls
                // through to the derived colour.
                Color.parseColor(color);
                return color;
            } catch (IllegalArgumentException e) {
                Timber.w("Peripheral %s has no valid colour: %s", peripheral.getIdentifier(), color);
            }
        }
        // The remainder is taken before abs, so it lies in -7..7 and Integer.MIN_VALUE never
        // reaches abs. For example, a remainder of -3 picks COLORS[3].
        return COLORS[Math.abs(peripheral.getIdentifier().hashCode() % COLORS.length)];
    }

    /**
     * A detached copy of the peripheral holding the auth key, with its colour filled in; null when
     * there is none. Reads the UI Realm, so it runs on the UI thread.
     */
    @Nullable
    Peripheral getPeripheral(@NonNull final String authKi) {
        // If several rows share the auth key, only the first is used.
        final Peripheral stored = realmUi.where(Peripheral.class).equalTo("authKi", authKi).findFirst();
        if (stored == null) {
            return null;
        }
        // The detached copy can take a colour without a write transaction, and that colour is
        // never stored.
        final Peripheral peripheral = realmUi.copyFromRealm(stored);
        peripheral.setColor(colorOf(peripheral));
        return peripheral;
    }

    /**
     * Stores the new name and tells the server, which sends the list of peripherals back.
     */
    @NonNull
    Completable changeNickname(@NonNull final String nickname, @NonNull final String authKi) {
        return Completable.create(emitter -> {
            // The local name is written before the request is built, so it stays changed even when
            // building the request fails.
            update(authKi, peripheral -> peripheral.setNickname(nickname));
            final JSONObject request = new JSONObject();
            try {
                request.put("authKi", authKi);
                request.put("name", nickname);
            } catch (JSONException e) {
                emitter.onError(e);
                return;
            }
            Timber.d("--> %s %s", MykiSocket.EVENT_REFRESH_PERIPHERAL_DATA, request);
            // Emitting does not wait for a reply. Completing only means the event was handed to
            // the socket.
            socket.emit(MykiSocket.EVENT_REFRESH_PERIPHERAL_DATA, request);
            emitter.onComplete();
        });
    }

    /**
     * Turns backing up to the peripheral on, or off when it is on.
     */
    @NonNull
    Completable toggleSecureBackup(@NonNull final String identifier) {
        return Completable.fromAction(() -> updateByIdentifier(identifier,
                peripheral -> peripheral.setBackupEnabled(!peripheral.isBackupEnabled())));
    }

    /**
     * Marks the peripheral as trusted, or no longer trusted.
     */
    @NonNull
    Completable toggleTrusted(@NonNull final String identifier) {
        return Completable.fromAction(() -> updateByIdentifier(identifier,
                peripheral -> peripheral.setTrusted(!peripheral.isTrusted())));
    }

    /**
     * Removes the peripheral's access on the server and forgets it here.
     */
    @NonNull
    Completable deAuthExtension(@NonNull final String authKi) {
        return Completable.create(emitter -> {
            final JSONObject request = new JSONObject();
            try {
                // This event takes the key as "ki", not "authKi".
                request.put("ki", authKi);
            } catch (JSONException e) {
                emitter.onError(e);
                return;
            }
            Timber.d("--> %s %s", MykiSocket.EVENT_DEAUTH_PERIPHERALS, request);
            // The server is told first. The local rows are deleted whatever the server answers.
            socket.emit(MykiSocket.EVENT_DEAUTH_PERIPHERALS, request);
            // The instance is opened and closed on the thread this runs on, because Realm
            // instances are tied to the thread that opened them.
            final Realm realm = Realm.getInstance(realmConfiguration);
            try {
                realm.executeTransaction(r -> r.where(Peripheral.class).equalTo("authKi", authKi)
                        .findAll().deleteAllFromRealm());
            } finally {
                realm.close();
            }
            emitter.onComplete();
        });
    }

    /**
     * Applied inside a write transaction to a managed peripheral, so its setters write straight to
     * the database.
     */
    private interface Change {
        void apply(@NonNull Peripheral peripheral);
    }

    /**
     * A missing peripheral is skipped silently, and the caller's Completable still completes.
     */
    private void update(@NonNull final String authKi, @NonNull final Change change) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final Peripheral peripheral = r.where(Peripheral.class).equalTo("authKi", authKi).findFirst();
                if (peripheral != null) {
                    change.apply(peripheral);
                }
            });
        } finally {
            realm.close();
        }
    }

    private void updateByIdentifier(@NonNull final String identifier, @NonNull final Change change) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // Reading and flipping the flag inside one transaction keeps a toggle from working on
            // a stale value.
            realm.executeTransaction(r -> {
                final Peripheral peripheral =
                        r.where(Peripheral.class).equalTo("identifier", identifier).findFirst();
                if (peripheral != null) {
                    change.apply(peripheral);
                }
            });
        } finally {
            realm.close();
        }
    }
}
