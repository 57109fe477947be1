/*
 * Fills an edit form from an account and passes the typed values to a presenter, which answers
 * through this class's EditAccountView callbacks. newInstance stores the account uuid in the
 * arguments and onCreate reads it back. The uuid drives loadData, saveAccount and the share
 * update; when it is missing, the screen goes to the main page. Every presenter callback wraps its
 * view work in runOnUiThreadIfFragmentAlive. The presenter is bound in onViewCreated and unbound
 * in onDestroyView, before the view fields are released. The nested module builds the model and
 * presenter that the subcomponent injects in onCreate.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog.UpdateDialog;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog.UpdateDialogAdapter;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The form that edits an account: name, address, username, password and notes. Saving a shared
 * account asks, in the update dialog, whether the change goes to the people it is shared with.
 */
public class EditAccountFragment extends BaseFragment implements EditAccountView {

    /**
     * The Bundle key under which newInstance stores the account uuid and onCreate reads it back.
     */
    private static final String ACCOUNT_DETAILS_UUID = "co.valrifen.android.account_details_uuid";

    @Inject EditAccountPresenter editAccountPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject EventBus eventBus;
    @Inject MykiPresenter mykiPresenter;

    @Nullable @BindView(R.id.edit_account_toolbar) Toolbar toolbar;
    @Nullable @BindView(R.id.edit_account_name_input_layout) TextInputLayout nameInputLayout;
    @Nullable @BindView(R.id.edit_account_name_edit_text) TextInputEditText nameEditText;
    @Nullable @BindView(R.id.edit_account_url_edit_text) TextInputEditText urlEditText;
    @Nullable @BindView(R.id.edit_account_username_edit_text) TextInputEditText usernameEditText;
    @Nullable @BindView(R.id.edit_account_password_input_layout) TextInputLayout passwordInputLayout;
    @Nullable @BindView(R.id.edit_account_password_edit_text) TextInputEditText passwordEditText;
    @Nullable @BindView(R.id.edit_account_additional_info_edit_text) TextInputEditText additionalInfoEditText;

    @Nullable private Unbinder unbinder;
    /**
     * Null when the fragment was made without newInstance's arguments; each place that uses it
     * checks for that first.
     */
    @Nullable private String uuid;
    /**
     * The latest URL passed to displayAccount. It is kept even after the form is filled, and it
     * forms the end of the image address in the update dialog.
     */
    @Nullable private String url;
    /** The fields are filled from the account once, so a reload does not undo typing. */
    private boolean filled;

    /**
     * Creating the fragment through this method is what lets onCreate find the uuid. A fragment
     * made with the bare constructor has no arguments, so onViewCreated sends it to the main page.
     */
    @NonNull
    public static EditAccountFragment newInstance(@NonNull final String uuid) {
        final Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_DETAILS_UUID, uuid);
        final EditAccountFragment fragment = new EditAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getArguments() != null ? getArguments().getString(ACCOUNT_DETAILS_UUID) : null;
        // Injection runs in onCreate, before onViewCreated first uses editAccountPresenter. The
        // subcomponent created by plus() with a new module supplies this screen's presenter and
        // model.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new EditAccountFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_account_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setupToolbar and every view touched by the presenter
        // callbacks are read from these fields.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        // The flag is reset for each new view. A fragment whose view is recreated keeps its old
        // fields, so without this reset it would be left with empty inputs.
        filled = false;
        editAccountPresenter.bindView(this);
        if (uuid != null) {
            editAccountPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    @Override
    public void displayAccount(@NonNull final UserAccount userAccount) {
        runOnUiThreadIfFragmentAlive(() -> {
            // url is updated on every call, even when the form is already filled, so the dialog
            // image follows the latest account data.
            url = userAccount.getUrl();
            if (filled) {
                return;
            }
            filled = true;
            final UserItem item = userAccount.getUserItem();
            // A non-empty nickname on the item wins over the account name. For example, nickname
            // "Work" with account name "mail" fills in "Work", while an empty or missing nickname
            // falls back to "mail".
            nameEditText.setText(item != null && StringUtil.isNotNullOrEmpty(item.getNickname())
                    ? item.getNickname() : userAccount.getAccountName());
            urlEditText.setText(userAccount.getUrl());
            usernameEditText.setText(userAccount.getUsername());
            passwordEditText.setText(userAccount.getPassword());
            additionalInfoEditText.setText(userAccount.realmGet$additionalInfo());
        });
    }

    @OnClick(R.id.edit_account_save_btn)
    void onSavePressed() {
        // Without a uuid there is no account to save, so the tap is ignored.
        if (uuid == null) {
            return;
        }
        // Errors from an earlier attempt are cleared first, so only errors reported for this
        // attempt through showNameError or showPasswordError stay visible.
        nameInputLayout.setError(null);
        passwordInputLayout.setError(null);
        hideKeyboard();
        // Each field's text is turned into a String here, so the presenter gets the form as it
        // stood at the moment of the tap.
        editAccountPresenter.saveAccount(uuid,
                String.valueOf(nameEditText.getText()),
                String.valueOf(urlEditText.getText()),
                String.valueOf(usernameEditText.getText()),
                String.valueOf(passwordEditText.getText()),
                String.valueOf(additionalInfoEditText.getText()));
    }

    @Override
    public void showNameError() {
        runOnUiThreadIfFragmentAlive(() ->
                nameInputLayout.setError(getString(R.string.accounts_name_required)));
    }

    @Override
    public void showPasswordError() {
        runOnUiThreadIfFragmentAlive(() ->
                passwordInputLayout.setError(getString(R.string.accounts_password_required)));
    }

    @Override
    public void showUpdateDialog(@NonNull final String name, @NonNull final String username,
                                 @NonNull final List<Share> shares) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The adapter is handed the list of shares, one entry each, for the dialog to show.
            final UpdateDialogAdapter adapter = new UpdateDialogAdapter(
                    getActivity().getLayoutInflater(), getContext(), imageLoader, eventBus);
            adapter.setData(shares);
            // The callback given to the dialog asks the presenter to apply the change to the
            // shares for this uuid, and does nothing if uuid is null. The image address is a fixed
            // prefix followed by the cleaned account URL that displayAccount stored.
            final UpdateDialog dialog = new UpdateDialog(getContext(), imageLoader, name, username,
                    adapter, () -> {
                        if (uuid != null) {
                            editAccountPresenter.applySharesUpdate(uuid);
                        }
                    })
                    .setImage("https://images.vendor.example/image/item/1/" + StringUtil.cleanUrl(url));
            // Back presses and taps outside both leave the dialog open, so the user has to answer
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    @Override
    public void showSuccess() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Success leaves the screen through the activity's back handling, the same route as
            // the toolbar's up arrow. With no activity attached, nothing happens.
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void showErrorUi(@NonNull final Throwable throwable) {
        runOnUiThreadIfFragmentAlive(() -> {
            // getView() returns null once the view is destroyed, and the Snackbar needs a view, so
            // in that case the error is dropped without a message.
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, getString(R.string.accounts_save_failed), Snackbar.LENGTH_LONG)
                        .show();
            }
        });
    }

    @Override
    public void goToMainPage() {
        // Goes through the same UI-thread wrapper as the other callbacks because both
        // onViewCreated and the presenter can call it.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // nameEditText stands for the whole set, since all the fields are bound together. If it is
        // null, because there is no view yet or the view was unbound, the other fields are skipped
        // too.
        if (nameEditText != null) {
            nameEditText.clearFocus();
            urlEditText.clearFocus();
            usernameEditText.clearFocus();
            passwordEditText.clearFocus();
            additionalInfoEditText.clearFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Only the up arrow is handled here. The call still falls through to super, whose result
        // is returned in either case.
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told the view is gone before the unbinder clears the view fields.
        editAccountPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Subcomponent(modules = EditAccountFragmentModule.class)
    public interface EditAccountFragmentComponent {

        void inject(@NonNull EditAccountFragment fragment);
    }

    @dagger.Module
    public static class EditAccountFragmentModule {

        /**
         * This provider has no scope annotation, so each injection that asks for a model gets a
         * new one built from these shared dependencies.
         */
        @Provides
        @NonNull
        EditAccountModel provideEditAccountModel(@NonNull final RealmConfiguration realmConfiguration,
                                                 @NonNull final Realm realmUi,
                                                 @NonNull final DatabaseModel databaseModel,
                                                 @NonNull final Socket socket,
                                                 @NonNull final EventBus eventBus) {
            return new EditAccountModel(realmConfiguration, realmUi, databaseModel, socket, eventBus);
        }

        @Provides
        @NonNull
        EditAccountPresenter provideEditAccountPresenter(@NonNull final EditAccountModel editAccountModel,
                                                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                         @NonNull final AnalyticsModel analyticsModel,
                                                         @NonNull final Socket socket,
                                                         @NonNull final EventBus eventBus,
                                                         @NonNull final PreferenceModel preferenceModel,
                                                         @NonNull final MykiImageLoader imageLoader,
                                                         @NonNull final MykiPresenter mykiPresenter) {
            // The schedulers are fixed here as RxJava's io and computation schedulers and reach
            // the presenter inside a PresenterConfiguration, along with the other dependencies.
            return new EditAccountPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(), editAccountModel, asyncJobsObserver, analyticsModel, socket, eventBus,
                    preferenceModel, imageLoader, mykiPresenter);
        }
    }
}
