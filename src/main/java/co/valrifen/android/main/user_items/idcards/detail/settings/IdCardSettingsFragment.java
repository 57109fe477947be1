/*
 * Settings screen for one ID card. onCreate reads the card uuid from the arguments and injects the
 * presenter through a Dagger subcomponent, and onViewCreated asks the presenter to load the card.
 * The presenter answers through the view callbacks, which post their UI work through
 * runOnUiThreadIfFragmentAlive. displayContent fills the list with edit and change-ownership rows,
 * and the delete button opens a confirmation dialog that leads to deleteIdCard. The shared
 * userIdCard field is set by displayContent and read by the delete and ownership flows, while
 * lastClickTime throttles taps on all of these actions.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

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
import co.valrifen.android.base.database.entities.UserIdCard;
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
import co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card.EditIdCardFragment;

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

public class IdCardSettingsFragment extends BaseFragment implements IdCardSettingsView {

    /**
     * Both views are null until ButterKnife binds them in onViewCreated.
     */
    @Nullable
    @BindView(R.id.id_card_settings_content_ui)
    RecyclerView contentUiRecyclerView;
    @Nullable
    @BindView(R.id.id_card_settings_delete_btn)
    Button deleteButton;
    @Nullable
    private Unbinder unbinder;
    @Inject
    IdCardSettingsPresenter idCardSettingsPresenter;
    @Inject
    EventBus eventBus;
    @Inject
    MykiImageLoader imageLoader;
    @Nullable
    private OwnershipAdapter ownershipAdapter;
    /**
     * Set only by displayContent, so it stays null until the presenter has delivered a card.
     */
    @Nullable
    private UserIdCard userIdCard;
    @Nullable
    private String uuid;
    @Nullable
    private ChangeOwnershipDialog changeOwnershipDialog;
    /**
     * Holds the elapsedRealtime value, in milliseconds, of the last accepted tap. It is shared by
     * the delete button and both setting rows, so a tap on one blocks the others for a second.
     */
    private long lastClickTime = 0;

    public IdCardSettingsFragment() {
    }

    /**
     * Builds a fresh map from each ISO country's display name in the default locale to its code,
     * then looks up the given name. Under an English locale, "France" maps to "FR". A name with no
     * exact match returns null.
     */
    public String getCountryCode(final String country) {
        final String[] isoCountryCodes = Locale.getISOCountries();
        Map<String, String> countryCodeToName = new HashMap<String, String>();

        for (String countryCode : isoCountryCodes) {
            Locale locale = new Locale("", countryCode);
            countryCodeToName.put(locale.getDisplayCountry(), countryCode);
        }
        return countryCodeToName.get(country);
    }

    @OnClick(R.id.id_card_settings_delete_btn)
    void onDeleteClick() {
        // The card check comes before the throttle, so a missing card always navigates away, even
        // on a rapid second tap.
        if (userIdCard == null) {
            goToMainFragment();
            return;
        }

        if (preventDoubleClick())
            return;


        // A stored image name is preferred. Otherwise the country name is converted to an ISO code
        // to pick a flag.
        final String flagKey = (StringUtil.isNullOrEmpty(userIdCard.getIdImage()))
                ? getCountryCode(userIdCard.getIdCountry())
                : userIdCard.getIdImage();

        final BaseBottomDialog baseBottomDialog = new BaseBottomDialog(getContext(), imageLoader,
                (dialog, which) -> {
                    // When which is true, the card is deleted if the uuid is known, and otherwise
                    // the screen falls back to the main page. When which is false, the dialog only
                    // closes.
                    if (which) {
                        dialog.dismiss();
                        if (uuid != null) {
                            idCardSettingsPresenter.deleteIdCard(uuid);
                        } else {
                            goToMainFragment();
                        }
                    } else {
                        dialog.dismiss();
                    }
                })
                .setInfo(getString(R.string.remove_card),
                        getString(R.string.select_delete_option),
                        ViewUtil.getFlagResId(getContext(), flagKey) != 0
                                ? ContextCompat.getDrawable(getContext(),
                                ViewUtil.getFlagResId(getContext(), flagKey)) : null)
                .setTopButton(getString(R.string.delete_card),
                        getContext().getDrawable(R.drawable.ic_delete_forever))
                .setBottomButton(getString(R.string.keep_card),
                        getContext().getDrawable(R.drawable.ic_tick));
        // The dialog ignores the back key and outside touches, so it closes only through its own
        // buttons.
        baseBottomDialog.setCancelable(false);
        baseBottomDialog.setCanceledOnTouchOutside(false);
        baseBottomDialog.show();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, because the screen needs them to know which card to show.
        uuid = getArguments().getString("co.valrifen.android.ID_card_details_uuid");
        // Injection runs in onCreate, so the presenter and event bus are ready before
        // onViewCreated uses them.
        MykiApp.get(getContext()).appComponent().plus(new IdCardSettingsFragmentModule()).inject(
                this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.id_card_settings_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The view is bound to the presenter before loadData, so the presenter's callbacks have a
        // view to reach.
        idCardSettingsPresenter.bindView(this);
        if (uuid != null)
            idCardSettingsPresenter.loadData(uuid);
        else
            goToMainFragment();
        deleteButton.setText(R.string.delete_card);
    }

    @Override
    public void setOwnershipProfiles(@NonNull final RealmResults<Profile> profiles) {
        // Builds an ownership adapter from the offered profiles and this card's user items, then
        // shows the change-ownership dialog with the card's name and flag. The dialog is kept in a
        // field so dismissOwnershipDialog can close it later.
        runOnUiThreadIfFragmentAlive(() -> {
            if (userIdCard != null) {
                final RealmResults<UserItem> userItems = idCardSettingsPresenter
                        .getUserItems(userIdCard.getUuid());
                ownershipAdapter = new OwnershipAdapter(profiles, userItems,
                        getActivity().getLayoutInflater(), getContext(), imageLoader, eventBus);
                // Uses the nickname when it is non-empty. Otherwise it uses the card name with
                // only its first letter upper-cased, so "passport" becomes "Passport".
                final String userItemName = StringUtil
                        .isNotNullOrEmpty(userIdCard.getUserItem().getNickname())
                        ? userIdCard.getUserItem().getNickname()
                        : StringUtils.capitalize(userIdCard.getIdName());
                // This flag key is resolved through StringUtil.getCountryCode, not through this
                // class's getCountryCode.
                final String flagKey = (StringUtil.isNullOrEmpty(userIdCard.getIdImage()))
                        ? StringUtil.getCountryCode(userIdCard.getIdCountry())
                        : userIdCard.getIdImage();

                changeOwnershipDialog = new ChangeOwnershipDialog(getContext(), userItemName,
                        ViewUtil.getFlagResId(getContext(), flagKey) != 0
                                ? ContextCompat.getDrawable(getContext(),
                                ViewUtil.getFlagResId(getContext(), flagKey)) : null,
                        ownershipAdapter);
                changeOwnershipDialog.show();
            } else {
                goToMainPage();
            }
        });
    }

    @Override
    public void dismissOwnershipDialog() {
        // Does nothing if the ownership dialog was never shown.
        runOnUiThreadIfFragmentAlive(() -> {
            if (changeOwnershipDialog != null)
                changeOwnershipDialog.dismiss();
        });
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void displayContent(@Nullable final UserIdCard userIdCard) {
        // The card is stored before the UI work is posted, so the delete and ownership flows can
        // use it even before the list is drawn. A null card sends the screen to the main page.
        this.userIdCard = userIdCard;

        if (userIdCard != null) {
            runOnUiThreadIfFragmentAlive(() -> {
                // A new adapter is created on each call, replacing any list shown earlier.
                final IdCardSettingsAdapter adapter = new IdCardSettingsAdapter(
                        getActivity().getLayoutInflater());
                final List<IdCardSettingsItem> items = new ArrayList<>();

                final UserItem userItem = userIdCard.getUserItem();

                // Without a user item, no rows are added and the list stays empty.
                if (userItem != null) {
                    items.add(IdCardSettingsItem.builder()
                            .title(getString(R.string.edit_card))
                            .body(getString(R.string.edit_id_card_description))
                            .hasSwitch(false)
                            .isChecked(false)
                            .isDisabled(userItem.getPrivilegeId() != 1)
                            .action(() -> {
                                if (userItem.getPrivilegeId() == 1) {
                                    if (preventDoubleClick())
                                        return;
                                    goToFragment(EditIdCardFragment
                                            .newInstance(
                                                    userIdCard.getUserItem()
                                                            .getUuid()));
                                }
                            }).build());

                    items.add(IdCardSettingsItem.builder()
                            .title(getString(R.string.ads_change_ownership_title))
                            .hasSwitch(false)
                            .isChecked(false)
                            .isDisabled(userItem.getPrivilegeId() != 1)
                            .body(getString(R.string.cds_change_ownership_body))
                            .action(() -> {
                                if (userItem.getPrivilegeId() == 1) {
                                    if (preventDoubleClick())
                                        return;
                                    // The presenter replies through setOwnershipProfiles, which
                                    // opens the ownership dialog.
                                    idCardSettingsPresenter
                                            .getProfilesForChangingOwnership();
                                }
                            }).build());
                    final Profile profile = userItem.getProfile();
                    // Cards that belong to a non-personal profile hide the delete button. Nothing
                    // in this class makes the button visible again.
                    if (profile != null && !profile.isPersonal() && deleteButton != null) {
                        deleteButton.setVisibility(View.GONE);
                    }
                }
                adapter.setData(items);
                contentUiRecyclerView
                        .setLayoutManager(
                                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                                        false));
                contentUiRecyclerView.setAdapter(adapter);
            });
        } else {
            goToMainPage();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound before ButterKnife releases the views, so no callback reaches
        // views that are already unbound.
        idCardSettingsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private boolean preventDoubleClick() {
        // Returns true, and leaves the time unchanged, when less than 1000 ms have passed since
        // the last accepted tap. Accepting a tap at 5000 ms blocks a tap at 5600 ms, while a tap
        // at 6000 ms is accepted because 6000 − 5000 is not below 1000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @dagger.Module
    public static class IdCardSettingsFragmentModule {

        @Provides
        @NonNull
        IdCardSettingsModel provideIdCardSettingsModel(@NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realm,
                @NonNull final DatabaseModel databaseModel) {
            return new IdCardSettingsModel(socket, realmConfiguration, realm,
                    databaseModel);
        }

        @Provides
        @NonNull
        IdCardSettingsPresenter provideIdCardSettingsPresenter(@NonNull final EventBus bus,
                @NonNull final IdCardSettingsModel idCardSettingsModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final MykiPresenter mykiPresenter) {

            // The presenter gets the io scheduler for blocking work and the computation scheduler
            // for processing.
            return new IdCardSettingsPresenter(
                    PresenterConfiguration.builder()
                            .ioScheduler(Schedulers.io())
                            .computationScheduler(Schedulers.computation())
                            .build(),
                    bus,
                    idCardSettingsModel,
                    asyncJobsObserver,
                    analyticsModel,
                    preferenceModel,
                    mykiPresenter);
        }

    }

    @Subcomponent(modules = IdCardSettingsFragmentModule.class)
    public interface IdCardSettingsFragmentComponent {

        void inject(@NonNull final IdCardSettingsFragment idCardSettingsFragment);
    }
}
