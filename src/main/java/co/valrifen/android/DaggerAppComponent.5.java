package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailModelFactory;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailPresenterFactory;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.detail.info.IdCardInfoFragment;
import co.valrifen.android.main.user_items.idcards.detail.info.IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoModelFactory;
import co.valrifen.android.main.user_items.idcards.detail.info.IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoPresenterFactory;
import co.valrifen.android.main.user_items.idcards.detail.info.IdCardInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.detail.settings.IdCardSettingsFragment;
import co.valrifen.android.main.user_items.idcards.detail.settings.IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsModelFactory;
import co.valrifen.android.main.user_items.idcards.detail.settings.IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsPresenterFactory;
import co.valrifen.android.main.user_items.idcards.detail.settings.IdCardSettingsFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardModelFactory;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardPresenterFactory;
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.detail.sharing.IdCardSharingFragment;
import co.valrifen.android.main.user_items.idcards.detail.sharing.IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingModelFactory;
import co.valrifen.android.main.user_items.idcards.detail.sharing.IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingPresenterFactory;
import co.valrifen.android.main.user_items.idcards.detail.sharing.IdCardSharingFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment_IdentitiesFragmentModule_ProvideIdCardsModelFactory;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment_IdentitiesFragmentModule_ProvideIdentitiesPresenterFactory;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Application-level component. Each subcomponent below is a non-static inner class, so it reads
 * the provider fields of this instance. Those fields must be assigned before any inject method
 * runs, or the first get() throws NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {

  private final class AddIdCardFragmentComponentImpl implements AddIdCardFragment.AddIdCardFragmentComponent {
    private final AddIdCardFragment.AddIdCardFragmentModule addIdCardFragmentModule;

    private AddIdCardFragmentComponentImpl(AddIdCardFragment.AddIdCardFragmentModule module) {
      // A null module throws NullPointerException here, when the subcomponent is created, rather
      // than later during injection.
      this.addIdCardFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(AddIdCardFragment fragment) {
      injectAddIdCardFragment(fragment);
    }
  }

  private final class IdCardDetailFragmentComponentImpl implements IdCardDetailFragment.IdCardDetailFragmentComponent {
    private final IdCardDetailFragment.IdCardDetailFragmentModule idCardDetailFragmentModule;

    private IdCardDetailFragmentComponentImpl(IdCardDetailFragment.IdCardDetailFragmentModule module) {
      // A null module is rejected on creation; the injection method below passes this module to
      // both the model and presenter factories.
      this.idCardDetailFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(IdCardDetailFragment fragment) {
      injectIdCardDetailFragment(fragment);
    }

    /**
     * Returns the same instance so a caller may chain; inject() ignores the result.
     */
    @CanIgnoreReturnValue
    private IdCardDetailFragment injectIdCardDetailFragment(IdCardDetailFragment instance) {
      // Members declared on the base fragment are set first, before the subclass's presenter is
      // built.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // Java evaluates arguments left to right, so the detail model's null check runs before the
      // presenter factory is called. A null from either module method throws NullPointerException
      // with this message. The presenter field then stays unset, while the handler set just above
      // is already in place, so the fragment is left half-filled.
      IdCardDetailFragment_MembersInjector.injectIdCardDetailPresenter(instance, Preconditions.checkNotNull(IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailPresenterFactory.proxyProvideIdCardDetailPresenter(idCardDetailFragmentModule, provideEventBusProvider.get(), Preconditions.checkNotNull(IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailModelFactory.proxyProvideIdCardDetailModel(idCardDetailFragmentModule, provideSocketProvider.get(), provideRealmConfigurationProvider.get(), provideRealmProvider.get(), providesPreferenceModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideShareModelProvider.get(), providesPreferenceModelProvider.get(), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideMykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      IdCardDetailFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      IdCardDetailFragment_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
      IdCardDetailFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class IdCardDetailInfoFragmentComponentImpl implements IdCardInfoFragment.IdCardDetailInfoFragmentComponent {
    private final IdCardInfoFragment.IdCardDetailInfoFragmentModule idCardDetailInfoFragmentModule;

    private IdCardDetailInfoFragmentComponentImpl(IdCardInfoFragment.IdCardDetailInfoFragmentModule module) {
      // A null module is rejected on creation; both info factories below receive this module.
      this.idCardDetailInfoFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(IdCardInfoFragment fragment) {
      injectIdCardInfoFragment(fragment);
    }

    @CanIgnoreReturnValue
    private IdCardInfoFragment injectIdCardInfoFragment(IdCardInfoFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The DatabaseModel provider is read twice, once for the info model and once for the
      // presenter. Whether the two calls give one instance depends on how that provider is bound.
      IdCardInfoFragment_MembersInjector.injectIdCardInfoPresenter(instance, Preconditions.checkNotNull(IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoPresenterFactory.proxyProvideIdCardDetailInfoPresenter(idCardDetailInfoFragmentModule, provideAnalyticsModelProvider.get(), Preconditions.checkNotNull(IdCardInfoFragment_IdCardDetailInfoFragmentModule_ProvideIdCardDetailInfoModelFactory.proxyProvideIdCardDetailInfoModel(idCardDetailInfoFragmentModule, provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideDatabaseModelProvider.get(), provideMykiPresenterProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      IdCardInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class IdCardSettingsFragmentComponentImpl implements IdCardSettingsFragment.IdCardSettingsFragmentComponent {
    private final IdCardSettingsFragment.IdCardSettingsFragmentModule idCardSettingsFragmentModule;

    private IdCardSettingsFragmentComponentImpl(IdCardSettingsFragment.IdCardSettingsFragmentModule module) {
      // A null module is rejected on creation; both settings factories below receive this module.
      this.idCardSettingsFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(IdCardSettingsFragment fragment) {
      injectIdCardSettingsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private IdCardSettingsFragment injectIdCardSettingsFragment(IdCardSettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The settings model gets the socket, Realm config, Realm and DatabaseModel. The presenter
      // gets the EventBus, jobs observer, analytics, preferences and MykiPresenter itself. A null
      // from either module method fails here, before the image loader and EventBus are set.
      IdCardSettingsFragment_MembersInjector.injectIdCardSettingsPresenter(instance, Preconditions.checkNotNull(IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsPresenterFactory.proxyProvideIdCardSettingsPresenter(idCardSettingsFragmentModule, provideEventBusProvider.get(), Preconditions.checkNotNull(IdCardSettingsFragment_IdCardSettingsFragmentModule_ProvideIdCardSettingsModelFactory.proxyProvideIdCardSettingsModel(idCardSettingsFragmentModule, provideSocketProvider.get(), provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), providesPreferenceModelProvider.get(), provideMykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      IdCardSettingsFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      IdCardSettingsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class IdCardSharingFragmentComponentImpl implements IdCardSharingFragment.IdCardSharingFragmentComponent {
    private final IdCardSharingFragment.IdCardSharingFragmentModule idCardSharingFragmentModule;

    private IdCardSharingFragmentComponentImpl(IdCardSharingFragment.IdCardSharingFragmentModule module) {
      // A null module is rejected on creation; both sharing factories below receive this module.
      this.idCardSharingFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(IdCardSharingFragment fragment) {
      injectIdCardSharingFragment(fragment);
    }

    @CanIgnoreReturnValue
    private IdCardSharingFragment injectIdCardSharingFragment(IdCardSharingFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // This presenter needs only analytics and a model built from the Realm. If either module
      // method returns null, this line throws and the fragment keeps neither an image loader nor
      // an EventBus.
      IdCardSharingFragment_MembersInjector.injectIdCardSharingPresenter(instance, Preconditions.checkNotNull(IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingPresenterFactory.proxyProvideIdCardDetailSharingPresenter(idCardSharingFragmentModule, provideAnalyticsModelProvider.get(), Preconditions.checkNotNull(IdCardSharingFragment_IdCardSharingFragmentModule_ProvideIdCardDetailSharingModelFactory.proxyProvideIdCardDetailSharingModel(idCardSharingFragmentModule, provideRealmProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      IdCardSharingFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      IdCardSharingFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class EditIdCardFragmentComponentImpl implements EditIdCardFragment.EditIdCardFragmentComponent {
    private final EditIdCardFragment.EditIdCardFragmentModule editIdCardFragmentModule;

    private EditIdCardFragmentComponentImpl(EditIdCardFragment.EditIdCardFragmentModule module) {
      // A null module is rejected on creation; both edit factories below receive this module.
      this.editIdCardFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(EditIdCardFragment fragment) {
      injectEditIdCardFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EditIdCardFragment injectEditIdCardFragment(EditIdCardFragment instance) {
      // Base-class members first, then the presenter, then the remaining fields, so a failed
      // presenter leaves only the handler set.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The edit model gets only the Realm config, Realm and DatabaseModel. The socket and
      // EventBus go straight to the presenter, so the model cannot reach them.
      EditIdCardFragment_MembersInjector.injectEditIdCardPresenter(instance, Preconditions.checkNotNull(EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardPresenterFactory.proxyProvideEditIdCardPresenter(editIdCardFragmentModule, Preconditions.checkNotNull(EditIdCardFragment_EditIdCardFragmentModule_ProvideEditIdCardModelFactory.proxyProvideEditIdCardModel(editIdCardFragmentModule, provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideSocketProvider.get(), provideEventBusProvider.get(), providesPreferenceModelProvider.get(), provideMykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      EditIdCardFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      EditIdCardFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      EditIdCardFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }
  }

  private final class IdentitiesFragmentComponentImpl implements IdentitiesFragment.IdentitiesFragmentComponent {
    private final IdentitiesFragment.IdentitiesFragmentModule identitiesFragmentModule;

    private IdentitiesFragmentComponentImpl(IdentitiesFragment.IdentitiesFragmentModule module) {
      // A null module is rejected on creation; both identities factories below receive this
      // module.
      this.identitiesFragmentModule = Preconditions.checkNotNull(module);
    }

    @Override
    public void inject(IdentitiesFragment fragment) {
      injectIdentitiesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private IdentitiesFragment injectIdentitiesFragment(IdentitiesFragment instance) {
      // Base-class handler first, then the presenter; the fields after it are set only if the
      // presenter was built.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The IdCards model is built from the Realm alone and must be non-null before the presenter
      // factory runs.
      IdentitiesFragment_MembersInjector.injectIdentitiesPresenter(instance, Preconditions.checkNotNull(IdentitiesFragment_IdentitiesFragmentModule_ProvideIdentitiesPresenterFactory.proxyProvideIdentitiesPresenter(identitiesFragmentModule, Preconditions.checkNotNull(IdentitiesFragment_IdentitiesFragmentModule_ProvideIdCardsModelFactory.proxyProvideIdCardsModel(identitiesFragmentModule, provideRealmProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      IdentitiesFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      IdentitiesFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      IdentitiesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // The fragment's own Realm comes from a separate get() on the provider used for the model
      // above. Whether the two are one instance depends on that binding.
      IdentitiesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }
}
