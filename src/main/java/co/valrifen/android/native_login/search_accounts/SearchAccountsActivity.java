package co.valrifen.android.native_login.search_accounts;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.events.CloseActivityEvent;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.ViewModifier;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The account search opened from the autofill picker: it holds one SearchAccountsFragment, started
 * with the picker's query (the app name and the page address).
 */
public class SearchAccountsActivity extends BaseActivity {

  /**
   * Intent extra key for the starting query. An intent without it passes null to the fragment.
   */
  public static final String QUERY = "co.valrifen.android.query";

  @Inject @Named("main_activity_view_modifier") ViewModifier viewModifier;
  @Inject EventBus eventBus;
  @Inject PreferenceModel preferenceModel;

  @Override
  @SuppressLint("InflateParams")
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before the injected view modifier and event bus are used below.
    MykiApp.get(this).appComponent().inject(this);

    setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.base_view, null)));

    // After a restore the fragment manager brings the search back with its own state.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.main_content,
              SearchAccountsFragment.newInstance(getIntent().getStringExtra(QUERY)))
          .commit();
    }
    // Registered once per creation and unregistered in onDestroy.
    eventBus.register(this);
  }

  /**
   * The picker that opened the search asks its screens to close once an account is picked.
   */
  @Subscribe
  public void onCloseActivityEvent(@NonNull final CloseActivityEvent event) {
    Timber.i("<--- Event %s", event.toString());
    // Skips a second finish() when the activity is already closing.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // Leaves the bus before anything else, so no close event reaches a destroyed activity.
    eventBus.unregister(this);
    // The search opened from autofill is no longer showing (step 2 of the auto-login flow).
    preferenceModel.setAutoLoginStep2(false);
    super.onDestroy();
  }
}
