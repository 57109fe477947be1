/*
 * Lists the accounts of every profile behind a text filter, so the user can pick one to fill into
 * another app. onCreate injects the fragment through a subcomponent built from
 * SearchAccountsFragmentModule. onViewCreated binds the views, binds the presenter, asks it for
 * the data of all profiles and hooks up the search field. Results arrive through setUserAccounts,
 * which builds a native-login adapter and applies the field's text; each later edit filters again
 * and shows either the list or the empty state.
 */
package co.valrifen.android.native_login.search_accounts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.user_items.accounts.AccountsModel;
import co.valrifen.android.main.user_items.accounts.AccountsPresenter;
import co.valrifen.android.main.user_items.accounts.AccountsView;
import co.valrifen.android.main.user_items.accounts.list.AccountsAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches every profile's accounts for the one to fill into another app. A tap on a row fills it,
 * through the adapter's native-login mode, and closes the search.
 */
public class SearchAccountsFragment extends BaseFragment implements AccountsView {

  private static final String QUERY = "co.valrifen.android.query";

  @Inject AccountsPresenter accountsPresenter;
  @Inject MykiImageLoader imageLoader;
  @Inject PreferenceModel preferenceModel;
  @Inject EventBus eventBus;
  @Inject Realm realmUi;

  @Nullable @BindView(R.id.search_accounts_edit_text) EditText searchEditText;
  @Nullable @BindView(R.id.search_accounts_recycler) RecyclerView accountsRecyclerView;
  @Nullable @BindView(R.id.search_accounts_empty_ui) View emptyUiView;

  @Nullable private Unbinder unbinder;
  @Nullable private AccountsAdapter accountsAdapter;

  /**
   * A null query is stored as it is and later shows as an empty field.
   */
  @NonNull
  public static SearchAccountsFragment newInstance(@Nullable final String query) {
    final SearchAccountsFragment fragment = new SearchAccountsFragment();
    final Bundle args = new Bundle();
    args.putString(QUERY, query);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs in onCreate, so the presenter and the Realm are injected before onViewCreated
    // reads them.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new SearchAccountsFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.search_accounts_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view fields stay null until this call, and unbind in onDestroyView sets them to null
    // again.
    unbinder = ButterKnife.bind(this, view);

    accountsRecyclerView.setLayoutManager(
        new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    // Binding comes before loadData, so the presenter has this view to deliver its results to.
    accountsPresenter.bindView(this);
    // The search covers every profile, so no profile is chosen.
    accountsPresenter.loadData((Profile) null);

    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // This fires on every edit, the setText below included; before any results arrive,
        // filterResults returns 0 and changes nothing.
        filterResults(s.toString());
      }
    });

    // Only the first time: a restored field keeps what the user typed.
    if (savedInstanceState == null) {
      final String query = getArguments() == null ? null : getArguments().getString(QUERY);
      // Leading and trailing spaces are dropped: an argument of " Mail " fills the field with
      // "Mail" and filters by that, while a null argument or a missing bundle gives an empty
      // field.
      searchEditText.setText(query == null ? "" : query.trim());
    }
  }

  /**
   * Filters by url, name, username, nickname or tag in every profile; an empty query lists every
   * account that is not archived. Returns the number shown.
   */
  public int filterResults(@Nullable final String query) {
    if (accountsAdapter == null) {
      return 0;
    }
    final int count = accountsAdapter.filterSearchAutofillResults(query);
    // For example, a query that matches no account gives 0 and the empty view, and a query that
    // matches three accounts shows the list.
    if (count == 0) {
      showEmptyUi();
    } else {
      showContentUi(count);
    }
    return count;
  }

  @Override
  public void showEmptyUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      emptyUiView.setVisibility(View.VISIBLE);
      accountsRecyclerView.setVisibility(View.GONE);
    });
  }

  @Override
  public void showContentUi(final int accountCount) {
    // accountCount is not used; the list shows whatever the adapter holds after filtering.
    runOnUiThreadIfFragmentAlive(() -> {
      emptyUiView.setVisibility(View.GONE);
      accountsRecyclerView.setVisibility(View.VISIBLE);
    });
  }

  /**
   * Each delivery replaces the adapter with one over the new results, then reapplies the field's
   * text, so a query typed or set before the results arrived still takes effect.
   */
  @Override
  public void setUserAccounts(@NonNull final RealmResults<UserAccount> userAccounts) {
    // Native-login mode: a tap fills the account into the other app instead of opening it.
    accountsAdapter = new AccountsAdapter(userAccounts, getLayoutInflater(), getContext(),
        imageLoader, realmUi, eventBus, preferenceModel, true, true);
    accountsRecyclerView.setAdapter(accountsAdapter);
    filterResults(searchEditText.getText().toString());
  }

  /**
   * Profile switches made elsewhere don't narrow the search, which covers every profile.
   */
  @Override
  public void setProfile(@Nullable final Profile profile) {
  }

  @Override
  public void onDestroyView() {
    // The presenter is released while the view fields are still bound; unbind clears those fields
    // afterwards.
    accountsPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Module of the fragment's subcomponent; each call builds a new AccountsModel over the UI Realm,
   * or a new AccountsPresenter around the given model.
   */
  @dagger.Module
  public static class SearchAccountsFragmentModule {

    @Provides
    @NonNull
    AccountsModel provideAccountsModel(@NonNull final Realm realmUi) {
      return new AccountsModel(realmUi);
    }

    @Provides
    @NonNull
    AccountsPresenter provideAccountsPresenter(@NonNull final AccountsModel accountsModel,
        @NonNull final AnalyticsModel analyticsModel, @NonNull final EventBus eventBus) {
      return new AccountsPresenter(accountsModel, analyticsModel, eventBus);
    }
  }

  /**
   * Reached through appComponent().plus(module) in onCreate; the bus, Realm and image loader,
   * which this module does not provide, come from the app graph.
   */
  @Subcomponent(modules = SearchAccountsFragmentModule.class)
  public interface SearchAccountsFragmentComponent {

    void inject(@NonNull SearchAccountsFragment fragment);
  }
}
