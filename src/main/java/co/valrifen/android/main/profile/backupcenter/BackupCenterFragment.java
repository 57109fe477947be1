/*
 * Shows the backup center screen, a vertical list with two tappable rows: one opens the backup
 * screen and one opens the restore screen. In onCreate a Dagger subcomponent built from the nested
 * module fills the @Inject fields. onViewCreated then binds the views with ButterKnife, attaches
 * the fragment to the presenter and asks it to load data. The presenter answers through setupList
 * with the stored backup date, which the fragment turns into rows handed to a ProfileAdapter. Taps
 * on either row share one debounce timestamp, and onDestroyView detaches the presenter before
 * clearing the view bindings.
 */
package co.valrifen.android.main.profile.backupcenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.profile.ProfileAdapter;
import co.valrifen.android.main.profile.ProfileItem;
import co.valrifen.android.main.profile.backup.BackupFragment;
import co.valrifen.android.main.profile.restore.RestoreFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BackupCenterFragment extends BaseFragment implements BackupCenterView {

    /**
     * Set during injection in onCreate and needed by then, because onViewCreated calls it without
     * a null check.
     */
    @Inject
    BackupCenterPresenter backupCenterPresenter;

    @Nullable
    private Unbinder unbinder;

    /**
     * Both views are looked up as optional, so they are null if the layout lacks the id, and they
     * are set back to null when the Unbinder runs in onDestroyView.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar                                 toolbar;
    @Nullable
    @BindView(R.id.profile_content_ui)
    RecyclerView                            contentUiRecyclerView;

    @Inject
    PreferenceModel                         preferenceModel;
    @Inject
    EventBus eventBus;

	/**
	 * Time of the last accepted tap in elapsedRealtime milliseconds. One value is shared by both
	 * rows, so a tap on either row blocks the other row for a second.
	 */
	private long lastClickTime = 0;

	@Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the subcomponent from the app component and fills the @Inject fields here, so
        // the presenter and preferenceModel exist before onViewCreated and setupList use them.
        MykiApp.get(getContext()).appComponent().plus(new BackupCenterFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.backup_center_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before setupToolbar and the RecyclerView setup below read the
        // fields, and the Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The view is bound before loadData because loadData only pushes data when the presenter
        // has a view; in the reverse order the list would stay empty.
        backupCenterPresenter.bindView(this);
        backupCenterPresenter.loadData();
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so a later loadData finds no view. The unbinder is null
        // only if onViewCreated never ran.
        backupCenterPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home arrow acts as the back button, and the superclass result is still
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupList(final long dateBackup) {
        // Builds the backup row, with the last backup date as extra info, and the restore row,
        // then sets a fresh adapter each time setupList is called.
        runOnUiThreadIfFragmentAlive(() -> {
            final List<ProfileItem> list = new ArrayList<>();

	        final Drawable backupIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_backup);
	        backupIcon.setAutoMirrored(true);

	        final Drawable restoreIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_restore);
	        restoreIcon.setAutoMirrored(true);

            list.addAll(Arrays.asList(
                    ProfileItem.builder()
                               .title(getContext().getString(R.string.pr_backup_items_title))
                               .body(getContext().getString(R.string.pr_backup_items_body))
                               .icon(backupIcon)
                               .hasExtra(true)
                               .extraInfo(dateBackup > 0? DateFormat.format("d/M/yy", dateBackup).toString() : getString(R.string.never))
                               .action(() -> {
                                   // Ignores a second tap inside the one-second window so the
                                   // backup screen is not pushed twice.
                                   if (preventDoubleClick()) {
                                       return;
                                   }
                                   backupCenterPresenter.sendEvent("BackupPage");
                                   // Passes the dateBackup captured when the list was built, so it
                                   // can be older than the stored preference if that changed
                                   // since.
                                   goToFragment(BackupFragment.newInstance(dateBackup), TRANSITION_FADE);
                               })
                               .build(),
                    ProfileItem.builder()
                               .title(getContext().getString(R.string.pr_restore_items_title))
                               .body(getContext().getString(R.string.pr_restore_items_body))
                               .icon(restoreIcon)
                               .action(() -> {
                                   if (preventDoubleClick()) {
                                       return;
                                   }
                                   backupCenterPresenter.sendEvent("RestorePage");
                                   goToFragment(new RestoreFragment(), TRANSITION_FADE);
                               })
                               .build()
                                                                     ));

            final ProfileAdapter adapter = new ProfileAdapter(preferenceModel, getActivity().getLayoutInflater());
            adapter.setData(list);
            contentUiRecyclerView.setAdapter(adapter);
        });
    }

	/**
	 * Prevent double tap in buttons.
	 */
	private boolean preventDoubleClick() {
		// Example: an accepted tap at 5000 ms sets lastClickTime to 5000. A tap at 5600 gives 600
		// < 1000 and is rejected, while a tap at 6100 gives 1100 and is accepted. Because
		// lastClickTime starts at 0, the first tap passes once the device has been up for more
		// than a second.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return true;
		}

		// Only accepted taps update the timestamp, so rapid repeated taps do not extend the
		// window.
		lastClickTime = SystemClock.elapsedRealtime();

		return false;
	}

    public void goToTop() {
        // The RecyclerView is null after onDestroyView clears the bindings, or if the layout lacks
        // it, and the scroll is skipped then.
        if (contentUiRecyclerView != null) {
            contentUiRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Subcomponent of the app component that injects this fragment using the nested module's
     * bindings.
     */
    @Subcomponent(modules = BackupCenterFragmentModule.class)
    public interface BackupCenterFragmentComponent {

        void inject(@NonNull final BackupCenterFragment fragment);
    }

    @dagger.Module
    public static class BackupCenterFragmentModule {

        /**
         * Unscoped provider, so each request builds a new model from the socket, Realm
         * configuration and models that the parent graph supplies.
         */
        @Provides
        @NonNull
        BackupCenterModel provideBackupCenterModel(@NonNull final Socket socket,
                                              @NonNull final RealmConfiguration realmConfiguration,
                                              @NonNull final DatabaseModel databaseModel,
                                              @NonNull final CompanyModel companyModel,
                                              @NonNull final PreferenceModel preferenceModel) {
            return new BackupCenterModel(socket, realmConfiguration, databaseModel, companyModel, preferenceModel);
        }

        @Provides
        @NonNull
        BackupCenterPresenter provideBackupCenterPresenter(@NonNull final BackupCenterModel backupCenterModel,
                                                                 @NonNull final PreferenceModel preferenceModel,
                                                                 @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                                 @NonNull final AnalyticsModel analyticsModel,
                                                                 @NonNull final CommSupportModel commSupportModel) {
            // The presenter's configuration pairs the RxJava IO scheduler with the computation
            // scheduler.
            return new BackupCenterPresenter(PresenterConfiguration.builder()
                                                                   .ioScheduler(Schedulers.io())
                                                                   .computationScheduler(Schedulers.computation())
                                                                   .build(),
                                            backupCenterModel,
                                            preferenceModel,
                                            asyncJobsObserver,
                                            analyticsModel,
                                            commSupportModel
            );
        }
    }
}
