/*
 * Shows the user's credit cards in a list for the selected profile, an empty state, or the
 * archived set. After injection in onCreate, onViewCreated binds views, ties list scrolling to the
 * main activity's floating button, binds itself to CreditCardsPresenter and asks it to load data.
 * The presenter answers through setUserCreditCards, which builds a CreditCardsAdapter and switches
 * between the empty and content panels. The selection set and editing flag live here so each new
 * adapter starts with the current state; the public selection methods forward changes to the
 * adapter when one exists.
 */
package co.valrifen.android.main.user_items.credit_cards;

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
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.credit_cards.list.CreditCardsAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CreditCardsFragment extends BaseFragment implements CreditCardsView {

    @Nullable @BindView(R.id.credit_cards_content_ui) View contentUiView;
    @Nullable @BindView(R.id.credit_cards_empty_ui) View emptyUiView;
    @Nullable @BindView(R.id.credit_cards_number_of_cards_text_view) TextView numberOfAccountsTextView;
    @Nullable @BindView(R.id.credit_cards_content_recycler) RecyclerView contentUiRecyclerView;
    @Inject Realm realmUi;
    @Inject CreditCardsPresenter creditCardsPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject EventBus eventBus;
    @Inject PreferenceModel preferenceModel;
    /**
     * Profile matching the stored selected uuid; null when the uuid is empty or no unarchived
     * profile matches.
     */
    @Nullable private Profile selectedProfile;
    @NonNull private Unbinder unbinder;
    /**
     * Replaced, not mutated, by updateSelection, and handed to each new adapter.
     */
    @NonNull private Set<String> selectedCards = new HashSet<>();
    private CreditCardsAdapter creditCardsAdapter;
    /**
     * Set by isEditing() and cleared by clearSelection(); read when a new adapter is built.
     */
    private boolean isEditing;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before onViewCreated, which uses the presenter, preferences and
        // Realm.
        MykiApp.get(getContext()).appComponent().plus(new CreditCardsFragmentModule()).inject(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.credit_cards_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        contentUiRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        contentUiRecyclerView.setHasFixedSize(true);

        if (getBaseActivity() instanceof MainActivity) {
            final FloatingActionButton fab = ((MainActivity) getBaseActivity()).getFab();

            contentUiRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                    // Any downward scroll hides the button; an upward scroll hides it only while
                    // it is shown, since && binds tighter than ||.
                    if (dy > 0 || dy < 0 && fab.isShown()) {
                        fab.hide();
                    }
                }

                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        fab.show();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        // The view is bound before loadData so results can be delivered back to this fragment.
        creditCardsPresenter.bindView(this);

        // The literal "archived" in place of a uuid loads the archived list through
        // loadData(true); otherwise an empty uuid loads with a null profile and any other uuid
        // looks up an unarchived Profile with that uuid.
        if (!preferenceModel.getSelectedProfileUuid().equals("archived")) {
            if (!preferenceModel.getSelectedProfileUuid().equals("")) {
                selectedProfile = realmUi.where(Profile.class).equalTo("archived", false).and().equalTo("uuid", preferenceModel.getSelectedProfileUuid()).findFirst();
            } else {
                selectedProfile = null;
            }
            creditCardsPresenter.loadData(selectedProfile);
        } else {
            creditCardsPresenter.loadData(true);
        }
    }

    /**
     * Needs setUserCreditCards to have created the adapter first, since the field is used without
     * a null check.
     */
    public void filterResults(@Nullable String charSequence) {
        creditCardsAdapter.filterResults(charSequence);
    }

    @Override
    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            creditCardsAdapter.notifyDataSetChanged();

            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi(final int size) {
        runOnUiThreadIfFragmentAlive(() -> {
            creditCardsAdapter.notifyDataSetChanged();
            // For one card the one_account string is shown; otherwise d_accounts is formatted with
            // the count, so size 3 fills in 3.
            numberOfAccountsTextView.setText(size == 1 ?
                    getString(R.string.one_account) :
                    String.format(Locale.getDefault(), getString(R.string.d_accounts), size));

            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserCreditCards(@NonNull final RealmResults<UserCreditCard> userCreditCards) {
        // A fresh adapter gets the current selection set and editing flag, so a reload keeps the
        // user's choices; stable ids keep row identity across changes.
        creditCardsAdapter = new CreditCardsAdapter(userCreditCards, selectedCards, isEditing,
                getActivity().getLayoutInflater(), getContext(), realmUi, eventBus, preferenceModel);
        creditCardsAdapter.setHasStableIds(true);
        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(creditCardsAdapter);

            if (userCreditCards.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(userCreditCards.size());
            }
        });
    }

    @Override
    public void setProfile(@Nullable final Profile selectedProfile) {
        // Stored first so the field is current, then data reloads for the new profile on the UI
        // thread while the fragment is alive.
        this.selectedProfile = selectedProfile;

        runOnUiThreadIfFragmentAlive(() -> {
            if (creditCardsPresenter != null) {
                creditCardsPresenter.loadData(selectedProfile);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before views are unbound, then the base class finishes
        // teardown.
        creditCardsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void goToTop() {
        if (contentUiRecyclerView != null) {
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }

    public void clearSelection() {
        isEditing = false;
        if (creditCardsAdapter != null) creditCardsAdapter.clearSelection();
        // Replaces the selection with a new empty set so field and adapter share the same cleared
        // set.
        updateSelection(new HashSet<>());
    }

    public void updateSelection(@NonNull Set<String> set) {
        selectedCards = set;
        if (creditCardsAdapter != null) creditCardsAdapter.updateSelection(set);
    }

    public void isEditing() {
        isEditing = true;
        if (creditCardsAdapter != null) creditCardsAdapter.isEditing();
    }

    @SuppressWarnings("WeakerAccess")
    @dagger.Module
    public static class CreditCardsFragmentModule {

        @Provides @NonNull CreditCardsModel provideCreditCardsModel(
                @NonNull final Realm realm) {

            return new CreditCardsModel(realm);
        }

        @Provides @NonNull
        CreditCardsPresenter provideCreditCardsPresenter(
                @NonNull final CreditCardsModel creditCardsModel,
                @NonNull final AnalyticsModel analyticsModel) {

            return new CreditCardsPresenter(creditCardsModel, analyticsModel);
        }
    }

    @Subcomponent(modules = CreditCardsFragmentModule.class)
    public interface CreditCardsFragmentComponent {

        void inject(@NonNull CreditCardsFragment fragment);
    }
}
