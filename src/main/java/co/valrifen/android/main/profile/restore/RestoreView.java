package co.valrifen.android.main.profile.restore;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Implemented by the restore screen; the presenter may call it from any thread.
 */
interface RestoreView {

    /**
     * The backup files found, newest first; empty when there are none.
     */
    void setBackups(@NonNull List<File> backups);

    void showLoadingUi(boolean loading);

    void showPassphraseMissing();

    void showRestoreDone(int items);

    void showRestoreError(@NonNull String message);
}
