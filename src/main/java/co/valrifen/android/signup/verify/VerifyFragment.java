/*
 * Collects a phone number and a country, turns the number into international form and has
 * VerifyPresenter ask the server for a code. The country starts from a stored value, the SIM or
 * the locale. It changes through a picker dialog, whose adapter posts a CountryEvent on the shared
 * EventBus; the bound presenter receives it and calls setCountry back here. Presenter callbacks
 * may arrive off the main thread, so each view method runs through runOnUiThreadIfFragmentAlive
 * and null-checks the widgets, which onDestroyView clears. The fragment listens on the bus between
 * onStart and onStop for the OpenFragmentEvent that swaps in the next screen.
 */
package co.valrifen.android.signup.verify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.events.OpenFragmentEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.signup.ChooseRegistrationDialog;
import co.valrifen.android.signup.SignUpActivity;
import co.valrifen.android.signup.verify.country_picker.CountryAdapter;
import co.valrifen.android.signup.verify.country_picker.CountryPickerDialog;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The phone number and its country. A valid number goes to the server, which texts a code to it;
 * then the registration choice opens, and the screen it picks (code validation or restore) is
 * shown here in place of this one.
 */
public class VerifyFragment extends BaseFragment implements VerifyView {

  /**
   * Tag of the registration choice dialog in the child fragment manager.
   */
  private static final String CHOOSE_REGISTRATION_TAG = "choose_registration";

  @Inject VerifyPresenter verifyPresenter;
  @Inject EventBus eventBus;
  @Inject PreferenceModel preferenceModel;
  @Inject DatabaseModel databaseModel;

  @Nullable private EditText phoneEditText;
  @Nullable private TextView countryCodeView;
  @Nullable private ImageView countryFlagView;
  @Nullable private TextView errorView;
  @Nullable private ProgressBar progressBar;
  @Nullable private View nextButton;
  @Nullable private CountryPickerDialog countryPickerDialog;

  /**
   * Upper-case ISO code of the selected country; onViewCreated replaces it, and it is the default
   * region when the number is parsed.
   */
  @NonNull private String countryCode = "US";

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds this screen's subcomponent with a fresh module and fills the @Inject fields before
    // any view callback uses them.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new VerifyFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.verify_view, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    phoneEditText = view.findViewById(R.id.verify_phone_et);
    countryCodeView = view.findViewById(R.id.verify_country_code);
    countryFlagView = view.findViewById(R.id.verify_country_flag);
    errorView = view.findViewById(R.id.verify_error_text_view);
    progressBar = view.findViewById(R.id.verify_progress_bar);
    nextButton = view.findViewById(R.id.verify_next_btn);

    // The picker's adapter posts to the same EventBus that the presenter registers on, which is
    // how a tapped country comes back through setCountry.
    countryPickerDialog = new CountryPickerDialog(getContext(),
        new CountryAdapter(getContext(), getLayoutInflater(), eventBus));
    view.findViewById(R.id.verify_country_layout).setOnClickListener(v -> {
      if (countryPickerDialog != null) {
        countryPickerDialog.show();
      }
    });
    nextButton.setOnClickListener(v -> onNext());

    // showCountry also sets countryCode, so a number typed before any pick is parsed against this
    // default.
    showCountry(defaultCountry());
    // Binding registers the presenter on the bus, so country picks are delivered only once the
    // views above exist.
    verifyPresenter.bindView(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // EventBus throws when a subscriber registers twice, hence the check.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Back from here goes to the previous page.
    final FragmentActivity activity = getActivity();
    if (activity instanceof SignUpActivity) {
      ((SignUpActivity) activity).setFragmentIndex(1);
    }
  }

  @Override
  public void onStop() {
    // While stopped, the fragment does not receive OpenFragmentEvents.
    eventBus.unregister(this);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // The presenter is unbound and drops its bus registration before the views go; the dialog is
    // dismissed so its window does not outlive the view, and the nulled fields make later widget
    // updates no-ops.
    verifyPresenter.unbindView(this);
    if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
      countryPickerDialog.dismiss();
    }
    countryPickerDialog = null;
    phoneEditText = null;
    countryCodeView = null;
    countryFlagView = null;
    errorView = null;
    progressBar = null;
    nextButton = null;
    super.onDestroyView();
  }

  /**
   * The registration choice picked the next screen.
   */
  @Subscribe
  public void onOpenFragmentEvent(@NonNull final OpenFragmentEvent event) {
    Timber.i("<--- Event %s", event.toString());
    goToFragment(event.getFragment());
  }

  private void onNext() {
    hideKeyboard();
    // With the views gone the input counts as empty and is rejected below as an invalid number.
    final String typed = phoneEditText != null ? phoneEditText.getText().toString() : "";
    final String phoneNumber = toInternationalNumber(typed, countryCode);
    if (phoneNumber == null) {
      showError(getString(R.string.verify_invalid_number));
      return;
    }
    final FragmentActivity activity = getActivity();
    // The normalised number, not the typed text, is stored on the activity and sent to the
    // presenter.
    if (activity instanceof SignUpActivity) {
      ((SignUpActivity) activity).setPhoneNumber(phoneNumber);
    }
    verifyPresenter.signUp(getContext(), phoneNumber, countryCode);
  }

  /**
   * The number in E.164 form ("+16502530000"), or null when it is no valid number of the country
   * (or of the country its own "+" prefix names).
   */
  @Nullable
  private String toInternationalNumber(@NonNull final String typed,
      @NonNull final String country) {
    // Blank input is rejected before the library is asked.
    if (StringUtil.isNullOrEmpty(typed.trim())) {
      return null;
    }
    final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
    try {
      // The country is only the default region: input starting with + is parsed by its own calling
      // code, so "650 253 0000" with "US" and "+1 650 253 0000" with any country both give
      // "+16502530000".
      final Phonenumber.PhoneNumber number = phoneNumberUtil.parse(typed, country);
      // Parsing alone accepts numbers of the wrong length or pattern, so validity is checked
      // separately.
      if (!phoneNumberUtil.isValidNumber(number)) {
        return null;
      }
      return phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    } catch (NumberParseException e) {
      return null;
    }
  }

  /**
   * The stored country of an earlier attempt, else the SIM's, else the device locale's, else US.
   */
  @NonNull
  private String defaultCountry() {
    if (StringUtil.isNotNullOrEmpty(preferenceModel.getCountryCode())) {
      return preferenceModel.getCountryCode();
    }
    final TelephonyManager telephonyManager =
        (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager != null
        && StringUtil.isNotNullOrEmpty(telephonyManager.getSimCountryIso())) {
      // The SIM may report the ISO code in lower case; upper-casing with a fixed English locale
      // keeps locale-specific case rules from changing it.
      return telephonyManager.getSimCountryIso().toUpperCase(Locale.ENGLISH);
    }
    final String localeCountry = Locale.getDefault().getCountry();
    // getCountry() is empty when the default locale has no region, so US is the last fallback.
    return StringUtil.isNotNullOrEmpty(localeCountry) ? localeCountry : "US";
  }

  private void showCountry(@NonNull final String code) {
    // Upper-cased so codes from any source match the library's region codes, e.g. "gb" becomes
    // "GB".
    countryCode = code.toUpperCase(Locale.ENGLISH);
    if (countryCodeView != null) {
      final int callingCode = callingCodeOf(countryCode);
      // A region without a calling code shows its ISO letters instead, while "GB" reads "+44".
      countryCodeView.setText(callingCode > 0 ? "+" + callingCode : countryCode);
    }
    if (countryFlagView != null) {
      final int flag = ViewUtil.getFlagResId(getContext(), countryCode);
      // 0 means there is no flag resource, so the old flag is cleared instead of being left in
      // place.
      if (flag != 0) {
        countryFlagView.setImageResource(flag);
      } else {
        countryFlagView.setImageDrawable(null);
      }
    }
  }

  private int callingCodeOf(@NonNull final String region) {
    // Scans every calling code and returns the first whose region list holds the region, e.g. 1
    // for "US", or 0 when none does.
    final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
    for (final Integer callingCode : phoneNumberUtil.getSupportedCallingCodes()) {
      if (phoneNumberUtil.getRegionCodesForCountryCode(callingCode).contains(region)) {
        return callingCode;
      }
    }
    return 0;
  }

  /**
   * Ends the loading state begun by showLoadingUi, so the user can correct the number and submit
   * again.
   */
  private void showError(@NonNull final String error) {
    if (errorView != null) {
      errorView.setText(error);
    }
    if (progressBar != null) {
      progressBar.setVisibility(View.INVISIBLE);
    }
    if (nextButton != null) {
      nextButton.setEnabled(true);
    }
  }

  @Override
  public void setCountry(@NonNull final String code) {
    // Applies the pick on the main thread and closes the picker once the new country shows.
    runOnUiThreadIfFragmentAlive(() -> {
      showCountry(code);
      if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
        countryPickerDialog.dismiss();
      }
    });
  }

  @Override
  public void showLoadingUi() {
    runOnUiThreadIfFragmentAlive(() -> {
      if (errorView != null) {
        errorView.setText("");
      }
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
      if (nextButton != null) {
        // Disabling Next keeps a second request from starting while one is running.
        nextButton.setEnabled(false);
      }
    });
  }

  @Override
  public void showRegistrationChoice(final boolean existing, final boolean isCall,
      final int timeout, @NonNull final String phoneNumber, @NonNull final String code) {
    runOnUiThreadIfFragmentAlive(() -> {
      if (progressBar != null) {
        progressBar.setVisibility(View.INVISIBLE);
      }
      if (nextButton != null) {
        nextButton.setEnabled(true);
      }
      // The dialog goes to the child fragment manager, so it is tied to this fragment.
      ChooseRegistrationDialog.newInstance(getContext(), preferenceModel, databaseModel, eventBus,
          existing, isCall, timeout, phoneNumber, code)
          .show(getChildFragmentManager(), CHOOSE_REGISTRATION_TAG);
    });
  }

  @Override
  public void showErrorUi(@Nullable final String errorCode) {
    // Only the server's invalid_phone_number code gets the invalid-number text; other codes and
    // null, when no server answer came, get the generic error.
    runOnUiThreadIfFragmentAlive(() -> showError(getString(
        "invalid_phone_number".equals(errorCode) ? R.string.verify_invalid_number
            : R.string.verify_error)));
  }

  /**
   * Provides a new VerifyPresenter on each request, configured with the IO scheduler its network
   * work subscribes on.
   */
  @Module
  public static class VerifyFragmentModule {

    @Provides
    @NonNull
    VerifyPresenter provideVerifyPresenter(@NonNull final AnalyticsModel analyticsModel,
        @NonNull final EventBus eventBus, @NonNull final PreferenceModel preferenceModel,
        @NonNull final AsyncJobsObserver asyncJobsObserver,
        @NonNull final SocialAnalyticsModel socialAnalyticsModel) {
      return new VerifyPresenter(
          PresenterConfiguration.builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          analyticsModel, eventBus, preferenceModel, asyncJobsObserver, socialAnalyticsModel);
    }
  }

  /**
   * Subcomponent that onCreate builds from the app component to inject this fragment.
   */
  @Subcomponent(modules = VerifyFragmentModule.class)
  public interface VerifyFragmentComponent {
    void inject(@NonNull VerifyFragment fragment);
  }
}
