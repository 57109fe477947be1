/*
 * A static holder whose only proxy method passes the six arguments unchanged to the module's
 * provideUserItemsModel. The method returns whatever the module builds; no null check is made
 * here.
 */
package co.valrifen.android.main.user_items;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * Dagger factory for UserItemsModel; the component calls the module through the proxy.
 */
public final class UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsModelFactory {

  /**
   * The private constructor stops this class from being instantiated; only the static proxy is
   * used.
   */
  private UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsModelFactory() {}

  public static UserItemsModel proxyProvideUserItemsModel(
      UserItemsFragment.UserItemsFragmentModule instance, RealmConfiguration realmConfiguration,
      Realm realm, Socket socket, PreferenceModel preferenceModel, DatabaseModel databaseModel,
      MykiPresenter mykiPresenter) {
    return instance.provideUserItemsModel(realmConfiguration, realm, socket, preferenceModel,
        databaseModel, mykiPresenter);
  }
}
