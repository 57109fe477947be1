/*
 * Shows the ID cards page and hosts its presenter. onCreate injects dependencies through a
 * subcomponent built from IdCardsFragmentModule. onViewCreated binds the views, ties the floating
 * add button to scrolling, binds the presenter and asks it to load cards for the stored profile
 * choice. The presenter answers through setUserIdCards, which installs a new IdCardsAdapter. The
 * public search, selection and editing methods forward to the current adapter when one exists, and
 * the selection and edit state are also kept in fields so the next adapter starts the same way.
 * onDestroyView unbinds the presenter and then the views.
 */
package co.valrifen.android.main.user_items.idcards;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.idcards.list.IdCardsAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The ID card page of the vault: the cards of the selected profile (or the archived ones), with a
 * search filter and the multi-select edit mode of the adapter.
 */
public class IdCardsFragment extends BaseFragment implements IdCardsView {

  @Inject
  IdCardsPresenter idCardPresenter;

  @Inject
  PreferenceModel preferenceModel;

  @Inject
  MykiImageLoader imageLoader;

  @Inject
  EventBus eventBus;

  /**
   * The UI thread's Realm, used here for the profile lookup and passed to every adapter.
   */
  @Inject
  Realm realmUi;

  /**
   * These views are bound only between onViewCreated and onDestroyView; the show methods
   * dereference them without a check.
   */
  @Nullable
  @BindView(R.id.id_cards_empty_ui)
  View emptyUiView;

  @Nullable
  @BindView(R.id.id_cards_content_ui)
  View contentUiView;

  @Nullable
  @BindView(R.id.id_cards_number_of_cards_text_view)
  TextView numberOfIdsTextView;

  @Nullable
  @BindView(R.id.id_cards_content_recycler)
  RecyclerView contentUiRecyclerView;

  @Nullable
  private Unbinder unbinder;

  @Nullable
  private IdCardsAdapter idCardsAdapter;

  /**
   * Kept by reference and handed to every adapter created, so a selection survives a reload.
   */
  @NonNull
  private Set<String> selectedIdCards = new HashSet<>();

  /**
   * Edit-mode flag passed to each new adapter; isEditing sets it and clearSelection clears it.
   */
  private boolean isEditing;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before onViewCreated uses the presenter and the preference model.
    MykiApp.get(getContext()).appComponent().plus(new IdCardsFragmentModule()).inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.user_id_cards_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View fragmentView,
      @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(fragmentView, savedInstanceState);
    unbinder = ButterKnife.bind(this, fragmentView);

    contentUiRecyclerView.setLayoutManager(
        new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    contentUiRecyclerView.setHasFixedSize(true);

    if (getBaseActivity() instanceof MainActivity) {
      final FloatingActionButton fab = ((MainActivity) getBaseActivity()).getFab();
      if (fab != null) {
        // The add button gets out of the way while the list scrolls and comes back when it stops.
        contentUiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            // dy is nonzero only when the content actually moved, so a layout pass without
            // movement leaves the button alone.
            if (dy != 0 && fab.isShown()) {
              fab.hide();
            }
          }

          @Override
          public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
              // The button is shown on every idle state, whether or not it was hidden.
              fab.show();
            }
            super.onScrollStateChanged(recyclerView, newState);
          }
        });
      }
    }

    // The presenter is bound before loading so the first setUserIdCards call reaches this view.
    idCardPresenter.bindView(this);

    // The stored uuid "archived" selects the archived cards; an empty uuid means no profile.
    final String selectedProfileUuid = preferenceModel.getSelectedProfileUuid();
    if ("archived".equals(selectedProfileUuid)) {
      idCardPresenter.loadData(true);
    } else {
      // A uuid that matches no active profile, for example an archived or deleted one, also yields
      // null, so the presenter gets null just as when no profile is chosen.
      final Profile selectedProfile = selectedProfileUuid.isEmpty() ? null
          : realmUi.where(Profile.class)
              .equalTo("archived", false)
              .and()
              .equalTo("uuid", selectedProfileUuid)
              .findFirst();
      idCardPresenter.loadData(selectedProfile);
    }
  }

  @Override
  public void setUserIdCards(@NonNull final RealmResults<UserIdCard> userIdCards) {
    // The adapter is rebuilt on every load, carrying over the selection and the editing state.
    idCardsAdapter = new IdCardsAdapter(userIdCards, selectedIdCards, isEditing,
        getActivity().getLayoutInflater(), getContext(), realmUi, eventBus, preferenceModel,
        imageLoader);
    // The adapter is created right away, but attaching it and choosing between the empty and
    // content UI go through runOnUiThreadIfFragmentAlive.
    runOnUiThreadIfFragmentAlive(() -> {
      contentUiRecyclerView.setAdapter(idCardsAdapter);
      if (userIdCards.isEmpty()) {
        showEmptyUi();
      } else {
        showContentUi(userIdCards.size());
      }
    });
  }

  @Override
  public void showEmptyUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      emptyUiView.setVisibility(View.VISIBLE);
      contentUiView.setVisibility(View.GONE);
    });
  }

  @Override
  public void showContentUi(final int count) {
    runOnUiThreadIfFragmentAlive(() -> {
      // A count of 1 uses id_cards_one; any other count, zero included, is formatted into
      // id_cards_count with the default locale. For example, 3 fills the pattern with 3.
      numberOfIdsTextView.setText(count == 1 ? getString(R.string.id_cards_one)
          : String.format(Locale.getDefault(), getString(R.string.id_cards_count), count));
      emptyUiView.setVisibility(View.GONE);
      contentUiView.setVisibility(View.VISIBLE);
    });
  }

  /**
   * Filters the list by the search text; a blank query shows every card again.
   */
  public void filterResults(@Nullable final String query) {
    // Before the first load there is no adapter, so the query is dropped and not replayed when the
    // adapter arrives.
    if (idCardsAdapter != null) {
      idCardsAdapter.filterResults(query);
    }
  }

  public void goToTop() {
    if (contentUiRecyclerView != null) {
      contentUiRecyclerView.smoothScrollToPosition(0);
    }
  }

  public void clearSelection() {
    // Resets both kept states: edit mode goes off, and a fresh empty set goes through
    // updateSelection to the current adapter as well.
    isEditing = false;
    if (idCardsAdapter != null) {
      idCardsAdapter.clearSelection();
    }
    updateSelection(new HashSet<>());
  }

  public void updateSelection(@NonNull final Set<String> selectedUuids) {
    // The caller's set is kept by reference and becomes the selection passed to later adapters.
    selectedIdCards = selectedUuids;
    if (idCardsAdapter != null) {
      idCardsAdapter.updateSelection(selectedUuids);
    }
  }

  public void isEditing() {
    // Within this fragment, only clearSelection turns the flag back off.
    isEditing = true;
    if (idCardsAdapter != null) {
      idCardsAdapter.isEditing();
    }
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound first so its listener does not touch views being cleared.
    idCardPresenter.unbindView(this);
    // unbinder is null if onViewCreated never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * Builds the model on the injected Realm and the presenter from that model. These provider
   * methods are unscoped, so each injection gets new instances.
   */
  @dagger.Module
  public static class IdCardsFragmentModule {

    @Provides
    @NonNull
    IdCardsModel provideIdCardsModel(@NonNull final Realm realm) {
      return new IdCardsModel(realm);
    }

    @Provides
    @NonNull
    IdCardsPresenter provideIdCardsPresenter(@NonNull final IdCardsModel idCardsModel,
        @NonNull final AnalyticsModel analyticsModel) {
      return new IdCardsPresenter(idCardsModel, analyticsModel);
    }
  }

  /**
   * Added to the app component with plus(new IdCardsFragmentModule()) in onCreate; its only job is
   * to inject this fragment.
   */
  @Subcomponent(modules = IdCardsFragmentModule.class)
  public interface IdCardsFragmentComponent {

    void inject(@NonNull IdCardsFragment idCardsFragment);
  }
}
