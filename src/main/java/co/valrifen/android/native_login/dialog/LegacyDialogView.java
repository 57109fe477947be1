/*
 * Defines the one callback the presenter makes on its view.
 */
package co.valrifen.android.native_login.dialog;

public interface LegacyDialogView
{

  void closePage();

}
