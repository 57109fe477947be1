/*
 * Backs the settings screen for one saved identity, whose uuid arrives in the fragment arguments.
 * onCreate injects the presenter and helpers through the nested Dagger module, onViewCreated binds
 * views, attaches itself to the presenter and asks it to load data, and displayContent then fills
 * the list with an edit row and a change-ownership row, each enabled only for privilege id 1.
 * setOwnershipProfiles opens the ownership dialog. The delete button raises a confirmation dialog
 * that ends in a presenter delete. A missing uuid or identity sends the user back to the main
 * fragment, and one shared one-second click guard covers all taps.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipDialog;
import co.valrifen.android.main.user_items.change_ownership.OwnershipAdapter;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class IdentitySettingsFragment extends BaseFragment implements IdentitySettingsView {

    @Nullable @BindView(R.id.identity_settings_content_ui) RecyclerView contentUiRecyclerView;
    @Inject EventBus eventBus;
    @Inject IdentitySettingsPresenter identitySettingsPresenter;
    @Nullable private OwnershipAdapter ownershipAdapter;
    @Inject MykiImageLoader imageLoader;
    @Nullable private String uuid;
    @Nullable private UserIdentities userIdentity;
    @Nullable @BindView(R.id.identity_settings_delete_btn) Button deleteButton;
    /**
     * Time of the last click that got through, on the elapsedRealtime clock; read and written only
     * by preventDoubleClick.
     */
    private long lastClickTime = 0;
    @Nullable private ChangeOwnershipDialog changeOwnershipDialog;
    @Nullable private Unbinder unbinder;

    /**
     * Maps a country display name back to its ISO code by building a name-to-code map over every
     * ISO country, using display names in the device's default locale, so in an English locale
     * "France" gives "FR". A name that matches no entry, or one written in another language, gives
     * null. The map is rebuilt on every call, and if two codes share a display name the later put
     * wins.
     */
    public String getCountryCode(String countryName) {
        String[] countryCodes = Locale.getISOCountries();
        Map<String, String> countryMap = new HashMap<>();
        for (String ccode : countryCodes) {
            countryMap.put(new Locale("", ccode).getDisplayCountry(), ccode);
        }
        return countryMap.get(countryName);
    }

    @OnClick(R.id.identity_settings_delete_btn)
    void onDeleteClick() {
        // Without a loaded identity there is nothing to delete, so the else branch leaves the
        // screen.
        if (userIdentity != null) {
            if (preventDoubleClick()) {
                return;
            }
            // Stays empty when the identity has no country, so the flag lookup below gets an empty
            // code instead of calling getCountryCode.
            String country = "";
            if (StringUtil.isNotNullOrEmpty(userIdentity.getCountry())) {
                country = getCountryCode(userIdentity.getCountry());
            }
            BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    ((baseDialog, next) -> {
                        if (next) {
                            baseDialog.dismiss();
                            if (uuid != null) {
                                identitySettingsPresenter.deleteIdentity(uuid);
                            } else {
                                goToMainFragment();
                            }
                        } else {
                            baseDialog.dismiss();
                        }
                    }))
                    .setInfo(
                            getString(R.string.remove_identity),
                            getString(R.string.select_delete_option),
                            // No flag (0) for an identity without a known country: no icon.
                            ViewUtil.getFlagResId(getContext(), country) != 0
                                    ? ContextCompat.getDrawable(getContext(), ViewUtil.getFlagResId(getContext(), country))
                                    : null)
                    .setTopButton(getString(R.string.delete_identity), getContext().getDrawable(R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.keep_identity), getContext().getDrawable(R.drawable.ic_tick));
            // Both flags are off, so the dialog can be closed only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            goToMainFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying this key; getArguments() returning null fails here.
        // Injection must run before onViewCreated, which uses the presenter.
        uuid = getArguments().getString("co.valrifen.android.Identity_details_uuid");
        MykiApp.get(getContext())
                .appComponent()
                .plus(new IdentitySettingsFragmentModule())
                .inject(this);
    }

    @Override
    @NonNull
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.identity_setting_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is attached so that its callbacks find the bound
        // fields in place.
        unbinder = ButterKnife.bind(this, view);
        identitySettingsPresenter.bindView(this);
        if (uuid != null) {
            identitySettingsPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
        deleteButton.setText(R.string.delete_identity);
    }

    @Override
    public void setOwnershipProfiles(@NonNull final RealmResults<Profile> profiles) {
        // The dialog is built only if displayContent has already stored an identity; otherwise the
        // user is sent to the main page.
        runOnUiThreadIfFragmentAlive(() -> {
            if (userIdentity != null) {
                RealmResults<UserItem> userItems = identitySettingsPresenter.getUserItems(
                        userIdentity.getUuid());
                ownershipAdapter = new OwnershipAdapter(profiles,
                        userItems,
                        getActivity().getLayoutInflater(),
                        getContext(),
                        imageLoader,
                        eventBus);
                // The title prefers the nickname and falls back to the first name with its first
                // letter upper-cased, so an empty nickname and first name "alex" give "Alex".
                String identityName = "";
                if (StringUtil.isNotNullOrEmpty(userIdentity.getUserItem().getNickname())) {
                    identityName = userIdentity.getUserItem().getNickname();
                } else {
                    identityName = StringUtils.capitalize(userIdentity.getFirstName());
                }
                changeOwnershipDialog =
                        new ChangeOwnershipDialog(getContext(),
                                identityName,
                                ViewUtil.getFlagResId(getContext(), getCountryCode(userIdentity.getCountry())) != 0
                                        ? ContextCompat.getDrawable(getContext(), ViewUtil.getFlagResId(getContext(),
                                        getCountryCode(userIdentity.getCountry())))
                                        : null,
                                ownershipAdapter);
                changeOwnershipDialog.show();
            } else {
                goToMainPage();
            }
        });
    }

    @Override
    public void dismissOwnershipDialog() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (changeOwnershipDialog != null) {
                changeOwnershipDialog.dismiss();
            }
        });
    }

    @Override
    public void goToMainPage() {
        // The navigation is passed to runOnUiThreadIfFragmentAlive instead of being called
        // directly.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void displayContent(@Nullable final UserIdentities userIdentity) {
        // Stored before the null check, so a null identity also clears the one onDeleteClick and
        // setOwnershipProfiles read.
        this.userIdentity = userIdentity;
        if (userIdentity != null) {
            runOnUiThreadIfFragmentAlive(() -> {
                final IdentitySettingsAdapter identitySettingsAdapter =
                        new IdentitySettingsAdapter(getActivity().getLayoutInflater());
                final List<IdentitySettingsItem> data = new ArrayList<>();
                final UserItem userItem = userIdentity.getUserItem();
                // A missing user item leaves the list empty, but the adapter and layout manager
                // are still set below.
                if (userItem != null) {
                    data.add(IdentitySettingsItem.builder()
                            .title(getString(R.string.edit_identity))
                            .body(getString(R.string.edit_identity_description))
                            .hasSwitch(false)
                            .isChecked(false)
                            .isDisabled(userItem.getPrivilegeId() != 1)
                            .action(() -> {
                                if (userItem.getPrivilegeId() == 1) {
                                    if (preventDoubleClick()) {
                                        return;
                                    }
                                    // Reads the uuid through userIdentity again instead of the
                                    // captured userItem.
                                    goToFragment(EditIdentityFragment.newInstance(userIdentity.getUserItem().getUuid()));
                                }
                            })
                            .build());
                    data.add(IdentitySettingsItem.builder()
                            .title(getString(R.string.ads_change_ownership_title))
                            .hasSwitch(false)
                            .isChecked(false)
                            .isDisabled(userItem.getPrivilegeId() != 1)
                            .body(getString(R.string.cds_change_ownership_body))
                            .action(() -> {
                                if (userItem.getPrivilegeId() == 1) {
                                    if (preventDoubleClick()) {
                                        return;
                                    }
                                    // Only requests the profiles here; the ownership dialog is
                                    // built in setOwnershipProfiles.
                                    identitySettingsPresenter.getProfilesForChangingOwnership();
                                }
                            })
                            .build());
                    final Profile profile = userItem.getProfile();
                    // Identities whose profile exists and is not personal lose the delete button.
                    // A null profile keeps it.
                    if (profile != null && !profile.isPersonal()) {
                        if (deleteButton != null) {
                            deleteButton.setVisibility(View.GONE);
                        }
                    }
                }

                identitySettingsAdapter.setData(data);
                contentUiRecyclerView.setLayoutManager(
                        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                contentUiRecyclerView.setAdapter(identitySettingsAdapter);
            });
        } else {
            goToMainPage();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbinding, because unbind nulls the bound view fields.
        identitySettingsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Returns true to swallow a click that comes within 1000 ms of the last accepted one. With
     * lastClickTime 5000, a click at 5400 gives 400 and is swallowed, and lastClickTime stays
     * 5000; a click at 6100 gives 1100, is accepted and records 6100. Rejected clicks never move
     * the window.
     */
    private boolean preventDoubleClick() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Subcomponent that injects this fragment's fields; onCreate obtains it from the application
     * component by passing a new module.
     */
    @Subcomponent(modules = IdentitySettingsFragmentModule.class)
    public interface IdentitySettingsFragmentComponent {

        void inject(@NonNull final IdentitySettingsFragment identitySettingsFragment);
    }

    /**
     * Builds a fresh model and a fresh presenter from app-wide objects; the presenter gets the
     * model as one of its arguments.
     */
    @Module
    public static class IdentitySettingsFragmentModule {

        public IdentitySettingsFragmentModule() {
        }

        @Provides
        @NonNull
        IdentitySettingsModel provideIdentitySettingsModel(
                @NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realm,
                @NonNull final DatabaseModel database) {
            return new IdentitySettingsModel(socket, realmConfiguration, realm, database);
        }

        @Provides
        @NonNull
        IdentitySettingsPresenter provideIdentitySettingsPresenter(
                @NonNull final EventBus eventBus,
                @NonNull final IdentitySettingsModel identitySettingsModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final MykiPresenter mykiPresenter) {
            // The presenter's configuration pairs RxJava's io scheduler with its computation
            // scheduler.
            return new IdentitySettingsPresenter(
                    PresenterConfiguration.builder()
                            .ioScheduler(Schedulers.io())
                            .computationScheduler(Schedulers.computation())
                            .build(),
                    eventBus,
                    identitySettingsModel,
                    asyncJobsObserver,
                    analyticsModel,
                    preferenceModel,
                    mykiPresenter);
        }
    }
}
