/*
 * Screen listing user accounts for linking, limited to the selected profile when one is set.
 * onCreate injects the fields through a subcomponent, so it must run before onViewCreated.
 * onViewCreated binds the views, resolves the selected profile from preferences and Realm, binds
 * the presenter and asks it to load data. The presenter answers through setUserAccounts, which
 * builds the adapter and switches between the empty and content layouts. onDestroyView unbinds the
 * presenter before releasing the bound views.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.MyLinearLayoutManager;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.list.LinkAccountAdapter;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LinkAccountFragment extends BaseFragment implements LinkAccountView {

    /**
     * Set in onViewCreated and released in onDestroyView; it stays null if the view was never
     * created, hence the null check there.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    private Unbinder unbinder;
    /**
     * Created only by setUserAccounts, so filterResults must not run before the presenter has
     * delivered accounts.
     */
    private LinkAccountAdapter accountsAdapter;
    @SuppressWarnings("WeakerAccess")
    @Nullable
    private Profile selectedProfile;
    @Inject
    Realm realmUi;
    @Inject
    LinkAccountPresenter accountsPresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    AnalyticsModel analyticsModel;
    @Inject
    PreferenceModel preferenceModel;
    /**
     * These fields are filled by ButterKnife in onViewCreated and cleared by unbind, so they are
     * only usable while the view exists.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    @BindView(R.id.link_account_toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.accounts_empty_ui)
    View emptyUiView;
    @Nullable
    @BindView(R.id.accounts_number_of_accounts_text_view)
    TextView numberOfAccountsTextView;
    @Nullable
    @BindView(R.id.accounts_content_ui)
    View contentUiView;
    @Nullable
    @BindView(R.id.accounts_content_recycler)
    RecyclerView contentUiRecyclerView;
    @Nullable
    @BindView(R.id.link_account_back_btn)
    ImageView backButton;

    /**
     * The arguments are an empty bundle; the screen takes its state from injected objects and
     * preferences instead.
     */
    @NonNull
    public static LinkAccountFragment newInstance() {
        final LinkAccountFragment fragment = new LinkAccountFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Hides the keyboard before leaving, and does nothing more if the fragment has no
     * BaseActivity.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.link_account_back_btn)
    void onBackPressed() {
        hideKeyboard();
        final BaseActivity activity =  getBaseActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subcomponent comes from the application component plus LinkAccountFragmentModule,
        // giving this fragment its own model and presenter.
        final LinkAccountFragmentComponent fragmentComponent = MykiApp.get(getContext()).appComponent().plus(new LinkAccountFragmentModule());
        fragmentComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.link_accounts_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Builds a vertical, non-reversed list. Fixed size tells RecyclerView that content changes
        // do not alter its own size.
        contentUiRecyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentUiRecyclerView.setHasFixedSize(true);
        // An empty selected profile uuid means no profile filter, and selectedProfile stays null;
        // otherwise the first non-archived profile with that uuid is used, or null if none matches.
        if (!preferenceModel.getSelectedProfileUuid().equals("")) {
            selectedProfile = realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                .findFirst();
        } else {
            selectedProfile = null;
        }
        // The view is bound before loadData so the presenter's callbacks reach this fragment.
        accountsPresenter.bindView(this);
        accountsPresenter.loadData(selectedProfile);
    }

    public void filterResults(@Nullable final String searchText) {
        accountsAdapter.filterResults(searchText);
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
            // A count of 1 uses the one_account text. Any other count, 0 included, fills the
            // d_accounts pattern, so 5 gives that pattern with 5 formatted for the default locale.
            if (count == 1) {
                numberOfAccountsTextView.setText(getString(R.string.one_account));
            } else {
                numberOfAccountsTextView.setText(String.format(Locale.getDefault(), getString(R.string.d_accounts), count));
            }
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setUserAccounts(@NonNull final RealmResults<UserAccount> userAccounts) {
        // Stable ids are enabled before the adapter is attached, since RecyclerView refuses that
        // change once an adapter has observers. Empty results show the empty layout; otherwise the
        // content layout shows the result size.
        accountsAdapter = new LinkAccountAdapter(userAccounts, getActivity().getLayoutInflater(), getContext(), imageLoader, realmUi, eventBus);
        accountsAdapter.setHasStableIds(true);
        runOnUiThreadIfFragmentAlive(() -> {
            contentUiRecyclerView.setAdapter(accountsAdapter);
            if (userAccounts.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(userAccounts.size());
            }
        });
    }

    @Override
    public void displayAssociateDialog(@NonNull final String url, @NonNull final String favIcon) {

    }

    @Override
    public void setProfile(@Nullable final Profile profile) {
        // Stores the new profile and reloads the list for it through the presenter.
        selectedProfile = profile;
        runOnUiThreadIfFragmentAlive(() -> {
            if (accountsPresenter != null) {
                accountsPresenter.loadData(profile);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first so it stops calling back before the views are released.
        accountsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * No scope is declared on these methods, so each injection builds a new model on the injected
     * Realm and a new presenter around it.
     */
    @SuppressWarnings("WeakerAccess")
    @Module
    public static class LinkAccountFragmentModule {

        @Provides
        @NonNull
        LinkAccountModel provideAccountsModel(@NonNull final Realm realmUi) {
            return new LinkAccountModel(realmUi);
        }

        @Provides
        @NonNull
        LinkAccountPresenter provideAccountsPresenter(@NonNull final LinkAccountModel accountsModel,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final EventBus eventBus) {
            return new LinkAccountPresenter(accountsModel, analyticsModel, eventBus);
        }
    }

    /**
     * The parent component must supply Realm, AnalyticsModel, EventBus, PreferenceModel and the
     * image loader, since the module provides only the model and presenter.
     */
    @SuppressWarnings("WeakerAccess")
    @Subcomponent(modules = LinkAccountFragmentModule.class)
    public interface LinkAccountFragmentComponent {

        void inject(@NonNull final LinkAccountFragment fragment);
    }

    /**
     * Does nothing before the view is bound or after it is released.
     */
    public void goToTop() {
        if (contentUiRecyclerView != null) {
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }
}
