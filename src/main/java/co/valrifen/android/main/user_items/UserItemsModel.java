/*
 * Holds everything the vault page's data side needs: a Realm configuration, the UI Realm, a
 * socket, preferences, the database model and the app presenter. The constructor sets each one
 * once into a final field, so every collaborator is fixed for the model's whole life.
 */
package co.valrifen.android.main.user_items;

import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * Data side of the vault page.
 */
public class UserItemsModel {

  private final RealmConfiguration realmConfiguration;
  private final Realm realmUi;
  private final Socket socket;
  private final PreferenceModel preferenceModel;
  private final DatabaseModel databaseModel;
  private final MykiPresenter mykiPresenter;

  /**
   * All six arguments are marked non-null and are stored as given, without any checks.
   */
  public UserItemsModel(@NonNull RealmConfiguration realmConfiguration, @NonNull Realm realmUi,
      @NonNull Socket socket, @NonNull PreferenceModel preferenceModel,
      @NonNull DatabaseModel databaseModel, @NonNull MykiPresenter mykiPresenter) {
    this.realmConfiguration = realmConfiguration;
    this.realmUi = realmUi;
    this.socket = socket;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.mykiPresenter = mykiPresenter;
  }

}
