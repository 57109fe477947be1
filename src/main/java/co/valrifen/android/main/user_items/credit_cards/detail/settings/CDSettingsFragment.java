/*
 * Drives the card's settings tab. onCreate reads the item uuid from the arguments and injects the
 * presenter through a subcomponent. onViewCreated then binds the views and the presenter and asks
 * for the card, and the presenter answers through the CDSettingsView callbacks. The last card
 * received is kept in userCreditCard; every click handler and the ownership callback check it
 * before acting and leave for the main page if it is gone. The three click handlers share a
 * one-second double-tap guard, and onDestroyView detaches the presenter before the views are
 * unbound.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.change_ownership.ChangeOwnershipDialog;
import co.valrifen.android.main.user_items.change_ownership.OwnershipAdapter;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings tab of the card detail screen: edit the card, move it to another profile, delete it.
 * Edit and move are for the card's owner (privilege 1); a company card cannot be deleted here.
 */
public class CDSettingsFragment extends BaseFragment implements CDSettingsView {

    /**
     * Filled by inject in onCreate, so it exists before onViewCreated binds it to this view.
     */
    @Inject
    CDSettingsPresenter cdSettingsPresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;

    /**
     * Set by ButterKnife.bind in onViewCreated and cleared by the unbinder in onDestroyView.
     */
    @Nullable
    @BindView(R.id.cd_settings_edit_view)
    View editView;
    @Nullable
    @BindView(R.id.cd_settings_change_ownership_view)
    View changeOwnershipView;
    @Nullable
    @BindView(R.id.cd_settings_change_ownership_body)
    TextView changeOwnershipBody;
    @Nullable
    @BindView(R.id.cd_settings_delete_btn)
    Button deleteButton;

    /**
     * Null when the fragment has no arguments or the key is absent; the tab then leaves for the
     * main page instead of loading.
     */
    @Nullable
    private String uuid;
    /**
     * Last card passed to displayContent, including null; read by every click handler and by
     * setOwnershipProfiles.
     */
    @Nullable
    private UserCreditCard userCreditCard;
    @Nullable
    private ChangeOwnershipDialog changeOwnershipDialog;
    @Nullable
    private Unbinder unbinder;
    /**
     * Shared by all three click handlers, so a tap on one blocks a tap on another for the next
     * second.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getArguments() != null
                ? getArguments().getString("co.valrifen.android.credit_card_details_uuid") : null;
        // Injection happens in onCreate, after uuid is read and before any view exists, so the
        // presenter is ready by onViewCreated.
        MykiApp.get(getContext()).appComponent()
                .plus(new CreditCardSettingsFragmentModule()).inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cd_settings_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter, so any callback that loadData triggers finds the
        // view fields already set.
        unbinder = ButterKnife.bind(this, view);
        cdSettingsPresenter.bindView(this);
        if (uuid != null) {
            cdSettingsPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
    }

    @Override
    public void displayContent(@Nullable final UserCreditCard userCreditCard) {
        this.userCreditCard = userCreditCard;
        if (userCreditCard == null || userCreditCard.getUserItem() == null) {
            goToMainPage();
            return;
        }
        // Only the view updates go through runOnUiThreadIfFragmentAlive; the field assignment and
        // null checks above run on the caller's thread.
        runOnUiThreadIfFragmentAlive(() -> {
            final UserItem userItem = userCreditCard.getUserItem();
            // Privilege 1 enables both rows at full opacity. Any other value, say 2, disables them
            // and fades them to half opacity.
            final boolean owner = userItem.getPrivilegeId() == 1;
            editView.setEnabled(owner);
            editView.setAlpha(owner ? 1f : 0.5f);
            changeOwnershipView.setEnabled(owner);
            changeOwnershipView.setAlpha(owner ? 1f : 0.5f);
            final Profile profile = userItem.getProfile();
            // A card with no profile keeps the delete button. Nothing here makes the button
            // visible again, so once hidden it stays hidden for this view.
            if (profile != null && !profile.isPersonal()) {
                deleteButton.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.cd_settings_edit_view)
    void onEditClick() {
        if (userCreditCard == null || userCreditCard.getUserItem() == null) {
            goToMainFragment();
            return;
        }
        // The privilege test runs first, so a tap by a non-owner returns without touching
        // lastClickTime and does not block other buttons.
        if (userCreditCard.getUserItem().getPrivilegeId() != 1 || preventDoubleClick()) {
            return;
        }
        // Passes the user item's uuid, not the uuid field read from the arguments.
        goToFragment(EditCardFragment.newInstance(userCreditCard.getUserItem().getUuid()));
    }

    @OnClick(R.id.cd_settings_change_ownership_view)
    void onChangeOwnershipClick() {
        if (userCreditCard == null || userCreditCard.getUserItem() == null) {
            goToMainFragment();
            return;
        }
        if (userCreditCard.getUserItem().getPrivilegeId() != 1 || preventDoubleClick()) {
            return;
        }
        // Opens nothing itself; the dialog appears when setOwnershipProfiles is called with the
        // profiles.
        cdSettingsPresenter.getProfilesForChangingOwnership();
    }

    @OnClick(R.id.cd_settings_delete_btn)
    void onDeleteClick() {
        // Only the card is checked here, since deletion needs just its type for the dialog and the
        // argument uuid for the presenter.
        if (userCreditCard == null) {
            goToMainFragment();
            return;
        }
        if (preventDoubleClick()) {
            return;
        }
        final int cardType = userCreditCard.getCardType();
        final BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                (baseDialog, next) -> {
                    baseDialog.dismiss();
                    if (next) {
                        if (uuid != null) {
                            cdSettingsPresenter.deleteCard(uuid);
                        } else {
                            goToMainFragment();
                        }
                    }
                })
                .setInfo(getString(R.string.remove_card), getString(R.string.select_delete_option),
                        ViewUtil.tintMyDrawable(
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                                ContextCompat.getColor(getContext(), CardUtil.getCardColor(cardType))))
                .setTopButton(getString(R.string.delete_card),
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever))
                .setBottomButton(getString(R.string.keep_card),
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_tick));
        // Back presses and touches outside the dialog do not close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setOwnershipProfiles(@NonNull final RealmResults<Profile> profiles) {
        // The card is checked again inside the posted block, since the field may change between
        // the presenter's call and the block's run.
        runOnUiThreadIfFragmentAlive(() -> {
            if (userCreditCard == null || userCreditCard.getUserItem() == null) {
                goToMainPage();
                return;
            }
            final OwnershipAdapter ownershipAdapter = new OwnershipAdapter(profiles,
                    cdSettingsPresenter.getUserItems(userCreditCard.getUserItem().getUuid()),
                    getActivity().getLayoutInflater(), getContext(), imageLoader, eventBus);
            // A non-empty nickname names the dialog; an empty or null nickname falls back to the
            // name on the card.
            final String name = StringUtil.isNotNullOrEmpty(userCreditCard.getUserItem().getNickname())
                    ? userCreditCard.getUserItem().getNickname() : userCreditCard.getNameOnCard();
            // Kept in the field so dismissOwnershipDialog can close it later.
            changeOwnershipDialog = new ChangeOwnershipDialog(getContext(), name,
                    ViewUtil.tintMyDrawable(
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                            ContextCompat.getColor(getContext(),
                                    CardUtil.getCardColor(userCreditCard.getCardType()))),
                    ownershipAdapter);
            changeOwnershipDialog.show();
        });
    }

    @Override
    public void dismissOwnershipDialog() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Null when no dialog has been opened yet, in which case nothing happens.
            if (changeOwnershipDialog != null) {
                changeOwnershipDialog.dismiss();
            }
        });
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound, so its callbacks stop before the
        // view fields are cleared.
        cdSettingsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private boolean preventDoubleClick() {
        // Example: a tap at 5000 ms sets lastClickTime to 5000. A tap at 5600 ms is blocked (600 <
        // 1000) and leaves the value at 5000. A tap at 6200 ms passes (1200).
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Created by plus(new CreditCardSettingsFragmentModule()) on the app component in onCreate.
     */
    @Subcomponent(modules = CreditCardSettingsFragmentModule.class)
    public interface CreditCardSettingsFragmentComponent {

        void inject(@NonNull CDSettingsFragment cdSettingsFragment);
    }

    @Module
    public static class CreditCardSettingsFragmentModule {

        @Provides
        @NonNull
        CDSettingsModel provideADSettingsModel(@NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfiguration, @NonNull final Realm realm,
                @NonNull final DatabaseModel databaseModel) {
            // Socket, Realm configuration, Realm and database model all come from the enclosing
            // graph.
            return new CDSettingsModel(socket, realmConfiguration, realm, databaseModel);
        }

        @Provides
        @NonNull
        CDSettingsPresenter provideADSettingsPresenter(@NonNull final EventBus eventBus,
                @NonNull final CDSettingsModel cdSettingsModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final MykiPresenter mykiPresenter) {
            // Configures the presenter with RxJava's io and computation schedulers; the other six
            // inputs pass through in the presenter's constructor order.
            return new CDSettingsPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(),
                    eventBus, cdSettingsModel, asyncJobsObserver, analyticsModel, preferenceModel,
                    mykiPresenter);
        }
    }
}
