/*
 * Hosts the lock screen: once injected, it inflates a base layout, lets the injected view modifier
 * transform it, and on a fresh start puts a LockScreenFragment in the main content area; back
 * presses are ignored.
 */
package co.valrifen.android.lock_screen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.ViewModifier;

import javax.inject.Inject;
import javax.inject.Named;

public class LockScreenActivity extends BaseActivity {

  @Inject PreferenceModel preferenceModel;
  @Inject @Named("main_activity_view_modifier") ViewModifier viewModifier;

  @Override
  @SuppressLint("InflateParams")
  protected void onCreate(final @Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come first, since the next line reads viewModifier.
    MykiApp.get(this).appComponent().inject(this);

    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));

    // Only on first creation; after a restore the fragment manager already re-creates the previous
    // fragment.
    if (savedInstanceState == null) {
      // Because of the &&, the native-login extra is already true inside this branch, so the last
      // newInstance argument is always true here.
      if (getIntent().getBooleanExtra("co.valrifen.android.native_login", false) && preferenceModel.getAutoLoginStep1()) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.main_content,
                LockScreenFragment.newInstance(true, false, getIntent()
                    .getBooleanExtra("co.valrifen.android.previous_session", false), getIntent()
                    .getBooleanExtra("co.valrifen.android.native_login", false)))
            .commit();
        preferenceModel.setAutoLoginStep2(false);
      } else {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.main_content,
                LockScreenFragment.newInstance(true, false, getIntent()
                    .getBooleanExtra("co.valrifen.android.previous_session", false), false))
            .commit();
      }
    }
  }

  @Override
  public void onBackPressed() {}
}
