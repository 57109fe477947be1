/*
 * Screen that collects a backup passphrase and its confirmation and asks BackupPresenter to write
 * the backup into a folder on shared storage. The fragment is created through newInstance with the
 * last backup time in its arguments, and it injects its presenter from a subcomponent in onCreate.
 * In onViewCreated it looks up its views, shows that time, binds the presenter and loads data. A
 * tap on the button first makes sure the storage permission is held, then passes the folder and
 * both passphrases to the presenter as char arrays. The presenter reports back through the
 * BackupView methods, each of which runs on the UI thread only while the fragment is alive.
 */
package co.valrifen.android.main.profile.backup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Backs the vault up now: the user chooses a passphrase (typed twice) and the backup file is
 * written to the phone's Downloads/myki folder, where the backups asked for by a desktop go too.
 * Opened from the backup center with the time of the last backup.
 */
public class BackupFragment extends BaseFragment implements BackupView {

    /**
     * Key of the last backup time in the fragment's arguments, which the framework keeps across
     * recreation of the fragment.
     */
    private static final String ARG_BACKUP_DATE = "co.valrifen.android.backup_date";
    /**
     * Request code for the storage permission; results carrying any other code are ignored in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 41;

    /**
     * Set by the subcomponent in onCreate, so it is available before onViewCreated binds it.
     */
    @Inject
    BackupPresenter backupPresenter;
    @Inject
    EventBus eventBus;

    /**
     * These view references are null before onViewCreated and after onDestroyView. Code that
     * reaches them must run while the view exists.
     */
    @Nullable
    private Toolbar toolbar;
    @Nullable
    private TextView lastBackupView;
    @Nullable
    private TextInputLayout passphraseLayout;
    @Nullable
    private EditText passphraseView;
    @Nullable
    private TextInputLayout confirmationLayout;
    @Nullable
    private EditText confirmationView;
    @Nullable
    private Button backupButton;
    @Nullable
    private ProgressBar progressBar;
    @Nullable
    private TextView resultView;

    /**
     * The time is stored in the arguments rather than a field, so it survives recreation. A value
     * of 0 or less is later shown as "never".
     */
    @NonNull
    public static BackupFragment newInstance(final long dateBackup) {
        final BackupFragment fragment = new BackupFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_BACKUP_DATE, dateBackup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The folder backups are written to and restored from: "myki" in the public Downloads folder.
     */
    @NonNull
    public static File backupDirectory() {
        // getExternalStoragePublicDirectory only builds the path; the folder is not created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "myki");
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // plus() builds the backup subcomponent from the app component, and inject() fills the
        // @Inject fields before any view code uses them.
        MykiApp.get(getContext()).appComponent().plus(new BackupFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.backup_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        lastBackupView = view.findViewById(R.id.backup_last_date_text_view);
        passphraseLayout = view.findViewById(R.id.backup_passphrase_input_layout);
        passphraseView = view.findViewById(R.id.backup_passphrase_edit_text);
        confirmationLayout = view.findViewById(R.id.backup_passphrase_confirm_input_layout);
        confirmationView = view.findViewById(R.id.backup_passphrase_confirm_edit_text);
        backupButton = view.findViewById(R.id.backup_now_button);
        progressBar = view.findViewById(R.id.backup_progress_bar);
        resultView = view.findViewById(R.id.backup_result_text_view);

        // Without this the fragment would not receive menu events, and the home arrow handled in
        // onOptionsItemSelected would not reach it.
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        backupButton.setOnClickListener(v -> onBackupClick());

        final Bundle args = getArguments();
        // Missing arguments and a missing key both give 0, which setBackupDate turns into the
        // "never" text.
        setBackupDate(args != null ? args.getLong(ARG_BACKUP_DATE, 0L) : 0L);
        // The view is bound before loadData so the presenter has a view to report its data to.
        backupPresenter.bindView(this);
        backupPresenter.loadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's home arrow behaves like the back button. The item still goes to super,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, and the view references are dropped, so a fragment kept
        // in the back stack does not hold a destroyed view hierarchy.
        backupPresenter.unbindView(this);
        toolbar = null;
        lastBackupView = null;
        passphraseLayout = null;
        passphraseView = null;
        confirmationLayout = null;
        confirmationView = null;
        backupButton = null;
        progressBar = null;
        resultView = null;
        super.onDestroyView();
    }

    /**
     * The backup goes to shared storage, so the storage permission is asked for first when it is
     * missing; the backup starts once it is granted.
     */
    private void onBackupClick() {
        // If the permission is already granted the backup starts at once; otherwise the request's
        // result continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            backUp();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view check matters because backUp uses the view fields, which are null once the view
        // is destroyed.
        if (requestCode != REQUEST_STORAGE || getView() == null) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a denial and shows
        // the error.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            backUp();
        } else {
            showBackupError(getString(R.string.backup_storage_denied));
        }
    }

    private void backUp() {
        // The previous field errors and result line are cleared so that only the outcome of this
        // attempt is shown.
        hideKeyboard();
        passphraseLayout.setError(null);
        confirmationLayout.setError(null);
        resultView.setVisibility(View.GONE);
        // The passphrases travel as char arrays rather than Strings. Errors and results come back
        // through the BackupView methods below.
        backupPresenter.backUp(backupDirectory(), chars(passphraseView.getText()),
                chars(confirmationView.getText()));
    }

    /**
     * The typed text as characters, so the presenter can clear them after use.
     */
    @NonNull
    private static char[] chars(@Nullable final Editable text) {
        // A null Editable yields an empty array, so the presenter always receives a non-null
        // array.
        if (text == null) {
            return new char[0];
        }
        // The array is sized to the text; for example, a 12-character passphrase gives a char[12]
        // holding exactly those characters.
        final char[] chars = new char[text.length()];
        text.getChars(0, text.length(), chars, 0);
        return chars;
    }

    @Override
    public void setBackupDate(final long backupDate) {
        // A positive time is shown as day/month/two-digit year without leading zeros; 0 or any
        // negative value shows the "never" string instead.
        runOnUiThreadIfFragmentAlive(() -> lastBackupView.setText(backupDate > 0
                ? getString(R.string.backup_last_backup, DateFormat.format("d/M/yy", backupDate))
                : getString(R.string.backup_last_backup, getString(R.string.never))));
    }

    @Override
    public void showLoadingUi(final boolean loading) {
        runOnUiThreadIfFragmentAlive(() -> {
            // While loading, the progress bar shows and the button is disabled, so a second tap
            // cannot start another backup on top of the first.
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            backupButton.setEnabled(!loading);
        });
    }

    @Override
    public void showPassphraseTooShort(final int minLength) {
        // The minimum length is inserted into the error text on the passphrase field, not on the
        // confirmation field.
        runOnUiThreadIfFragmentAlive(() ->
                passphraseLayout.setError(getString(R.string.backup_passphrase_too_short, minLength)));
    }

    @Override
    public void showPassphraseMismatch() {
        // The mismatch error goes on the confirmation field, leaving the first field without an
        // error.
        runOnUiThreadIfFragmentAlive(() ->
                confirmationLayout.setError(getString(R.string.backup_passphrase_mismatch)));
    }

    @Override
    public void showBackupDone(@NonNull final File backupFile) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Both fields are emptied after a successful backup, and only the file's name, not its
            // full path, is shown.
            passphraseView.setText("");
            confirmationView.setText("");
            resultView.setText(getString(R.string.backup_done, backupFile.getName()));
            resultView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showBackupError(@NonNull final String message) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The message is wrapped in the failure text; this is also how a denied storage
            // permission is reported.
            resultView.setText(getString(R.string.backup_failed, message));
            resultView.setVisibility(View.VISIBLE);
        });
    }

    @Subcomponent(modules = BackupFragmentModule.class)
    public interface BackupFragmentComponent {

        void inject(@NonNull final BackupFragment fragment);
    }

    @dagger.Module
    public static class BackupFragmentModule {

        @Provides
        @NonNull
        BackupPresenter provideBackupPresenter(@NonNull final BackupModel backupModel,
                                               @NonNull final DatabaseModel databaseModel,
                                               @NonNull final PreferenceModel preferenceModel,
                                               @NonNull final EventBus eventBus,
                                               @NonNull final AsyncJobsObserver asyncJobsObserver,
                                               @NonNull final AnalyticsModel analyticsModel,
                                               @NonNull final CompanyModel companyModel) {
            // The presenter receives the io and computation schedulers from RxJava's Schedulers,
            // bundled here into its PresenterConfiguration.
            return new BackupPresenter(PresenterConfiguration.builder()
                                                             .ioScheduler(Schedulers.io())
                                                             .computationScheduler(Schedulers.computation())
                                                             .build(),
                                       backupModel,
                                       databaseModel,
                                       preferenceModel,
                                       eventBus,
                                       asyncJobsObserver,
                                       analyticsModel,
                                       companyModel);
        }
    }
}
