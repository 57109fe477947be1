/*
 * Activity hosting the sign-up screens. It injects its dependencies, shows IntroFragment on first
 * creation, and uses fragmentIndex to route the Back key to whichever fragment is current. Other
 * code reports the current screen through setValidationFragment or setFragmentIndex, and shares
 * the entered phone number through getPhoneNumber and setPhoneNumber.
 */
package co.valrifen.android.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.ViewModifier;
import co.valrifen.android.signup.intro.IntroFragment;
import co.valrifen.android.signup.validation.ValidationFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class SignUpActivity extends BaseActivity {

  @Inject @Named("main_activity_view_modifier") ViewModifier viewModifier;

  @Inject AnalyticsModel analyticsModel;

  @Nullable private IntroFragment introFragment;
  @Nullable private ValidationFragment validationFragment;

  /**
   * 0 means intro and 2 means validation; any other value lets Back fall through to the default
   * behaviour.
   */
  private int fragmentIndex;
  @Nullable private String phoneNumber;

  @SuppressLint("InflateParams")
  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before setContentView, because viewModifier wraps the inflated base
    // view.
    MykiApp.get(this).appComponent().inject(this);
    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));

    // Runs only on first creation. After recreation the fragment manager restores its own
    // fragments, while introFragment stays null and fragmentIndex stays 0, so Back then takes the
    // default path.
    if (savedInstanceState == null) {
      if (introFragment == null) introFragment = new IntroFragment();
      fragmentIndex = 0;
      getSupportFragmentManager().beginTransaction().replace(R.id.main_content, introFragment).commit();
    }
  }

  /**
   * Registers the validation screen so that Back at index 2 is passed to it.
   */
  public void setValidationFragment(@Nullable final ValidationFragment value) {
    validationFragment = value;
    fragmentIndex = 2;
  }

  @Override
  protected void onStart() {
    // Starts the app service each time the activity starts, before the base class's onStart.
    MykiApp.get(this).startService();
    super.onStart();
  }

  @Override
  public void onBackPressed() {
    onBackPressed(fragmentIndex);
  }

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(@Nullable final String value) {
    phoneNumber = value;
  }

  /**
   * Example: at index 2, Back logs BackToSignupPage and then goes to validationFragment, doing
   * nothing further if that is null; at index 0 with no intro fragment it falls back to the
   * default.
   */
  public void onBackPressed(final int fragmentIndex) {
    switch (fragmentIndex) {
      case 0:
        if (introFragment != null) introFragment.onBackPressed();
        else super.onBackPressed();
        break;
      case 2:
        analyticsModel.sendEvent("BackToSignupPage");
        if (validationFragment != null) validationFragment.onBackPressed();
    break;
      default:
        super.onBackPressed();
        break;
    }
  }

  public void setFragmentIndex(int i){
    fragmentIndex = i;
  }

}
