package co.valrifen.android.autofill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.ViewModifier;
import co.valrifen.android.lock_screen.LockScreenFragment;

import io.realm.Realm;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The lock screen shown before the vault fills another app: it hosts the lock screen in its
 * autofill mode and, once the PIN or fingerprint is accepted, answers its caller with RESULT_OK.
 * Leaving it any other way answers RESULT_CANCELED.
 */
public class MykiAutoFillLockScreenActivity extends BaseActivity {

  @Inject @Named("main_activity_view_modifier") ViewModifier viewModifier;
  @Inject Realm realmUi;
  @Inject MykiImageLoader imageLoader;
  @Inject AnalyticsModel analyticsModel;

  @SuppressLint("InflateParams")
  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection comes before setContentView, which already uses viewModifier.
    MykiApp.get(this).appComponent().inject(this);

    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));
    // Set before anything else, so Back, a kill, or any exit other than onSuccess answers
    // RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);

    // Only on a fresh start. After recreation the fragment manager restores the lock screen
    // itself, and replacing it would reset its state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.main_content, LockScreenFragment.newInstance(true))
          .commit();
    }
  }

  /**
   * Called by the lock screen when the user is verified.
   */
  public void onSuccess() {
    analyticsModel.sendEvent("AutofillUnlocked");
    // Sends the launching intent back with its extras, so the caller gets its own data together
    // with RESULT_OK.
    setResult(Activity.RESULT_OK, getIntent());
    finish();
  }
}
