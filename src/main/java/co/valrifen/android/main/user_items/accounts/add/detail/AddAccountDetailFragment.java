/*
 * Shows the form for one new account and passes its values to the presenter, which reaches back
 * through the AddAccountDetailView methods. newInstance puts the chosen item and the autofill flag
 * into the arguments. onCreate reads them back, then injects the fields through a subcomponent
 * built with the module at the bottom, so the presenter exists before onViewCreated binds the
 * views, fills name, address and icon from the item, and binds the presenter to this view.
 * onDestroyView undoes this in reverse order, and each presenter callback does its view work
 * inside runOnUiThreadIfFragmentAlive from the base fragment.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.add.AddAccountItem;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The details of a new account: the service picked on the grid (its name and address filled in),
 * the username, the password and notes. Saving stores the account and goes back to the home screen;
 * opened for another app's login (autofill), it closes the screen instead.
 */
public class AddAccountDetailFragment extends BaseFragment implements AddAccountDetailView {

    /**
     * Argument keys. newInstance writes under these strings and onCreate reads under them, so a
     * change must touch both sides, or the item comes back null and the flag false.
     */
    private static final String ADD_ACCOUNT_ITEM = "co.valrifen.android.add_account_item";
    private static final String ADD_ACCOUNT_FROM_AUTOFILL =
            "co.valrifen.android.add_account_from_autofill";

    /**
     * Set by the members injector inside onCreate and null until then; the module below builds the
     * presenter with RxJava schedulers for its work.
     */
    @Inject AddAccountDetailPresenter addAccountDetailPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject EventBus eventBus;
    @Inject PreferenceModel preferenceModel;
    @Inject MykiImageLoader mykiImageLoader;

    /**
     * Optional bindings: the view binding leaves a field null when the layout lacks its id, and
     * unbind sets every one back to null, so they are only set between onViewCreated and
     * onDestroyView.
     */
    @Nullable @BindView(R.id.add_account_detail_toolbar) Toolbar toolbar;
    @Nullable @BindView(R.id.add_account_detail_icon_image_view) ImageView iconView;
    @Nullable @BindView(R.id.add_account_detail_title_text_view) TextView titleView;
    @Nullable @BindView(R.id.add_account_detail_name_input_layout) TextInputLayout nameInputLayout;
    @Nullable @BindView(R.id.add_account_detail_name_edit_text) TextInputEditText nameEditText;
    @Nullable @BindView(R.id.add_account_detail_url_edit_text) TextInputEditText urlEditText;
    @Nullable @BindView(R.id.add_account_detail_username_edit_text) TextInputEditText usernameEditText;
    @Nullable @BindView(R.id.add_account_detail_password_input_layout) TextInputLayout passwordInputLayout;
    @Nullable @BindView(R.id.add_account_detail_password_edit_text) TextInputEditText passwordEditText;
    @Nullable @BindView(R.id.add_account_detail_additional_info_edit_text) TextInputEditText additionalInfoEditText;

    @Nullable private Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were set, and the form
     * then opens empty.
     */
    @Nullable private AddAccountItem addAccountItem;
    /**
     * False unless the arguments carry the flag; accountAdded uses it to choose between finishing
     * the activity and going to the main fragment.
     */
    private boolean fromAutofill;

    /**
     * @param fromAutofill true when another app's login screen asked to add the account, so the
     *     screen closes once it is saved
     */
    @NonNull
    public static AddAccountDetailFragment newInstance(@NonNull final AddAccountItem addAccountItem,
                                                       final boolean fromAutofill) {
        // The item travels as a Parcelable in the arguments, so the fragment gets it back when the
        // system recreates it from those arguments.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ADD_ACCOUNT_ITEM, addAccountItem);
        bundle.putBoolean(ADD_ACCOUNT_FROM_AUTOFILL, fromAutofill);
        final AddAccountDetailFragment fragment = new AddAccountDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments and the injection are both done here, before onViewCreated, which needs
        // addAccountItem and the presenter.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            addAccountItem = bundle.getParcelable(ADD_ACCOUNT_ITEM);
            fromAutofill = bundle.getBoolean(ADD_ACCOUNT_FROM_AUTOFILL, false);
        }
        // Each call builds a new module and a new subcomponent. The presenter's provide method has
        // no scope annotation, so every fragment instance gets a presenter of its own.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new AddAccountDetailFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_account_detail_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the toolbar setup and the text fills below, which read the
        // bound fields. The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        // The name field starts as the service title. The icon address is a fixed image path
        // followed by StringUtil.cleanUrl of the item's url.
        if (addAccountItem != null) {
            titleView.setText(addAccountItem.title());
            nameEditText.setText(addAccountItem.title());
            urlEditText.setText(addAccountItem.url());
            imageLoader.downloadInto("https://images.vendor.example/image/item/1/"
                    + StringUtil.cleanUrl(addAccountItem.url()), iconView);
        }

        // Bound after the fields are filled, so the view the presenter receives already shows the
        // item.
        addAccountDetailPresenter.bindView(this);
    }

    @OnClick(R.id.add_account_detail_save_btn)
    void onSavePressed() {
        // Errors of an earlier attempt go; the presenter reports the ones of this attempt.
        nameInputLayout.setError(null);
        passwordInputLayout.setError(null);
        // The keyboard is hidden and the fields lose focus before their values are read and sent.
        hideKeyboard();
        // String.valueOf turns a null Editable into the text "null" instead of throwing; an empty
        // field arrives as an empty string.
        addAccountDetailPresenter.addAccount(
                String.valueOf(nameEditText.getText()),
                String.valueOf(urlEditText.getText()),
                String.valueOf(usernameEditText.getText()),
                String.valueOf(passwordEditText.getText()),
                String.valueOf(additionalInfoEditText.getText()));
    }

    @Override
    public void showNameError() {
        // The error shows on the layout, not on the edit text, and stays until the next save
        // clears it.
        runOnUiThreadIfFragmentAlive(() ->
                nameInputLayout.setError(getString(R.string.accounts_name_required)));
    }

    @Override
    public void showPasswordError() {
        runOnUiThreadIfFragmentAlive(() ->
                passwordInputLayout.setError(getString(R.string.accounts_password_required)));
    }

    @Override
    public void accountAdded() {
        runOnUiThreadIfFragmentAlive(() -> {
            // From autofill, the whole activity finishes so the screen closes; otherwise the
            // fragment moves on to the main screen. A null activity means the fragment is
            // detached, and nothing happens.
            if (fromAutofill) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                goToMainFragment();
            }
        });
    }

    @Override
    public void showSaveFailed() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Snackbar needs a view to attach to; without one the failure shows nothing. The form
            // keeps its values either way, so the user can save again.
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, getString(R.string.accounts_save_failed), Snackbar.LENGTH_LONG)
                        .show();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        // Only nameEditText is checked, on the basis that the five fields are set or null
        // together, as unbind leaves them.
        super.hideKeyboard();
        if (nameEditText != null) {
            nameEditText.clearFocus();
            urlEditText.clearFocus();
            usernameEditText.clearFocus();
            passwordEditText.clearFocus();
            additionalInfoEditText.clearFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        // The up arrow acts as back after the keyboard is hidden. The call still falls through to
        // the base method, whose result the menu receives.
        if (menuItem.getItemId() == android.R.id.home) {
            hideKeyboard();
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound while the views still exist, before unbind sets the bound
        // fields to null.
        addAccountDetailPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Subcomponent whose inject fills this fragment's fields; onCreate reaches it through the app
     * component's plus, with the module below.
     */
    @Subcomponent(modules = AddAccountDetailFragmentModule.class)
    public interface AddAccountDetailFragmentComponent {

        void inject(@NonNull AddAccountDetailFragment fragment);
    }

    @dagger.Module
    public static class AddAccountDetailFragmentModule {

        /**
         * The model gets the socket, the Realm named realmUi, the Realm configuration, the
         * database model, the event bus and the preferences, all taken from the parent component.
         */
        @Provides
        @NonNull
        AddAccountDetailModel provideAddAccountDetailModel(
                @NonNull final Socket socket,
                @NonNull final Realm realmUi,
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final DatabaseModel databaseModel,
                @NonNull final EventBus eventBus,
                @NonNull final PreferenceModel preferenceModel) {
            return new AddAccountDetailModel(socket, realmUi, realmConfiguration, databaseModel,
                    eventBus, preferenceModel);
        }

        @Provides
        @NonNull
        AddAccountDetailPresenter provideAddAccountDetailPresenter(
                @NonNull final AddAccountDetailModel addAccountDetailModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final EventBus eventBus,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final MykiImageLoader imageLoader) {
            // A new presenter on each call, configured with RxJava's io and computation
            // schedulers.
            return new AddAccountDetailPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(), addAccountDetailModel, asyncJobsObserver, analyticsModel, eventBus,
                    preferenceModel, imageLoader);
        }
    }
}
