package co.valrifen.android.signup.intro;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.signup.SignUpActivity;
import co.valrifen.android.signup.verify.VerifyFragment;

import javax.inject.Inject;

/**
 * The first sign-up page: what the app does, and the way on to the phone number.
 */
public class IntroFragment extends BaseFragment {

  @Inject AnalyticsModel analyticsModel;
  @Inject PreferenceModel preferenceModel;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injected in onCreate, before the button listener can use analyticsModel or preferenceModel.
    MykiApp.get(getContext()).appComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.intro_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.intro_get_started_btn).setOnClickListener(v -> onGetStarted());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Back on this page: the activity hands back presses to this fragment again.
    final FragmentActivity activity = getActivity();
    if (activity instanceof SignUpActivity) {
      ((SignUpActivity) activity).setFragmentIndex(0);
    }
  }

  private void onGetStarted() {
    analyticsModel.sendEvent("IntroGetStarted");
    // A new sign-up starts without the choices of an earlier, unfinished one.
    preferenceModel.setOnRegistrationRestoreBckp(false);
    preferenceModel.setOnRegistrationEnterpriseSignup(false);
    goToFragment(new VerifyFragment());
  }

  /**
   * Back on the intro leaves the sign-up; back on a later page returns one page.
   */
  public void onBackPressed() {
    // Without an activity, as after detaching, back does nothing here.
    final FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
      activity.getSupportFragmentManager().popBackStack();
    } else {
      // IntroBack is sent only when the activity is finished, not on a pop.
      analyticsModel.sendEvent("IntroBack");
      activity.finish();
    }
  }
}
