package co.valrifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.lock_screen.LockScreenActivity;
import co.valrifen.android.native_login.LegacyAutofillService;
import co.valrifen.android.native_login.dialog.LegacyDialogFrameActivity;
import co.valrifen.android.onboarding.OnboardingActivity;
import co.valrifen.android.signup.SignUpActivity;

/**
 * The launcher's entry: routes to sign-up, to the PIN set-up, or to the lock screen in front of
 * the vault. The autofill service starts it too, with the app and page to fill in its extras; with
 * an account those go on to the autofill dialog, which unlocks by itself.
 */
public class LauncherActivity extends Activity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PreferenceModel preferenceModel = MykiApp.get(this).appComponent().preferenceModel();

    Intent next;
    // The order decides: no account (user id 0 or less) goes first, then a missing PIN. An
    // autofill launch only reaches the dialog when both are set.
    if (preferenceModel.getUserId() <= 0) {
      next = new Intent(this, SignUpActivity.class);
    } else if (StringUtil.isNullOrEmpty(preferenceModel.getPinCode())) {
      next = new Intent(this, OnboardingActivity.class);
    } else if (getIntent().getBooleanExtra(LegacyAutofillService.FROM_LEGACY_EXTRA, false)) {
      next = new Intent(this, LegacyDialogFrameActivity.class);
      // Copies every extra of this launch, so the dialog gets the app and page to fill as well as
      // the legacy flag.
      next.putExtras(getIntent());
      next.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    } else {
      next = new Intent(this, LockScreenActivity.class);
    }
    startActivity(next);
    // Finished at once, so Back from the next screen does not come back to this routing step.
    finish();
  }
}
