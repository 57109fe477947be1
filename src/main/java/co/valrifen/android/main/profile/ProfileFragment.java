/*
 * Shows the signed-in user's name and phone number above a list of rows, each of which opens
 * another screen. onCreate injects the fields through a subcomponent built with a new
 * ProfileFragmentModule. onViewCreated finds the views, binds the presenter and calls loadData.
 * setupList, the ProfileView callback, fills the header and builds the rows. Each tap passes a
 * one-second double-tap guard, hands the row's event name to the presenter's sendEvent, and opens
 * a newly made fragment with a fade. onDestroyView unbinds the presenter before dropping its view
 * references.
 */
package co.valrifen.android.main.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.lock_screen.LockScreenFragment;
import co.valrifen.android.main.inbox.history.HistoryFragment;
import co.valrifen.android.main.inbox.notifications.NotificationsFragment;
import co.valrifen.android.main.profile.backupcenter.BackupCenterFragment;
import co.valrifen.android.main.profile.change_number.ChangeNumberFragment;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment;
import co.valrifen.android.main.profile.securitydashboard.SecurityDashboardFragment;
import co.valrifen.android.main.profile.settings.SettingsFragment;
import co.valrifen.android.main.sharing_center.SharingCenterFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The More page of the home screen: the signed-in user and the profile screens (security
 * dashboard, backup center, privacy center, change number, change PIN, settings).
 */
public class ProfileFragment extends BaseFragment implements ProfileView {

    @Inject
    ProfilePresenter profilePresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    PreferenceModel preferenceModel;

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so they are
     * null outside the view's lifetime.
     */
    @Nullable
    TextView userNameView;
    @Nullable
    TextView phoneNumberView;
    @Nullable
    RecyclerView contentUiRecyclerView;

    /**
     * Time of the last accepted tap, so a double tap opens one screen only.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated uses profilePresenter. The presenter
        // and its model come from this module's provides methods.
        MykiApp.get(getContext()).appComponent().plus(new ProfileFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userNameView = view.findViewById(R.id.profile_user_name_text_view);
        phoneNumberView = view.findViewById(R.id.profile_phone_number_text_view);
        contentUiRecyclerView = view.findViewById(R.id.profile_content_ui);
        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The views are found and the list gets its layout manager before bindView, so the
        // presenter is bound to a fully set-up view; loadData is called only after binding.
        profilePresenter.bindView(this);
        profilePresenter.loadData();
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, and then the references are cleared so the fragment does
        // not keep the destroyed view hierarchy alive.
        profilePresenter.unbindView(this);
        userNameView = null;
        phoneNumberView = null;
        contentUiRecyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void setupList(@NonNull final String userName, @NonNull final String phoneNumber) {
        runOnUiThreadIfFragmentAlive(() -> {
            userNameView.setText(userName);
            phoneNumberView.setText(phoneNumber);

            // Rows appear in the order they are added, nine in all. Each call makes a new adapter,
            // which replaces any adapter set earlier.
            final List<ProfileItem> list = new ArrayList<>();
            list.add(item(R.string.pr_security_dashboard_title, R.string.pr_security_dashboard_body,
                    R.drawable.ic_security_dashboard, "SecurityDashboardPage",
                    SecurityDashboardFragment::new));
            list.add(item(R.string.sharing_center, R.string.pr_sharing_center_body,
                    R.drawable.accounts_ic_share, "SharingCenterPage", SharingCenterFragment::new));
            list.add(item(R.string.notifications, R.string.pr_notifications_body,
                    R.drawable.ic_grant, "NotificationsPage", NotificationsFragment::new));
            list.add(item(R.string.history, R.string.pr_history_body,
                    R.drawable.ic_hist_note, "HistoryPage", HistoryFragment::new));
            list.add(item(R.string.pr_backup_center_title, R.string.pr_backup_center_body,
                    R.drawable.ic_backup, "BackupCenterPage", BackupCenterFragment::new));
            list.add(item(R.string.pr_privacy_center_title, R.string.pr_privacy_center_body,
                    R.drawable.ic_privacy_center, "PrivacyCenterPage", PrivacyCenterFragment::new));
            list.add(item(R.string.pr_change_number_title, R.string.pr_change_number_body,
                    R.drawable.ic_change_number, "ChangeNumberPage", ChangeNumberFragment::new));
            // The lock screen in its change mode asks for the current PIN, then the new one twice.
            list.add(item(R.string.pr_change_pin_title, R.string.pr_change_pin_body,
                    R.drawable.ic_change_pin, "ChangePinPage",
                    () -> LockScreenFragment.newInstance(true, true)));
            list.add(item(R.string.pr_settings_title, R.string.pr_settings_body,
                    R.drawable.ic_settings, "SettingsPage", SettingsFragment::new));

            final ProfileAdapter adapter =
                    new ProfileAdapter(preferenceModel, getActivity().getLayoutInflater());
            adapter.setData(list);
            contentUiRecyclerView.setAdapter(adapter);
        });
    }

    /**
     * A row that opens the screen made by the supplier, with the fade used for screens that start
     * a flow of their own.
     */
    @NonNull
    private ProfileItem item(@StringRes final int title, @StringRes final int body,
                             @DrawableRes final int icon, @NonNull final String eventName,
                             @NonNull final ScreenSupplier screen) {
        // getDrawable may return null. In that case the row's icon stays null and the adapter
        // hides the icon view. Auto-mirroring flips the icon in right-to-left layouts.
        final Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        return ProfileItem.builder()
                .title(getString(title))
                .body(getString(body))
                .icon(drawable)
                .action(() -> {
                    // The guard runs before sendEvent, so an ignored tap neither sends the event
                    // nor navigates.
                    if (preventDoubleClick()) {
                        return;
                    }
                    profilePresenter.sendEvent(eventName);
                    // The supplier is called at tap time, so each accepted tap opens a new
                    // fragment instance.
                    goToFragment(screen.create(), TRANSITION_FADE);
                })
                .build();
    }

    /**
     * Taps within one second of the last accepted one are ignored.
     */
    private boolean preventDoubleClick() {
        // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first tap passes.
        // For example, a tap at 50000 ms is accepted and stored. A tap at 50400 gives 400 < 1000
        // and is ignored without moving the stored time. A tap at 51000 gives 1000, which is not <
        // 1000, so it is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Lets constructor references such as SettingsFragment::new and the lock-screen lambda share
     * one type.
     */
    private interface ScreenSupplier {
        @NonNull
        Fragment create();
    }

    @Subcomponent(modules = ProfileFragmentModule.class)
    public interface ProfileFragmentComponent {

        void inject(@NonNull final ProfileFragment fragment);
    }

    @dagger.Module
    public static class ProfileFragmentModule {

        @Provides
        @NonNull
        ProfileModel provideProfileModel(@NonNull final Socket socket,
                                         @NonNull final RealmConfiguration realmConfiguration,
                                         @NonNull final DatabaseModel databaseModel,
                                         @NonNull final CompanyModel companyModel,
                                         @NonNull final PreferenceModel preferenceModel) {
            // Constructs a new ProfileModel on every call from the injected dependencies.
            return new ProfileModel(socket, realmConfiguration, databaseModel, companyModel, preferenceModel);
        }

        @Provides
        @NonNull
        ProfilePresenter provideProfilePresenter(@NonNull final ProfileModel profileModel,
                                                 @NonNull final PreferenceModel preferenceModel,
                                                 @NonNull final EventBus eventBus,
                                                 @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                 @NonNull final AnalyticsModel analyticsModel,
                                                 @NonNull final CommSupportModel commSupportModel) {
            // The presenter receives RxJava's shared io and computation schedulers through
            // PresenterConfiguration, together with the model and the shared services.
            return new ProfilePresenter(PresenterConfiguration.builder()
                                                              .ioScheduler(Schedulers.io())
                                                              .computationScheduler(Schedulers.computation())
                                                              .build(),
                                        profileModel,
                                        preferenceModel,
                                        eventBus,
                                        asyncJobsObserver,
                                        analyticsModel,
                                        commSupportModel);
        }
    }
}
