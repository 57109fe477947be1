/*
 * Shows one account's details on its info tab and lets the user copy fields, reveal the password
 * and open its history. onCreate reads the item uuid from the arguments and injects a presenter
 * built by the nested Dagger module; onViewCreated binds the views, binds the presenter and asks
 * it to load the account, and the presenter answers through displayAccount, showPasswordRestored
 * or goToMainPage. The last account shown is kept in a field that the copy, reveal and history
 * buttons read, and each of them does nothing until an account has arrived. Event bus registration
 * comes after loading, so a sticky restore event left by the history screen is handled when this
 * tab's view is created again.
 */
package co.valrifen.android.main.user_items.accounts.detail.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.RestorePasswordEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.PasswordHistoryFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The Info tab of an account: username, password (hidden until shown), address and notes, with
 * copy buttons and the way to the password history. A password restored from the history comes
 * back here and is stored.
 */
public class ADInfoFragment extends BaseFragment implements ADInfoView {

    /**
     * Argument key under which the item uuid is read in onCreate.
     */
    private static final String ACCOUNT_DETAILS_UUID = "co.valrifen.android.account_details_uuid";
    /**
     * The same eight dots stand in for any hidden password, so the hidden view does not show the
     * password's length.
     */
    private static final String PASSWORD_MASK = "••••••••";

    /**
     * Built by the nested module through the subcomponent, bound to this view in onViewCreated and
     * unbound in onDestroyView.
     */
    @Inject ADInfoPresenter adInfoPresenter;
    @Inject EventBus eventBus;

    @Nullable @BindView(R.id.ad_info_username_text_view) TextView usernameView;
    @Nullable @BindView(R.id.ad_info_password_text_view) TextView passwordView;
    @Nullable @BindView(R.id.ad_info_show_password_btn) Button showPasswordButton;
    @Nullable @BindView(R.id.ad_info_url_text_view) TextView urlView;
    @Nullable @BindView(R.id.ad_info_notes_text_view) TextView notesView;

    /**
     * Set in onViewCreated and used in onDestroyView, so the bound views are only usable between
     * the two.
     */
    @Nullable private Unbinder unbinder;
    /**
     * Null when the fragment has no arguments, in which case onViewCreated sends the user to the
     * main page instead of loading.
     */
    @Nullable private String uuid;
    /**
     * Last account put on screen; the copy, reveal and history handlers read it and do nothing
     * while it is null.
     */
    @Nullable private UserAccount userAccount;
    /**
     * Starts false for each new fragment and is kept across displayAccount refreshes, so a reload
     * after a restore shows the password only if it was already shown.
     */
    private boolean passwordShown;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getArguments() != null ? getArguments().getString(ACCOUNT_DETAILS_UUID) : null;
        // Injection happens here, before onViewCreated uses the presenter and the event bus.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new ADAccountInfoFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_info_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this view before loadData, because loadData drops its result when no
        // view is bound.
        adInfoPresenter.bindView(this);
        if (uuid != null) {
            adInfoPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
        // Registered after the account is shown, so a restored password waiting as a sticky
        // event is stored and shown at once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * A password picked on the history screen, handed over when this tab shows again.
     */
    @Subscribe(sticky = true)
    public void onRestorePasswordEvent(@NonNull final RestorePasswordEvent event) {
        Timber.i("<--- Event %s", event.toString());
        // Removed before the uuid check, so the event is handled at most once and is gone even
        // when it belongs to another account.
        eventBus.removeStickyEvent(event);
        final UserAccount account = event.account();
        // Only a restore for the account on this tab is applied; the comparison uses the uuid of
        // the account's user item, the same key loadData queries by.
        if (account.getUserItem() != null && account.getUserItem().getUuid().equals(uuid)) {
            // The presenter stores the password, syncs, shows a message and reloads, which calls
            // displayAccount again.
            adInfoPresenter.restorePassword(uuid, event.restoredPass());
        }
    }

    @Override
    public void displayAccount(@NonNull final UserAccount userAccount) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Stored inside the block, so the buttons only see an account once it is on screen.
            this.userAccount = userAccount;
            // Empty or null values show as a dash; for example a null url sets the url view to
            // "-".
            usernameView.setText(StringUtil.isNullOrEmpty(userAccount.getUsername())
                    ? "-" : userAccount.getUsername());
            // The real password appears only while passwordShown is true, and the button text
            // follows the same flag.
            passwordView.setText(passwordShown ? userAccount.getPassword() : PASSWORD_MASK);
            showPasswordButton.setText(getString(passwordShown
                    ? R.string.accounts_hide_password : R.string.accounts_show_password));
            urlView.setText(StringUtil.isNullOrEmpty(userAccount.getUrl())
                    ? "-" : userAccount.getUrl());
            final String notes = userAccount.realmGet$additionalInfo();
            notesView.setText(StringUtil.isNullOrEmpty(notes) ? "-" : notes);
        });
    }

    @OnClick(R.id.ad_info_show_password_btn)
    void onShowPassword() {
        // The flag flips even before the first load, so the first displayAccount already uses the
        // flipped value.
        passwordShown = !passwordShown;
        if (userAccount != null) {
            displayAccount(userAccount);
        }
    }

    @OnClick(R.id.ad_info_copy_username_btn)
    void onCopyUsername() {
        if (userAccount != null) {
            // The label is both the clip's label and the subject of the confirmation message.
            copy(getString(R.string.accounts_username), userAccount.getUsername());
        }
    }

    @OnClick(R.id.ad_info_copy_password_btn)
    void onCopyPassword() {
        if (userAccount != null) {
            copy(getString(R.string.accounts_password), userAccount.getPassword());
        }
    }

    @OnClick(R.id.ad_info_password_history_btn)
    void onPasswordHistory() {
        if (userAccount != null) {
            // Opens the history with the account's own uuid.
            goToFragment(PasswordHistoryFragment.newInstance(userAccount.getUuid()));
        }
    }

    private void copy(@NonNull final String label, @Nullable final String text) {
        final Context context = getContext();
        // With no context or a null value nothing is copied and no message is shown.
        if (context == null || text == null) {
            return;
        }
        final ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            // The message only appears after the clip was set.
            showMessage(getString(R.string.accounts_copied_s, label));
        }
    }

    @Override
    public void showPasswordRestored() {
        showMessage(getString(R.string.accounts_password_restored));
    }

    private void showMessage(@NonNull final String message) {
        runOnUiThreadIfFragmentAlive(() -> {
            // getView is read inside the block, so a view already destroyed gets no Snackbar.
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void goToMainPage() {
        // Reached when loadData finds no account for the uuid.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The bus and the presenter are let go before the views are unbound, so no event or
        // presenter callback reaches views being cleared.
        eventBus.unregister(this);
        adInfoPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subcomponent(modules = ADAccountInfoFragmentModule.class)
    public interface ADAccountInfoFragmentComponent {

        void inject(@NonNull ADInfoFragment fragment);
    }

    @dagger.Module
    public static class ADAccountInfoFragmentModule {

        /**
         * Gives the model the UI-thread Realm it queries when loading and restoring.
         */
        @Provides
        @NonNull
        ADInfoModel provideADAccountInfoModel(@NonNull final Realm realmUi,
                                              @NonNull final DatabaseModel databaseModel) {
            return new ADInfoModel(realmUi, databaseModel);
        }

        /**
         * The presenter gets this module's model plus shared app objects; the generated factory
         * asks for each one in argument order.
         */
        @Provides
        @NonNull
        ADInfoPresenter provideADAccountInfoPresenter(@NonNull final AnalyticsModel analyticsModel,
                                                      @NonNull final ADInfoModel adInfoModel,
                                                      @NonNull final DatabaseModel databaseModel,
                                                      @NonNull final MykiPresenter mykiPresenter,
                                                      @NonNull final PreferenceModel preferenceModel) {
            return new ADInfoPresenter(analyticsModel, adInfoModel, databaseModel, mykiPresenter,
                    preferenceModel);
        }
    }
}
