/*
 * This vault page hosts five item tabs in a ViewPager linked to a TabLayout. onCreate injects the
 * page through a subcomponent built on UserItemsFragmentModule. onViewCreated installs a
 * FragmentStatePagerAdapter on the child fragment manager, takes the tab titles from TITLES and
 * binds the presenter. onDestroyView unbinds it. The module builds the UserItemsModel and the
 * UserItemsPresenter that is injected here.
 */
package co.valrifen.android.main.user_items;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.user_items.accounts.AccountsFragment;
import co.valrifen.android.main.user_items.credit_cards.CreditCardsFragment;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment;
import co.valrifen.android.main.user_items.idcards.IdCardsFragment;
import co.valrifen.android.main.user_items.twofa.TwofaFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The vault page of the home screen: the item lists, one tab each.
 */
public class UserItemsFragment extends BaseFragment implements UserItemsView {

  /**
   * The order must match the switch in getItem: index 2 is ID cards in both. getCount uses
   * TITLES.length, so adding a tab means changing both.
   */
  @StringRes
  private static final int[] TITLES = {R.string.user_items_accounts,
      R.string.user_items_credit_cards, R.string.user_items_id_cards,
      R.string.user_items_identities, R.string.user_items_twofa};

  @Inject UserItemsPresenter userItemsPresenter;
  @Inject PreferenceModel preferenceModel;
  @Inject MykiImageLoader imageLoader;
  @Inject EventBus eventBus;
  @Inject Realm realmUi;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before onViewCreated, which needs userItemsPresenter.
    MykiApp.get(getContext()).appComponent().plus(new UserItemsFragmentModule()).inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.user_items_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ViewPager pager = view.findViewById(R.id.user_items_pager);
    // The child fragment manager makes the tab fragments children of this one; the state adapter
    // may destroy off-screen tabs and create them again through getItem.
    pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        switch (position) {
          case 0: return new AccountsFragment();
          case 1: return new CreditCardsFragment();
          case 2: return new IdCardsFragment();
          case 3: return new IdentitiesFragment();
          // default covers position 4, the last of the five pages that getCount allows.
          default: return new TwofaFragment();
        }
      }

      @Override
      public int getCount() {
        return TITLES.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        // The ViewPager only asks for positions below getCount, so the index always falls within
        // TITLES.
        return getString(TITLES[position]);
      }
    });
    ((TabLayout) view.findViewById(R.id.user_items_tabs)).setupWithViewPager(pager);
    // The presenter is bound only once the pager and tabs exist.
    userItemsPresenter.bindView(this);
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound before the view is destroyed, so it stops reaching a dead view.
    userItemsPresenter.unbindView(this);
    super.onDestroyView();
  }

  @dagger.Module
  public static class UserItemsFragmentModule {

    @Provides
    @NonNull
    UserItemsModel provideUserItemsModel(@NonNull RealmConfiguration realmConfiguration,
        @NonNull Realm realm, @NonNull Socket socket, @NonNull PreferenceModel preferenceModel,
        @NonNull DatabaseModel databaseModel, @NonNull MykiPresenter mykiPresenter) {
      return new UserItemsModel(realmConfiguration, realm, socket, preferenceModel, databaseModel,
          mykiPresenter);
    }

    @Provides
    @NonNull
    UserItemsPresenter provideUserItemsPresenter(@NonNull EventBus eventBus,
        @NonNull UserItemsModel userItemsModel, @NonNull AsyncJobsObserver asyncJobsObserver,
        @NonNull AnalyticsModel analyticsModel, @NonNull PreferenceModel preferenceModel,
        @NonNull MykiPresenter mykiPresenter) {
      // The presenter receives the model built by the method above, plus the shared app-level
      // objects.
      return new UserItemsPresenter(eventBus, userItemsModel, asyncJobsObserver, analyticsModel,
          preferenceModel, mykiPresenter);
    }
  }

  @Subcomponent(modules = UserItemsFragmentModule.class)
  public interface UserItemsFragmentComponent {
    void inject(@NonNull UserItemsFragment userItemsFragment);
  }
}
