/*
 * Wires the app's object graph, with one nested component per fragment that fills that fragment's
 * fields from providers held by the enclosing component. The shown nested component reads the
 * main-thread handler, async-job observer, analytics model and preference model from the outer
 * instance, builds the PIN-setup presenter through its module, and then assigns everything to a
 * fragment the caller already created.
 */
package co.valrifen.android;
import static dagger.internal.Preconditions.checkNotNull;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideScanQRModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.devices.DevicesFragment;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory;
import co.valrifen.android.main.devices.DevicesFragment_MembersInjector;
import co.valrifen.android.main.profile.ProfileFragment;
import co.valrifen.android.main.profile.ProfileFragment_MembersInjector;
import co.valrifen.android.main.profile.ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory;
import co.valrifen.android.main.profile.ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment_MembersInjector;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment_SetupPinCodeFragmentModule_ProvideAccountsPresenterFactory;
import co.valrifen.android.main.sharing_center.SharingCenterFragment;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_MembersInjector;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_MembersInjector;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory;
import co.valrifen.android.main.user_items.UserItemsFragment;
import co.valrifen.android.main.user_items.UserItemsFragment_MembersInjector;
import co.valrifen.android.main.user_items.UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsModelFactory;
import co.valrifen.android.main.user_items.UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app-level providers that nested fragment components reach through
 * DaggerAppComponent.this, so each nested component works only while tied to an instance of this
 * class.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Inner (non-static) class, so it can reach the enclosing component's providers; it adds only
   * the PIN-setup module on top of them.
   */
  private final class SetupPinCodeFragmentComponentImpl
      implements SetupPinCodeFragment.SetupPinCodeFragmentComponent {
    /**
     * Passed to the presenter factory as the receiver of the module's provide method, so the
     * presenter comes from this module's code.
     */
    private final SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule;

    /**
     * Fills the given fragment in place and returns that same object, which callers may drop
     * because the fragment they passed in is already filled.
     */
    @CanIgnoreReturnValue
    private SetupPinCodeFragment injectSetupPinCodeFragment(SetupPinCodeFragment instance) {
      // The base-class member is set before the fragment's own members, so base fields are filled
      // first.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The presenter gets the observer, analytics model and preference model from the outer
      // providers. If the module returns null, checkNotNull throws a NullPointerException with the
      // quoted message instead of storing null in the fragment.
      SetupPinCodeFragment_MembersInjector.injectSetupPinCodePresenter(
          instance,
          checkNotNull(
              SetupPinCodeFragment_SetupPinCodeFragmentModule_ProvideAccountsPresenterFactory.proxyProvideAccountsPresenter(
                  setupPinCodeFragmentModule,
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Reads the preference provider a second time. Whether this is the same object the presenter
      // received depends on how that provider is scoped.
      SetupPinCodeFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      // No copy is made; this is the argument object with its fields now set.
      return instance;
    }
  }
}
