/*
 * Declares the screen contract; load() is its single method and takes no arguments.
 */
package co.valrifen.android.main.profile.privacycenter;

interface PrivacyCenterView {
	void load();
}
