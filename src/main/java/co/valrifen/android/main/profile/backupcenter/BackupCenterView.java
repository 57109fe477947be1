package co.valrifen.android.main.profile.backupcenter;

/**
 * Not really what we do with MVP but this interface will expose the methods that the backup center view should implement.
 * Basically, it controls what the presenter can do.
 *
 */
public interface BackupCenterView {
	/**
	 * Receives the last backup time, where zero or less means no backup; implementations may be
	 * called off the main thread.
	 */
	void setupList(long backupDate);
}
