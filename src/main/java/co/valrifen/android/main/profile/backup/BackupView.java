package co.valrifen.android.main.profile.backup;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Implemented by the backup screen; the presenter may call it from any thread.
 */
interface BackupView {

    /**
     * Time of the last backup in milliseconds, zero or less when there was none.
     */
    void setBackupDate(long backupDate);

    /**
     * Called with true before the backup starts and with false when it ends, whether it succeeded
     * or failed.
     */
    void showLoadingUi(boolean loading);

    /**
     * Receives BackupPresenter.MIN_PASSPHRASE_LENGTH, currently 8.
     */
    void showPassphraseTooShort(int minLength);

    void showPassphraseMismatch();

    void showBackupDone(@NonNull File backupFile);

    void showBackupError(@NonNull String message);
}
