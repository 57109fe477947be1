/*
 * Shows one profile's accounts, or every profile's, or the archive, in a RecyclerView with a count
 * and an empty state. onCreate injects the presenter and models through a subcomponent.
 * onViewCreated binds the views and the presenter, picks what to load from the stored profile
 * uuid, and asks the presenter to load it. The presenter answers through setUserAccounts and later
 * through showEmptyUi and showContentUi. The selection set and the editing flag live here, so each
 * new adapter starts with the current ones.
 */
package co.valrifen.android.main.user_items.accounts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.user_items.accounts.list.AccountsAdapter;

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
 * The accounts page of the vault: the accounts of the selected profile, with a count, an empty
 * state and search through {@link #filterResults(String)}. A tap opens the account, a long press
 * starts selecting.
 */
public class AccountsFragment extends BaseFragment implements AccountsView {

    @Inject
    AccountsPresenter accountsPresenter;
    @Inject
    PreferenceModel preferenceModel;
    @Inject
    AnalyticsModel analyticsModel;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    Realm realmUi;

    @Nullable
    @BindView(R.id.accounts_empty_ui)
    View emptyUiView;
    @Nullable
    @BindView(R.id.accounts_content_ui)
    View contentUiView;
    @Nullable
    @BindView(R.id.accounts_number_of_accounts_text_view)
    TextView numberOfAccountsTextView;
    @Nullable
    @BindView(R.id.accounts_content_recycler)
    RecyclerView contentUiRecyclerView;

    @Nullable
    private Unbinder unbinder;
    @Nullable
    private AccountsAdapter accountsAdapter;
    /**
     * Null either when every profile is listed or when the archive is shown.
     */
    @Nullable
    private Profile selectedProfile;
    /**
     * Shared with the adapter, which toggles the selection through EditModeItemEvent.
     */
    @NonNull
    private Set<String> selectedAccounts = new HashSet<>();
    /**
     * Copied into every adapter built later, so a reload during selection stays in edit mode.
     */
    private boolean isEditing;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subcomponent is created per fragment, so this fragment's presenter and model are
        // built for it alone.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new AccountsFragmentModule())
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.accounts_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        contentUiRecyclerView.setLayoutManager(
                new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Bound before loading, so the first setUserAccounts reaches this fragment.
        accountsPresenter.bindView(this);

        // The stored uuid "archived" selects the archive; an empty uuid means every profile.
        final String profileUuid = preferenceModel.getSelectedProfileUuid();
        if (!"archived".equals(profileUuid)) {
            // findFirst returns null when no unarchived profile has this uuid, and loadData then
            // lists the accounts of every profile.
            selectedProfile = profileUuid.isEmpty() ? null : realmUi.where(Profile.class)
                    .equalTo("archived", false)
                    .equalTo("uuid", profileUuid)
                    .findFirst();
            accountsPresenter.loadData(selectedProfile);
        } else {
            // The boolean overload loads the archived accounts of the personal profiles.
            accountsPresenter.loadData(true);
        }
    }

    /**
     * Filters the list by the query (name, username, url, nickname or tag); an empty query shows
     * the profile's accounts again. Returns the number of accounts shown.
     */
    public int filterResults(@Nullable final String query) {
        // Before the first load there is nothing to filter, so the method returns 0 and leaves the
        // views untouched.
        if (accountsAdapter == null) {
            return 0;
        }
        final int count = accountsAdapter.filterResults(query);
        if (count == 0) {
            showEmptyUi();
        } else {
            showContentUi(count);
        }
        return count;
    }

    @Override
    public void showEmptyUi() {
        // The presenter's Realm listener can call this too, so the view changes go through the
        // fragment's alive check.
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi(final int accountCount) {
        runOnUiThreadIfFragmentAlive(() -> {
            // A count of 1 uses the singular string. Any other count fills the format string, so 5
            // becomes that text with 5.
            numberOfAccountsTextView.setText(accountCount == 1
                    ? getString(R.string.accounts_one_account)
                    : String.format(Locale.getDefault(), getString(R.string.accounts_d_accounts),
                            accountCount));
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserAccounts(@NonNull final RealmResults<UserAccount> userAccounts) {
        // Rebuilt on every load, carrying over the selection and the editing state.
        final AccountsAdapter adapter = new AccountsAdapter(userAccounts, selectedAccounts,
                isEditing, getActivity().getLayoutInflater(), getContext(), imageLoader, realmUi,
                eventBus, preferenceModel);
        // RecyclerView accepts setHasStableIds only before the adapter is attached, so this call
        // comes before setAdapter.
        adapter.setHasStableIds(true);
        // Assigned at once rather than inside the UI runnable, so filterResults and the selection
        // calls reach the new adapter straight away.
        accountsAdapter = adapter;
        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(adapter);
            if (userAccounts.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(userAccounts.size());
            }
        });
    }

    @Override
    public void setProfile(@Nullable final Profile profile) {
        selectedProfile = profile;
        // The reload goes through the presenter, which drops the listener on the old results and
        // calls setUserAccounts again.
        runOnUiThreadIfFragmentAlive(() -> accountsPresenter.loadData(profile));
    }

    public void goToTop() {
        if (contentUiRecyclerView != null) {
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Leaves edit mode, then empties the selection in the fragment and in the adapter.
     */
    public void clearSelection() {
        isEditing = false;
        if (accountsAdapter != null) {
            accountsAdapter.clearSelection();
        }
        // A new empty set replaces the shared one, so the next adapter also starts with nothing
        // selected.
        updateSelection(new HashSet<>());
    }

    public void updateSelection(@NonNull final Set<String> selectedUuids) {
        // The set is stored as given and is the same object the next adapter receives in
        // setUserAccounts.
        selectedAccounts = selectedUuids;
        if (accountsAdapter != null) {
            accountsAdapter.updateSelection(selectedUuids);
        }
    }

    /**
     * Enters edit mode; the flag stays set until clearSelection.
     */
    public void isEditing() {
        isEditing = true;
        if (accountsAdapter != null) {
            accountsAdapter.isEditing();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, which unregisters it from the bus and removes its Realm
        // listener. No profile event or data change can then reach this fragment after its views
        // are cleared below.
        accountsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @dagger.Module
    public static class AccountsFragmentModule {

        /**
         * The model queries the UI-thread Realm, so the presenter must load on the main thread.
         */
        @Provides
        @NonNull
        AccountsModel provideAccountsModel(@NonNull final Realm realmUi) {
            return new AccountsModel(realmUi);
        }

        /**
         * The method has no scope, so each injection builds a new presenter.
         */
        @Provides
        @NonNull
        AccountsPresenter provideAccountsPresenter(@NonNull final AccountsModel accountsModel,
                                                   @NonNull final AnalyticsModel analyticsModel,
                                                   @NonNull final EventBus eventBus) {
            return new AccountsPresenter(accountsModel, analyticsModel, eventBus);
        }
    }

    @Subcomponent(modules = AccountsFragmentModule.class)
    public interface AccountsFragmentComponent {

        /**
         * Reached through appComponent().plus(module) in onCreate; it fills the fragment's
         * injected fields.
         */
        void inject(@NonNull AccountsFragment fragment);
    }
}
