/*
 * Dagger members injector for the card form fragment, which the platform creates, so its
 * dependencies arrive by field assignment instead of through a constructor. injectMembers takes
 * one value from each of four providers. It first sets the base class's main thread handler
 * through BaseFragment_MembersInjector, then sets the presenter, event bus and preference model
 * fields. The static inject methods each set a single field, so these fields must be visible
 * within the package.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import android.os.Handler;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of AddCreditCardDetailFragment after the platform has created it, the base
 * class's handler first.
 */
public final class AddCreditCardDetailFragment_MembersInjector implements MembersInjector<AddCreditCardDetailFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddCreditCardDetailPresenter> addAccountDetailPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public AddCreditCardDetailFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<AddCreditCardDetailPresenter> addAccountDetailPresenterProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addAccountDetailPresenterProvider = addAccountDetailPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<AddCreditCardDetailFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<AddCreditCardDetailPresenter> addAccountDetailPresenterProvider, Provider<EventBus> eventBusProvider, Provider<PreferenceModel> preferenceModelProvider) {
    return new AddCreditCardDetailFragment_MembersInjector(mainThreadHandlerProvider, addAccountDetailPresenterProvider, eventBusProvider, preferenceModelProvider);
  }

  @Override
  public void injectMembers(AddCreditCardDetailFragment instance) {
    // The base class's field is set first and each provider's get runs in this order, so the
    // fragment's own fields are filled after the handler.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAddAccountDetailPresenter(instance, addAccountDetailPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Writes the field directly, overwriting any presenter the fragment already holds.
   */
  public static void injectAddAccountDetailPresenter(AddCreditCardDetailFragment instance, AddCreditCardDetailPresenter addAccountDetailPresenter) {
    instance.addAccountDetailPresenter = addAccountDetailPresenter;
  }

  public static void injectEventBus(AddCreditCardDetailFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(AddCreditCardDetailFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
