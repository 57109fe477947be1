/*
 * Hosts the onboarding screens: it fills its injected view modifier, calls the application's
 * startService, inflates a base layout and lets the modifier adjust it before using it as content,
 * and on a fresh start puts a CreatePinCodeFragment into the main content container.
 */
package co.valrifen.android.onboarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.ViewModifier;
import co.valrifen.android.onboarding.create_pin_code.CreatePinCodeFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class OnboardingActivity extends BaseActivity {

  @Inject
  @Named("main_activity_view_modifier")
  ViewModifier viewModifier;

  @SuppressLint("InflateParams")
  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to come before setContentView below, because viewModifier is read there and
    // would still be null otherwise.
    MykiApp.get(this).appComponent().inject(this);

    MykiApp.get(this).startService();

    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));

    // After a recreation the fragment manager restores the fragment it already held, so adding one
    // here again would stack a duplicate.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.main_content, new CreatePinCodeFragment())
          .commit();
    }
  }
}
