/*
 * Deletes the current account by clearing local storage first and then asking the server over the
 * socket to close the account. Once the request is sent, the connection is dropped.
 */
package co.valrifen.android.main.profile.settings;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.reactivex.Completable;
import io.socket.client.Socket;

import org.json.JSONObject;

import timber.log.Timber;

public class SettingsModel {

    @NonNull
    private final Socket socket;

    @NonNull
    private final PreferenceModel preferenceModel;

    @NonNull
    private final DatabaseModel databaseModel;

    SettingsModel(@NonNull final Socket socket, @NonNull final PreferenceModel preferenceModel, @NonNull final DatabaseModel databaseModel) {
        this.socket = socket;
        this.preferenceModel = preferenceModel;
        this.databaseModel = databaseModel;
    }

    @NonNull
    Completable deleteAccount() {
        // Nothing runs until the Completable is subscribed, so the caller chooses the thread. An
        // exception thrown inside is delivered as an error instead of completion.
        return Completable.create(emitter -> {
            databaseModel.wipeAllData();
            preferenceModel.wipeAllData();

            JSONObject object = new JSONObject();
            Timber.d("--> %s %s", "closeMykiAccount", object.toString());
            // The payload is an empty JSON object. The emit does not wait for a server reply, so
            // completion means the request was sent, not confirmed.
            socket.emit("closeMykiAccount", object);
            socket.disconnect();
            emitter.onComplete();
        });
    }
}
