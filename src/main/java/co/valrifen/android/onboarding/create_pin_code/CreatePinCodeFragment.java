/*
 * Shows the first onboarding step, which invites the user to create a PIN. onCreate injects the
 * analytics model. onViewCreated binds the views with ButterKnife, makes the privacy-policy text
 * clickable, plays the entry animations and builds two colour animators. The touch handler shares
 * those animators to press and release the button, and a click moves on to the lock screen
 * fragment. onDestroyView releases the bindings, and after that the view fields are null.
 */
package co.valrifen.android.onboarding.create_pin_code;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.lock_screen.LockScreenFragment;

import javax.inject.Inject;

public class CreatePinCodeFragment extends BaseFragment {

  /**
   * These view fields are bound as optional, so each one is null when the layout lacks that id and
   * again after unbind.
   */
  @BindView(R.id.create_pin_privacy_policy)
  @Nullable
  TextView privacyPolicyTextView;

  @BindView(R.id.create_pin_progress_bar)
  @Nullable
  ProgressBar progressBar;

  @BindView(R.id.create_pin_keypad_1)
  @Nullable
  ImageView keypad1;

  @BindView(R.id.create_pin_keypad_9)
  @Nullable
  ImageView keypad9;

  @BindView(R.id.create_pin_btn)
  @Nullable
  Button createPinButton;

  @Inject
  AnalyticsModel analyticsModel;
  /**
   * Stays null until onViewCreated binds, so onDestroyView must check it first.
   */
  @Nullable
  private Unbinder unbinder;

  /**
   * Built in onViewCreated and started or cancelled by buttonsTouched. Each handler cancels the
   * other animator, so at most one tint change runs at a time.
   */
  private ValueAnimator toDark, toLight;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before onViewCreated, because the privacy-policy callback uses analyticsModel.
    MykiApp.get(getContext()).appComponent().inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container,
      @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.create_pin_view, container, false);
  }

  @SuppressLint("ObjectAnimatorBinding")
  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding fills the view fields, so it has to come before every use of them below.
    unbinder = ButterKnife.bind(this, view);

    ViewUtil.createClickableText(getContext(), privacyPolicyTextView,
        getString(R.string.pin_code_privacy_policy), R.color.colorAccent, false, () -> {
          analyticsModel.sendEvent("PrivacyPolicy");
          ViewUtil.launchCustomTab(getContext(), "https://company.example/privacy");
        });

    // Drives the progress property from 0 to 500 over 1000 ms, slow at both ends.
    ObjectAnimator animation =
        ObjectAnimator.ofInt(progressBar, "progress", 0, 500);
    animation.setDuration(1_000);
    animation.setInterpolator(new AccelerateDecelerateInterpolator());
    animation.start();

    // The 1000 ms delay equals the progress animation's duration, so this keypad grows as the bar
    // finishes. keypad9 starts at 1100 ms, just as this 100 ms scale ends. ViewPropertyAnimator
    // starts by itself without start().
    keypad1.animate()
        .scaleX(1)
        .scaleY(1)
        .setDuration(100)
        .setStartDelay(1_000);

    keypad9.animate()
        .scaleX(1)
        .scaleY(1)
        .setDuration(100)
        .setStartDelay(1_100);

    int lightColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
    int darkColor = ContextCompat.getColor(getContext(), R.color.colorAccentDark);


    // Animating through ObjectAnimator on "backgroundTint" plus an update listener that sets the
    // tint list. ArgbEvaluator blends each colour channel separately. Plain integer steps between
    // two packed colours would pass through unrelated hues.
    toDark = ObjectAnimator.ofInt(createPinButton, "backgroundTint", lightColor, darkColor);
    toDark.setDuration(150);
    toDark.setInterpolator(new DecelerateInterpolator(2));
    toDark.setEvaluator(new ArgbEvaluator());
    toDark.addUpdateListener(
        dong -> {
          int animatedValue = (int) dong.getAnimatedValue();
          Button button = createPinButton;
          if (button != null) {
            button.setBackgroundTintList(ColorStateList.valueOf(animatedValue));
          }
        });

    toLight = ObjectAnimator.ofInt(createPinButton, "backgroundTint", darkColor, lightColor);
    toLight.setDuration(150);
    toLight.setInterpolator(new DecelerateInterpolator(2));
    toLight.setEvaluator(new ArgbEvaluator());
    toLight.addUpdateListener(
        dong -> {
          int animatedValue = (int) dong.getAnimatedValue();
          Button button2 = createPinButton;
          if (button2 != null) {
            button2.setBackgroundTintList(ColorStateList.valueOf(animatedValue));
          }
        });
  }

  @OnTouch(R.id.create_pin_btn)
  boolean buttonsTouched(@NonNull final Button button, @NonNull final MotionEvent motion) {
    // Only press and release are handled. Every other action, ACTION_MOVE included, changes
    // nothing.
    switch (motion.getAction()) {
      case MotionEvent.ACTION_DOWN:
        button.animate().scaleX(0.95F).setDuration(150).start();
        button.animate().scaleY(0.95F).setDuration(150).start();
        // toDark always runs from the light colour to the dark one, because its values are fixed.
        // Cancelling toLight stops a release fade that is still running.
        toDark.start();
        toLight.cancel();
        break;

      case MotionEvent.ACTION_UP:
        // Drops any pending press scale before the button grows back to full size.
        button.animate().cancel();
        button.animate()
            .scaleX(1F)
            .setDuration(150)
            .setInterpolator(new DecelerateInterpolator())
            .start();
        button.animate()
            .scaleY(1F)
            .setDuration(150)
            .setInterpolator(new DecelerateInterpolator())
            .start();
        toLight.start();
        toDark.cancel();
        break;
      default:
        break;
    }
    // Since the event is left unconsumed, the click listener still gets the tap and
    // onCreatePinCode runs.
    return false; // view doesn't consume the event
  }

  @OnClick(R.id.create_pin_btn)
  void onCreatePinCode() {
    goToFragment(LockScreenFragment.newInstance(false, false), 3);
  }

  @Override
  public void onDestroyView() {
    // unbind clears the bound view fields. That is why the animator listeners check
    // createPinButton for null.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }
}
