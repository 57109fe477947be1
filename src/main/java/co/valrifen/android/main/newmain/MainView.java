/*
 * Display callbacks that MainPresenter calls for the backup alert and the new-feature dialogs.
 */
package co.valrifen.android.main.newmain;

public interface MainView {
  void displayBackupAlert();

  void displayFeatureDialog();

  void displayFeatureOAutofillDialog();
}
