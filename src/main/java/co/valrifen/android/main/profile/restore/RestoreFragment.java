/*
 * Lists backup files for the user to pick one, then restores it through RestorePresenter with a
 * typed passphrase. onViewCreated binds the presenter and, if storage access is granted, asks it
 * to load the files in BackupFragment.backupDirectory(). Otherwise it shows an empty list and
 * requests the permission, and onRequestPermissionsResult retries the load. The presenter reports
 * back through the RestoreView methods, and each of them posts its UI work with
 * runOnUiThreadIfFragmentAlive. setBackups keeps the backups list and the radio buttons in step,
 * with each button's id one above its file's index, and onRestoreClick maps the checked id back to
 * a file.
 */
package co.valrifen.android.main.profile.restore;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.profile.backup.BackupFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Restores the vault from one of the backups in the phone's Downloads/myki folder (the newest is
 * chosen at first), with the passphrase the backup was made with.
 */
public class RestoreFragment extends BaseFragment implements RestoreView {

    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's storage
     * request.
     */
    private static final int REQUEST_STORAGE = 42;

    @Inject
    RestorePresenter restorePresenter;
    @Inject
    EventBus eventBus;
    @Inject
    MykiPresenter mykiPresenter;

    @Nullable
    private Toolbar toolbar;
    @Nullable
    private TextView noBackupView;
    @Nullable
    private RadioGroup backupsGroup;
    @Nullable
    private TextInputLayout passphraseLayout;
    @Nullable
    private EditText passphraseView;
    @Nullable
    private Button restoreButton;
    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private TextView resultView;

    /**
     * Only setBackups changes this list; onRestoreClick indexes into it with the checked radio id
     * minus one.
     */
    @NonNull
    private final List<File> backups = new ArrayList<>();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onViewCreated, which relies on restorePresenter.
        MykiApp.get(getContext()).appComponent().plus(new RestoreFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restore_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        noBackupView = view.findViewById(R.id.restore_no_backup_text_view);
        backupsGroup = view.findViewById(R.id.restore_backups_group);
        passphraseLayout = view.findViewById(R.id.restore_passphrase_input_layout);
        passphraseView = view.findViewById(R.id.restore_passphrase_edit_text);
        restoreButton = view.findViewById(R.id.restore_button);
        progressBar = view.findViewById(R.id.restore_progress_bar);
        resultView = view.findViewById(R.id.restore_result_text_view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        restoreButton.setOnClickListener(v -> onRestoreClick());

        // The presenter is bound before loadBackups so that the backups it finds can be delivered
        // to setBackups.
        restorePresenter.bindView(this);
        // The backups are on shared storage, which needs the storage permission to be read.
        if (hasStoragePermission()) {
            restorePresenter.loadBackups(BackupFragment.backupDirectory());
        } else {
            // Without the permission, the empty list shows the no-backup text and disables the
            // restore button while the request is pending.
            setBackups(new ArrayList<>());
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, then every view field is dropped so this fragment does
        // not keep the destroyed layout.
        restorePresenter.unbindView(this);
        toolbar = null;
        noBackupView = null;
        backupsGroup = null;
        passphraseLayout = null;
        passphraseView = null;
        restoreButton = null;
        progressBar = null;
        resultView = null;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result can arrive after the view is gone or with the permission still refused; in
        // both cases nothing is loaded.
        if (requestCode == REQUEST_STORAGE && getView() != null && hasStoragePermission()) {
            restorePresenter.loadBackups(BackupFragment.backupDirectory());
        }
    }

    private boolean hasStoragePermission() {
        // WRITE_EXTERNAL_STORAGE is the only permission checked and requested here; granting it
        // also allows reading the same shared storage.
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void onRestoreClick() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which gives -2 here and an
        // early return. The second button, id 2, maps to index 1.
        final int checked = backupsGroup.getCheckedRadioButtonId() - 1;
        if (checked < 0 || checked >= backups.size()) {
            return;
        }
        // The old error and result are cleared before the new attempt, so only this attempt's
        // outcome is shown.
        hideKeyboard();
        passphraseLayout.setError(null);
        resultView.setVisibility(View.GONE);
        final Editable text = passphraseView.getText();
        // The passphrase is copied into a char array without creating a String from it. A null
        // text gives an empty array, which is still passed to the presenter.
        final char[] passphrase = new char[text == null ? 0 : text.length()];
        if (text != null) {
            text.getChars(0, text.length(), passphrase, 0);
        }
        restorePresenter.restore(backups.get(checked), passphrase);
    }

    /**
     * One choice per backup, named by its date; the ids are the positions in the list plus one.
     */
    @Override
    public void setBackups(@NonNull final List<File> found) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The list is refilled and every old button removed, so repeated loads do not
            // duplicate choices.
            backups.clear();
            backups.addAll(found);
            backupsGroup.removeAllViews();
            for (int i = 0; i < backups.size(); i++) {
                final RadioButton button = new RadioButton(getContext());
                // Ids start at 1: three files get ids 1, 2 and 3, and check(1) below selects the
                // file at index 0.
                button.setId(i + 1);
                // Each label is built from the file's last-modified time, formatted as
                // day/month/two-digit year with 24-hour time, followed by the file name.
                button.setText(getString(R.string.restore_backup_of,
                        DateFormat.format("d/M/yy HH:mm", backups.get(i).lastModified()),
                        backups.get(i).getName()));
                backupsGroup.addView(button);
            }
            if (!backups.isEmpty()) {
                backupsGroup.check(1);
            }
            // An empty list shows the no-backup text and disables restoring.
            noBackupView.setVisibility(backups.isEmpty() ? View.VISIBLE : View.GONE);
            restoreButton.setEnabled(!backups.isEmpty());
        });
    }

    @Override
    public void showLoadingUi(final boolean loading) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The restore button stays disabled while a restore runs, which stops onRestoreClick
            // from starting a second one.
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            restoreButton.setEnabled(!loading);
        });
    }

    @Override
    public void showPassphraseMissing() {
        // The error is shown on the passphrase field, and onRestoreClick clears it before the next
        // attempt.
        runOnUiThreadIfFragmentAlive(() ->
                passphraseLayout.setError(getString(R.string.restore_passphrase_missing)));
    }

    @Override
    public void showRestoreDone(final int items) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The passphrase field is emptied after success. items both picks the plural form and
            // fills in the count, so 1 and 12 can get different wording.
            passphraseView.setText("");
            resultView.setText(getResources().getQuantityString(R.plurals.restore_done, items, items));
            resultView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showRestoreError(@NonNull final String message) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The message is placed into the restore_failed string and shown in the same result
            // view that success uses.
            resultView.setText(getString(R.string.restore_failed, message));
            resultView.setVisibility(View.VISIBLE);
        });
    }

    @Subcomponent(modules = RestoreFragmentModule.class)
    public interface RestoreFragmentComponent {

        void inject(@NonNull final RestoreFragment fragment);
    }

    @dagger.Module
    public static class RestoreFragmentModule {

        /**
         * Each call builds a new presenter with a new configuration using RxJava's io and
         * computation schedulers, plus the graph's models, event bus, job observer and
         * MykiPresenter.
         */
        @Provides
        @NonNull
        RestorePresenter provideRestorePresenter(@NonNull final RestoreModel restoreModel,
                                                 @NonNull final DatabaseModel databaseModel,
                                                 @NonNull final PreferenceModel preferenceModel,
                                                 @NonNull final EventBus eventBus,
                                                 @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                 @NonNull final AnalyticsModel analyticsModel,
                                                 @NonNull final MykiPresenter mykiPresenter) {
            return new RestorePresenter(PresenterConfiguration.builder()
                                                              .ioScheduler(Schedulers.io())
                                                              .computationScheduler(Schedulers.computation())
                                                              .build(),
                                        restoreModel,
                                        databaseModel,
                                        preferenceModel,
                                        eventBus,
                                        asyncJobsObserver,
                                        analyticsModel,
                                        mykiPresenter);
        }
    }
}
