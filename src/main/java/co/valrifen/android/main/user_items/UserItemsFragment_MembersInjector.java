/*
 * These static setters let the component fill each injected field of the vault page, one per
 * field. Each setter writes the package-private field directly.
 */
package co.valrifen.android.main.user_items;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Static setters the component uses to inject the vault page's fields.
 */
public final class UserItemsFragment_MembersInjector {

  /**
   * The private constructor stops this static-only holder from being instantiated.
   */
  private UserItemsFragment_MembersInjector() {}

  public static void injectUserItemsPresenter(UserItemsFragment instance,
      UserItemsPresenter userItemsPresenter) {
    instance.userItemsPresenter = userItemsPresenter;
  }

  public static void injectPreferenceModel(UserItemsFragment instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectImageLoader(UserItemsFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(UserItemsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRealmUi(UserItemsFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
