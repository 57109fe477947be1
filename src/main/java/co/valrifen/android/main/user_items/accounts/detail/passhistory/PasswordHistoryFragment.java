/*
 * Shows one account's password history in a list and hands a chosen password back to the info tab.
 * newInstance puts the account uuid in the arguments, onCreate reads it and injects the presenter,
 * Realm, event bus and preferences, and onViewCreated binds views, sets up the toolbar and list,
 * registers on the event bus and asks the presenter to load; the presenter answers through
 * loadPasswordHistory. The list adapter is given the event bus and Realm, and a restore event that
 * reaches this fragment is reposted as sticky before the screen pops, so the info tab picks it up
 * when it registers again. Both the toolbar's up button and the restore path leave through goBack.
 */
package co.valrifen.android.main.user_items.accounts.detail.passhistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.PasswordHistory;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.RestorePasswordEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.list.PasswordHistoryAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The earlier passwords of one account, newest first, each with a restore button. A restored
 * password is handed to the account's info tab, which stores it, and the screen goes back there.
 */
public class PasswordHistoryFragment extends BaseFragment implements PasswordHistoryView {

    /**
     * Argument key that newInstance writes and onCreate reads.
     */
    private static final String ACCOUNT_ID = "co.valrifen.android.password_history_account_id";

    /**
     * Built by the nested module; also used here to send the restore analytics event.
     */
    @Inject PasswordHistoryPresenter passwordHistoryPresenter;
    @Inject PreferenceModel preferenceModel;
    @Inject EventBus eventBus;
    /**
     * The UI-thread Realm, passed on to each list adapter this fragment creates.
     */
    @Inject Realm realmUi;

    @Nullable @BindView(R.id.toolbar) Toolbar toolbar;
    @Nullable @BindView(R.id.passwords_recycle_view) RecyclerView contentUiRecyclerView;
    @Nullable @BindView(R.id.no_passwords_tv) TextView emptyView;

    @Nullable private Unbinder unbinder;
    /**
     * Null when the fragment was not built through newInstance; it is passed to the presenter
     * unchanged.
     */
    @Nullable private String accountId;

    /**
     * @param accountId the uuid of the UserAccount
     */
    @NonNull
    public static PasswordHistoryFragment newInstance(@NonNull final String accountId) {
        final Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_ID, accountId);
        final PasswordHistoryFragment fragment = new PasswordHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments() != null ? getArguments().getString(ACCOUNT_ID) : null;
        MykiApp.get(getContext())
                .appComponent()
                .plus(new PasswordHistoryFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.password_history_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        // Vertical and not reversed, so rows follow the order of the list handed to the adapter.
        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Presenter binding and bus registration come before loadData, so the answer has a view
        // and restore events from the list are received.
        passwordHistoryPresenter.bindView(this);
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        passwordHistoryPresenter.loadData(accountId);
    }

    @Override
    public void loadPasswordHistory(@NonNull final UserAccount userAccount,
                                    @NonNull final RealmList<PasswordHistory> passwordHistoryList) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Each load makes a new adapter, which replaces any earlier one.
            contentUiRecyclerView.setAdapter(new PasswordHistoryAdapter(passwordHistoryList,
                    getActivity().getLayoutInflater(), getContext(), realmUi, eventBus,
                    userAccount));
            // Exactly one of the empty message and the list is visible; an empty history shows
            // only the message.
            final boolean empty = passwordHistoryList.isEmpty();
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            contentUiRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * From a restore button: the event goes on, sticky, to the account's info tab, which shows
     * again when this screen closes.
     */
    @Subscribe
    public void onRestorePasswordEvent(@NonNull final RestorePasswordEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // Unregistered first, so the sticky copy is not delivered back here.
        eventBus.unregister(this);
        final Bundle bundle = new Bundle();
        // The analytics event is tagged with the screen the restore started from.
        bundle.putString("source", "password_history");
        passwordHistoryPresenter.sendEvent("RestorePassword", bundle);
        // Posted after unregistering; the info tab removes the sticky event once it has handled
        // it.
        eventBus.postSticky(event);
        // Leaving this screen returns to the info tab, whose onViewCreated registers on the bus
        // and so receives the sticky event.
        goBack();
    }

    @Override
    public void goBack() {
        runOnUiThreadIfFragmentAlive(() -> {
            // The keyboard is hidden before popping, and nothing is popped when there is no
            // BaseActivity.
            hideKeyboard();
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The home item leaves the screen, but the call still falls through to super, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Skipped when a restore has already unregistered this fragment.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        passwordHistoryPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subcomponent(modules = PasswordHistoryFragmentModule.class)
    public interface PasswordHistoryFragmentComponent {

        void inject(@NonNull PasswordHistoryFragment fragment);
    }

    /**
     * Provides this screen's model and presenter; the presenter also gets the event bus.
     */
    @dagger.Module
    public static class PasswordHistoryFragmentModule {

        @Provides
        @NonNull
        PasswordHistoryModel providePasswordHistoryModel(@NonNull final Realm realmUi,
                                                         @NonNull final DatabaseModel databaseModel) {
            return new PasswordHistoryModel(realmUi, databaseModel);
        }

        @Provides
        @NonNull
        PasswordHistoryPresenter providePasswordHistoryPresenter(
                @NonNull final PasswordHistoryModel passwordHistoryModel,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final EventBus eventBus) {
            return new PasswordHistoryPresenter(passwordHistoryModel, analyticsModel, eventBus);
        }
    }
}
