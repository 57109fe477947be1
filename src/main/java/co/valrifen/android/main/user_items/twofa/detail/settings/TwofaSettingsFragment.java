/*
 * Shows the Settings tab of one 2FA item. The item's uuid comes from the fragment arguments.
 * Dagger injects the presenter through the nested module and subcomponent. Once the views are
 * bound, the presenter loads the item and calls back through TwofaSettingsView. displayContent
 * fills the list and keeps the item for the delete and ownership actions, and setOwnershipProfiles
 * opens the move dialog. Most callbacks run their work through runOnUiThreadIfFragmentAlive.
 * onDestroyView unbinds the presenter before the views go away.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipDialog;
import co.valrifen.android.main.user_items.change_ownership.OwnershipAdapter;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Settings tab of a 2FA item: a switch that lets autofill offer the item's code, the move to
 * another personal profile, and deletion after a confirmation sheet.
 */
public class TwofaSettingsFragment extends BaseFragment implements TwofaSettingsView {

    @Nullable
    @BindView(R.id.twofa_settings_content_ui)
    RecyclerView contentUiRecyclerView;

    @Nullable
    @BindView(R.id.twofa_settings_delete_btn)
    Button deleteButton;

    @Inject
    TwofaSettingsPresenter twofaSettingsPresenter;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    /**
     * Uuid of the item on show, read from the arguments in onCreate. When null, the tab leaves for
     * the main page.
     */
    @Nullable
    private String uuid;

    /**
     * Set by displayContent. The delete click and setOwnershipProfiles rely on it, and a null
     * value sends the user to the main page.
     */
    @Nullable
    private UserTwofa userTwofa;

    /**
     * Kept after it is shown so that dismissOwnershipDialog can close it later; null until
     * profiles first arrive.
     */
    @Nullable
    private ChangeOwnershipDialog changeOwnershipDialog;

    @Nullable
    private Unbinder unbinder;

    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds. It is shared by the delete
     * button and the ownership row, so a tap on one blocks a tap on the other for a second.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before inject and before onViewCreated, which decides whether to load data
        // from this value.
        uuid = getArguments().getString("co.valrifen.android.twofa_details_uuid");
        MykiApp.get(getContext()).appComponent().plus(new TwofaSettingsFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.twofa_setting_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is attached and loadData runs, so the callbacks
        // find deleteButton and the RecyclerView in place.
        unbinder = ButterKnife.bind(this, view);
        twofaSettingsPresenter.bindView(this);
        if (uuid != null) {
            twofaSettingsPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
    }

    @OnClick(R.id.twofa_settings_delete_btn)
    void onDeleteClick() {
        // Without a loaded item there is nothing to delete, so the tab leaves rather than open the
        // sheet.
        if (userTwofa == null || uuid == null) {
            goToMainFragment();
            return;
        }
        if (preventDoubleClick()) {
            return;
        }
        final BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
            (baseBottomDialog, deleteChosen) -> {
                baseBottomDialog.dismiss();
                if (deleteChosen) {
                    twofaSettingsPresenter.deleteTwofa(uuid);
                }
            })
            .setInfo(getString(R.string.remove_twofa), getString(R.string.select_delete_option),
                ContextCompat.getDrawable(getContext(), R.drawable.ic_twofa))
            .setTopButton(getString(R.string.delete_twofa),
                ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever))
            .setBottomButton(getString(R.string.keep_twofa),
                ContextCompat.getDrawable(getContext(), R.drawable.ic_tick));
        // Only one of the two buttons closes the sheet.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void displayContent(@Nullable final UserTwofa userTwofa) {
        this.userTwofa = userTwofa;
        if (userTwofa == null || userTwofa.getUserItem() == null) {
            goToMainPage();
            return;
        }
        runOnUiThreadIfFragmentAlive(() -> {
            final UserItem userItem = userTwofa.getUserItem();
            // Worked out once when the rows are built, so the ownership row keeps this value until
            // displayContent runs again.
            final boolean owner = userItem.getPrivilegeId() == 1;
            final List<TwofaSettingsItem> data = new ArrayList<>();
            data.add(TwofaSettingsItem.builder()
                .title(getString(R.string.twofa_settings_autofill_title))
                .body(getString(R.string.twofa_settings_autofill_body))
                .hasSwitch(true)
                .isChecked(userTwofa.isAutoFill())
                .action(() -> twofaSettingsPresenter.onAllow2faAutoFill(uuid, true))
                .action2(() -> twofaSettingsPresenter.onAllow2faAutoFill(uuid, false))
                .build());
            data.add(TwofaSettingsItem.builder()
                .title(getString(R.string.twofa_settings_change_ownership_title))
                .body(getString(R.string.twofa_settings_change_ownership_body))
                .hasSwitch(false)
                .isChecked(false)
                .action(() -> {
                    // Only the owner may move the item.
                    if (owner && !preventDoubleClick()) {
                        twofaSettingsPresenter.getProfilesForChangingOwnership();
                    }
                })
                .build());

            // Items of a company profile are deleted by the company, not here.
            final Profile profile = userItem.getProfile();
            if (deleteButton != null) {
                // A null profile counts like a personal one, so the delete button stays visible.
                deleteButton.setVisibility(
                    profile != null && !profile.isPersonal() ? View.GONE : View.VISIBLE);
            }

            // A new adapter and layout manager are set on each call, so a repeat displayContent
            // replaces the rows rather than adding to them.
            final TwofaSettingsAdapter adapter =
                new TwofaSettingsAdapter(getActivity().getLayoutInflater());
            adapter.setData(data);
            contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            contentUiRecyclerView.setAdapter(adapter);
        });
    }

    @Override
    public void setOwnershipProfiles(@NonNull final RealmResults<Profile> profiles) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Profiles can arrive after the item is gone, so the item is checked again here before
            // it is used.
            if (userTwofa == null || userTwofa.getUserItem() == null) {
                goToMainPage();
                return;
            }
            // The adapter gets both the profiles and the presenter's user items for this 2FA uuid,
            // together with the event bus.
            final OwnershipAdapter ownershipAdapter = new OwnershipAdapter(profiles,
                twofaSettingsPresenter.getUserItems(userTwofa.getUuid()),
                getActivity().getLayoutInflater(), getContext(), imageLoader, eventBus);
            changeOwnershipDialog = new ChangeOwnershipDialog(getContext(),
                userTwofa.getUserItem().getNickname(),
                ContextCompat.getDrawable(getContext(), R.drawable.ic_twofa),
                ownershipAdapter);
            changeOwnershipDialog.show();
        });
    }

    @Override
    public void dismissOwnershipDialog() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Null when no profiles have arrived yet, in which case there is nothing to close.
            if (changeOwnershipDialog != null) {
                changeOwnershipDialog.dismiss();
            }
        });
    }

    /**
     * This tab starts no activity of its own, so no result concerns it.
     */
    @Override
    public void activityResult(final int requestCode, final int resultCode,
                               @NonNull final Intent data) {
        Timber.d("Activity result %d/%d not for the 2FA settings", requestCode, resultCode);
    }

    /**
     * Brings the detail screen back to the Info tab, where the item's code shows.
     */
    @Override
    public void show2faSuccess() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Posted on the shared event bus. A listener on the detail screen, outside this tab,
            // is expected to act on it.
            final GoToInfoPageEvent event = GoToInfoPageEvent.builder().build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }

    @Override
    public void show2faFailed() {
        runOnUiThreadIfFragmentAlive(() -> {
            final View view = getView();
            // The view may already be destroyed by the time this runs, so the snackbar is shown
            // only when there is a view to attach it to.
            if (view != null) {
                Snackbar.make(view, getString(R.string.twoFA_failed), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // Unbinding the presenter first stops further view callbacks before ButterKnife clears the
        // bound views.
        twofaSettingsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * True, meaning drop the tap, within a second of the last accepted one.
     */
    private boolean preventDoubleClick() {
        // For example, with a last accepted tap at 5000 ms, a tap at 5600 ms is dropped and leaves
        // lastClickTime at 5000. A tap at 6100 ms is accepted and stores 6100. Dropped taps do not
        // move the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Module
    public static class TwofaSettingsFragmentModule {

        /**
         * The model gets the socket, the Realm configuration, the Realm instance and the database
         * model, all taken from the parent component.
         */
        @Provides
        @NonNull
        TwofaSettingsModel provideTwofaSettingsModel(@NonNull final Socket socket,
                                                     @NonNull final RealmConfiguration realmConfiguration,
                                                     @NonNull final Realm realm,
                                                     @NonNull final DatabaseModel databaseModel) {
            return new TwofaSettingsModel(socket, realmConfiguration, realm, databaseModel);
        }

        @Provides
        @NonNull
        TwofaSettingsPresenter provideTwofaSettingsPresenter(@NonNull final EventBus eventBus,
                                                             @NonNull final TwofaSettingsModel twofaSettingsModel,
                                                             @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                             @NonNull final AnalyticsModel analyticsModel,
                                                             @NonNull final PreferenceModel preferenceModel) {
            // The presenter's configuration sets its schedulers to the RxJava io and computation
            // schedulers.
            return new TwofaSettingsPresenter(PresenterConfiguration.builder()
                .ioScheduler(Schedulers.io())
                .computationScheduler(Schedulers.computation())
                .build(), eventBus, twofaSettingsModel, asyncJobsObserver, analyticsModel,
                preferenceModel);
        }
    }

    /**
     * Created in onCreate through appComponent().plus with a new module, so each fragment instance
     * gets its own model and presenter.
     */
    @Subcomponent(modules = TwofaSettingsFragmentModule.class)
    public interface TwofaSettingsFragmentComponent {

        void inject(@NonNull TwofaSettingsFragment settingsFragment);
    }
}
