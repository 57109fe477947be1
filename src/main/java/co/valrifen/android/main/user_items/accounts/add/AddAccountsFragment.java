/*
 * Shows the catalogue of accounts that can be added as a three-column grid, with a toolbar search
 * box that filters it. The fragment injects its presenter and image loader in onCreate, binds
 * views and hands itself to the presenter in onViewCreated, then asks for data. Search text,
 * submit and close events go back to the presenter. The presenter answers through the show*
 * callbacks, which switch between the loading, content and error states. onDestroyView detaches
 * the presenter and clears the bound views.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.accounts.add.list.AddAccountsAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class AddAccountsFragment extends BaseFragment implements AddAccountsView {

  @Inject AddAccountsPresenter addAccountsPresenter;
  @Inject MykiImageLoader imageLoader;

  /**
   * Holds the view bindings from onViewCreated so that onDestroyView can clear them.
   */
  @NonNull private Unbinder unbinder;

  @Nullable @BindView(R.id.toolbar) Toolbar toolbar;
  @Nullable @BindView(R.id.progress_bar) View loadingUiView;
  @Nullable @BindView(R.id.content_ui) RecyclerView contentUiRecyclerView;

  private AddAccountsAdapter addAccountsAdapter;

  /**
   * Dagger subcomponent that adds AddAccountsFragmentModule to the app graph so the presenter and
   * model can be supplied to this fragment.
   */
  @Subcomponent(modules = AddAccountsFragmentModule.class)
  public interface AddAccountsFragmentComponent {
    void inject(@NonNull AddAccountsFragment fragment);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before any view exists, so the presenter and image loader are ready
    // when onViewCreated uses them.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new AddAccountsFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.add_accounts_view, container, false);
  }

  @Override
  public void onViewCreated(
      @NonNull final View view,
      @Nullable final Bundle savedInstanceState
  ) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound before the toolbar setup and the RecyclerView calls below, because those
    // read the bound fields.
    unbinder = ButterKnife.bind(this, view);
    setHasOptionsMenu(true);
    setupToolbar(toolbar, true);
    addAccountsAdapter = new AddAccountsAdapter(getActivity().getLayoutInflater(), getContext(), imageLoader);
    // Three items per row.
    contentUiRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    contentUiRecyclerView.setAdapter(addAccountsAdapter);
    // The view is bound before loadData so that the results of the load have a view to report to.
    addAccountsPresenter.bindView(this);
    addAccountsPresenter.loadData();
  }

  @Override
  public void onCreateOptionsMenu(
      @NonNull final Menu menu,
      @NonNull final MenuInflater inflater
  ) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.search_menu, menu);

    final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    final SearchView searchView = (SearchView) searchMenuItem.getActionView();
    searchView.setQueryHint(getString(R.string.search));
    // A very large max width lets the expanded search field take the whole toolbar width.
    searchView.setMaxWidth(100000);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(@NonNull String text) {
        // On submit the search box is collapsed back to its icon, yet the submitted term is still
        // passed to the presenter.
        if (!searchView.isIconified()) {
          searchView.setIconified(true);
        }
        searchMenuItem.collapseActionView();
        addAccountsPresenter.didSearchForTerm(text);

        // Returning false leaves the default SearchView handling of the submit in place.
        return false;
      }

      @Override
      public boolean onQueryTextChange(@NonNull String text) {
        // Every text change, an empty string included, is sent to the presenter, so the grid
        // filters as the user types.
        addAccountsPresenter.didSearchForTerm(text);
        return false;
      }
    });
    // Closing the search reloads the full, unfiltered list instead of keeping the last filter.
    searchView.setOnCloseListener(() -> {
      addAccountsPresenter.loadData();
      return false;
    });

    // expand on open
    new Timer().schedule(new TimerTask() {

      @Override
      public void run() {
        runOnUiThreadIfFragmentAlive(() -> searchView.setIconified(false));
      }
    }, 1000);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
    // The toolbar up button hides the keyboard and then acts like the system back button.
    if (menuItem.getItemId() == android.R.id.home) {
      hideKeyboard();
      getBaseActivity().onBackPressed();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void showLoadingUi() {
    // The presenter is set up with the io and computation schedulers, so these callbacks may
    // arrive off the main thread; every view change is therefore posted through
    // runOnUiThreadIfFragmentAlive.
    runOnUiThreadIfFragmentAlive(() -> {
      loadingUiView.setVisibility(View.VISIBLE);
      contentUiRecyclerView.setVisibility(View.GONE);
    });
  }

  @Override
  public void showErrorUi(@NonNull Throwable e) {
    // An error hides both the spinner and the grid.
    runOnUiThreadIfFragmentAlive(() -> {
      loadingUiView.setVisibility(View.GONE);
      contentUiRecyclerView.setVisibility(View.GONE);
    });
  }

  @Override
  public void showContentUi(@NonNull final List<AddAccountItem> addAccountItems) {
    runOnUiThreadIfFragmentAlive(() -> {
      // The adapter is created in onViewCreated, so a result delivered before then is not applied.
      if (addAccountsAdapter != null) {
        addAccountsAdapter.setData(addAccountItems);
      }

      loadingUiView.setVisibility(View.GONE);
      contentUiRecyclerView.setVisibility(View.VISIBLE);
    });
  }

  @Override
  public void showFilteredContentUi(@NonNull final List<AddAccountItem> addAccountItems) {
    // A filtered result only swaps the adapter data and leaves visibility as it was, unlike
    // showContentUi.
    runOnUiThreadIfFragmentAlive(() -> {
      if (addAccountsAdapter != null) {
        addAccountsAdapter.setData(addAccountItems);
      }
    });
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached first, so no callback reaches the views after the unbinder has
    // cleared them.
    addAccountsPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @dagger.Module
  public static class AddAccountsFragmentModule {

    @Provides
    @NonNull
    public AddAccountsModel provideAddAccountsModel() {
      return new AddAccountsModel();
    }

    @Provides
    @NonNull
    AddAccountsPresenter provideAddAccountsPresenter(
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final AddAccountsModel addAccountsModel,
        @NonNull final AnalyticsModel analyticsModel
    ) {
      return new AddAccountsPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          asyncJobsObserver,
          addAccountsModel,
          analyticsModel
      );
    }
  }
}
