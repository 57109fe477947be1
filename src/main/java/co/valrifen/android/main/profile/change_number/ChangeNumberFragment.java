/*
 * Keeps the number step and the code step in one layout and switches between them with the
 * verifying flag. The presenter is bound in onViewCreated. User actions go to it as migrate,
 * verify and resend, and its answers come back through the ChangeNumberView methods. Each of those
 * answers is posted through runOnUiThreadIfFragmentAlive. Country picks arrive as CountryEvent on
 * the EventBus, which the fragment listens to only between onStart and onStop. Reason strings from
 * the server become user text in message().
 */
package co.valrifen.android.main.profile.change_number;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.signup.verify.country_picker.CountryAdapter;
import co.valrifen.android.signup.verify.country_picker.CountryEvent;
import co.valrifen.android.signup.verify.country_picker.CountryPickerDialog;

import dagger.Provides;
import dagger.Subcomponent;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Moves the account to a new phone number: the new number (with its country, picked by flag) is
 * sent, a code is texted to it, and typing that code confirms the move. The code can be texted
 * again once the timer has run out.
 */
public class ChangeNumberFragment extends BaseFragment implements ChangeNumberView {

    /**
     * Length of the texted code; a complete code is sent without waiting for the button.
     */
    private static final int CODE_LENGTH = 6;
    /**
     * Thirty seconds ticked once a second, so the label counts 30 down to 1 before resend is
     * enabled.
     */
    private static final long RESEND_AFTER_MS = 30_000L;

    /**
     * Injected in onCreate, before any view exists, so it is ready when onViewCreated binds it.
     */
    @Inject
    ChangeNumberPresenter changeNumberPresenter;
    @Inject
    EventBus eventBus;

    /* @formatter:off */
    @Nullable @BindView(R.id.progress_bar) ProgressBar loadingUiView;
    /**
     * Spinner for the code step; loadingUiView serves the number step, and showLoadingUi picks
     * between them.
     */
    @Nullable @BindView(R.id.progress_sms_bar) ProgressBar loadingSMSUiView;
    @Nullable @BindView(R.id.change_number_button) Button nextButton;
    @Nullable @BindView(R.id.change_number_info_container) View infoContainer;
    @Nullable @BindView(R.id.change_number_action_container) View actionContainer;
    @Nullable @BindView(R.id.change_number_verify_container) View verifyContainer;
    @Nullable @BindView(R.id.change_number_old_owl) ImageView oldOwl;
    @Nullable @BindView(R.id.change_number_new_owl) ImageView newOwl;
    @Nullable @BindView(R.id.change_number_old_country_flag_image_view) ImageView oldFlagView;
    @Nullable @BindView(R.id.change_number_new_country_flag_image_view) ImageView newFlagView;
    @Nullable @BindView(R.id.change_number_old_phone_number_text_view) TextView oldPhoneNumber;
    @Nullable @BindView(R.id.change_number_new_phone_number_input_layout) TextInputLayout newPhoneNumberInputLayout;
    @Nullable @BindView(R.id.change_number_new_phone_number_edit_text) TextInputEditText newPhoneNumber;
    @Nullable @BindView(R.id.change_number_resend_button) Button resendButton;
    @Nullable @BindView(R.id.change_number_resend_timer) TextView resendTimer;
    @Nullable @BindView(R.id.change_number_sms_country_flag_image_view) ImageView smsFlagView;
    @Nullable @BindView(R.id.change_number_sms_phone_number_text_view) TextView smsPhoneNumber;
    @Nullable @BindView(R.id.change_number_sms_input_layout) TextInputLayout smsCodeInputLayout;
    @Nullable @BindView(R.id.change_number_sms_edit_text) TextInputEditText smsCode;
    /* @formatter:on */

    @Nullable
    private TextView newCountryCodeView;
    @Nullable
    private Unbinder unbinder;
    /**
     * Non-null only while a countdown runs; stopResendTimer cancels and clears it.
     */
    @Nullable
    private CountDownTimer resendCountDown;
    /**
     * Created for each view in onViewCreated and dropped in onDestroyView.
     */
    @Nullable
    private CountryPickerDialog countryPickerDialog;

    /**
     * The ISO code of the new number's country, e.g. "DE".
     */
    @NonNull
    private String newCountry = "";
    /**
     * True while the code step shows; showVerifyUi sets it and showNumberStep clears it. It
     * decides what next, cancel, the code watcher and the spinner do.
     */
    private boolean verifying;
    /**
     * Country calling code per ISO country code, from the phone number library's own table.
     */
    @Nullable
    private Map<String, Integer> callingCodes;

    /**
     * Clears the old code before asking for a new one; the watcher then sees length 0 and sends
     * nothing.
     */
    @OnClick(R.id.change_number_resend_button)
    void onResendClick() {
        if (smsCode != null) {
            smsCode.setText("");
        }
        changeNumberPresenter.resend();
    }

    @OnClick(R.id.change_number_cancel_btn)
    void onCancelClick() {
        hideKeyboard();
        if (verifying) {
            // Back to the first step, so a mistyped number can be corrected.
            showNumberStep();
        } else {
            // On the number step, cancel leaves the screen the same way Back does.
            getBaseActivity().onBackPressed();
        }
    }

    @OnClick(R.id.change_number_new_country_flag_selector_view)
    void onFlagViewClick() {
        if (countryPickerDialog != null) {
            countryPickerDialog.show();
        }
    }

    /**
     * Delivered on the main thread because it changes views. The picker's adapter was given the
     * same bus in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryEvent(@NonNull final CountryEvent event) {
        setNewCountry(event.countryCode());
        if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
            countryPickerDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module's provides methods are unscoped, so each fragment instance gets its own
        // presenter and model.
        MykiApp.get(getContext()).appComponent().plus(new ChangeNumberFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners set below use nextButton and smsCode right away, so the layout is expected
        // to contain those ids.
        unbinder = ButterKnife.bind(this, view);
        // Not a bound field, so it is looked up by hand and nulled in onDestroyView.
        newCountryCodeView = view.findViewById(R.id.change_number_new_country_code_text_view);
        countryPickerDialog = new CountryPickerDialog(getContext(),
                new CountryAdapter(getContext(), getLayoutInflater(), eventBus));

        nextButton.setOnClickListener(v -> onNextClick());
        smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the previous code error.
                smsCodeInputLayout.setError(null);
                // A code is sent the moment it reaches exactly six characters, and only on the
                // code step. Shorter input waits for the button, and a seventh character does not
                // send it again.
                if (verifying && s.length() == CODE_LENGTH) {
                    changeNumberPresenter.verify(s.toString());
                }
            }
        });

        // The layout is put on the number step before the presenter is bound, so its first
        // callbacks find the views in that state.
        showNumberStep();
        changeNumberPresenter.bindView(this);
        changeNumberPresenter.loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart can run again without onStop; EventBus throws on a second
        // registration.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, so no callback reaches views that are about to be
        // released.
        changeNumberPresenter.unbindView(this);
        // Cancels the countdown before the views are unbound, so no tick updates a released label.
        stopResendTimer();
        if (unbinder != null) {
            unbinder.unbind();
        }
        newCountryCodeView = null;
        if (countryPickerDialog != null && countryPickerDialog.isShowing()) {
            countryPickerDialog.dismiss();
        }
        countryPickerDialog = null;
        super.onDestroyView();
    }

    private void onNextClick() {
        if (verifying) {
            // Sends whatever is typed, even fewer than six characters; the presenter and server
            // judge it.
            changeNumberPresenter.verify(String.valueOf(smsCode.getText()));
        } else {
            newPhoneNumberInputLayout.setError(null);
            final String number = internationalNumber(String.valueOf(newPhoneNumber.getText()));
            // Null means no digits, or no calling code for the chosen country; both show the same
            // invalid-number error.
            if (number == null) {
                newPhoneNumberInputLayout.setError(getString(R.string.change_number_invalid_number));
                return;
            }
            hideKeyboard();
            // The ISO country goes along with the international number.
            changeNumberPresenter.migrate(number, newCountry);
        }
    }

    /**
     * The typed number in international form: kept as typed when it starts with "+", otherwise
     * the country's calling code followed by the digits without the trunk zero ("0151 234" in
     * DE gives "+49151234"). Null when there are no digits or no country.
     */
    @Nullable
    private String internationalNumber(@NonNull final String typed) {
        // Every non-digit is dropped, so "(0151) 234-5" gives "01512345".
        final String digits = typed.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        // A leading plus keeps the typed country code as given: "+49 151" becomes "+49151".
        if (typed.trim().startsWith("+")) {
            return "+" + digits;
        }
        // An empty or unknown newCountry yields null here, which the caller reports as an invalid
        // number.
        final Integer callingCode = callingCodes().get(newCountry);
        if (callingCode == null) {
            return null;
        }
        // All leading zeros are stripped, so with DE selected both "0151" and "00151" become
        // "+49151".
        return "+" + callingCode + digits.replaceFirst("^0+", "");
    }

    @NonNull
    private Map<String, Integer> callingCodes() {
        // Built on first use and then reused for the rest of this fragment instance.
        if (callingCodes == null) {
            final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
            final Map<String, Integer> codes = new TreeMap<>();
            for (final Integer callingCode : phoneNumberUtil.getSupportedCallingCodes()) {
                for (final String region : phoneNumberUtil.getRegionCodesForCountryCode(callingCode)) {
                    // Only two-letter regions are kept, which drops the non-geographic "001"
                    // entries.
                    if (region.length() == 2) {
                        // Several regions can share a code, so US and CA both map to 1.
                        codes.put(region, callingCode);
                    }
                }
            }
            callingCodes = codes;
        }
        return callingCodes;
    }

    private void setNewCountry(@NonNull final String countryCode) {
        // A fixed locale keeps the upper-casing the same on any device language, so the result
        // matches the map's keys.
        newCountry = countryCode.toUpperCase(Locale.ENGLISH);
        showFlag(newFlagView, newCountry);
        final Integer callingCode = callingCodes().get(newCountry);
        if (newCountryCodeView != null) {
            // An unknown country leaves the prefix label empty instead of showing a wrong code.
            newCountryCodeView.setText(callingCode != null ? "+" + callingCode : "");
        }
    }

    private void showFlag(@Nullable final ImageView flagView, @NonNull final String countryCode) {
        if (flagView == null) {
            return;
        }
        final int flag = ViewUtil.getFlagResId(getContext(), countryCode);
        // A resource id of 0 hides the view, so a previously shown flag does not linger.
        if (flag != 0) {
            flagView.setImageResource(flag);
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }
    }

    /**
     * Also stops the countdown, so resend is enabled again and the timer label is hidden when the
     * user comes back here.
     */
    private void showNumberStep() {
        verifying = false;
        stopResendTimer();
        infoContainer.setVisibility(View.VISIBLE);
        actionContainer.setVisibility(View.VISIBLE);
        verifyContainer.setVisibility(View.GONE);
        nextButton.setText(R.string.change_number_next);
    }

    @Override
    public void setOldPhoneNumber(@NonNull final String phoneNumber, @NonNull final String countryCode) {
        // The presenter runs on io and computation schedulers, so each view callback is posted
        // through runOnUiThreadIfFragmentAlive.
        runOnUiThreadIfFragmentAlive(() -> {
            oldPhoneNumber.setText(StringUtil.formatNumber(phoneNumber));
            showFlag(oldFlagView, countryCode);
            // The new number starts in the same country as the old one.
            setNewCountry(StringUtil.isNotNullOrEmpty(countryCode)
                    ? countryCode : Locale.getDefault().getCountry());
        });
    }

    @Override
    public void showLoadingUi(final boolean loading) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The spinner follows the current step. The next button is disabled while it shows, so
            // a request cannot be submitted twice.
            final ProgressBar progressBar = verifying ? loadingSMSUiView : loadingUiView;
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            nextButton.setEnabled(!loading);
        });
    }

    @Override
    public void showVerifyUi(@NonNull final String newPhoneNumber) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Set inside the posted block, so the code watcher ignores input until this runs.
            verifying = true;
            infoContainer.setVisibility(View.GONE);
            actionContainer.setVisibility(View.GONE);
            verifyContainer.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.change_number_verify);
            smsPhoneNumber.setText(StringUtil.formatNumber(newPhoneNumber));
            showFlag(smsFlagView, newCountry);
            smsCodeInputLayout.setError(null);
            smsCode.requestFocus();
            // Each call restarts the thirty-second countdown from full.
            startResendTimer();
        });
    }

    @Override
    public void showPhoneNumberError(@NonNull final String reason) {
        // The server's reason string is turned into user text by message().
        runOnUiThreadIfFragmentAlive(() -> newPhoneNumberInputLayout.setError(message(reason)));
    }

    @Override
    public void showCodeError(@NonNull final String reason) {
        runOnUiThreadIfFragmentAlive(() -> smsCodeInputLayout.setError(message(reason)));
    }

    @Override
    public void numberChanged(@NonNull final String newPhoneNumber) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The timer is stopped before leaving, so no tick runs against a closing screen.
            stopResendTimer();
            hideKeyboard();
            getBaseActivity().onBackPressed();
        });
    }

    /**
     * The text for a reason the server gave.
     */
    @NonNull
    private String message(@NonNull final String reason) {
        // Unknown reasons fall through to the generic failure text. Three reasons share the
        // expired-code text.
        switch (reason) {
            case "invalid_phone_number":
                return getString(R.string.change_number_invalid_number);
            case "same_phone_number":
                return getString(R.string.change_number_same_number);
            case "phone_number_taken":
                return getString(R.string.change_number_number_taken);
            case "invalid_code":
                return getString(R.string.change_number_wrong_code);
            case "code_expired":
            case "too_many_attempts":
            case "no_pending_migration":
                return getString(R.string.change_number_code_expired);
            default:
                return getString(R.string.change_number_failed);
        }
    }

    private void startResendTimer() {
        // Any running countdown is cancelled first, so two timers never update the label together.
        stopResendTimer();
        resendButton.setEnabled(false);
        resendTimer.setVisibility(View.VISIBLE);
        resendCountDown = new CountDownTimer(RESEND_AFTER_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (resendTimer != null) {
                    // Rounding up keeps 0 off the label while time remains: 29400 ms left shows
                    // 30.
                    resendTimer.setText(getString(R.string.change_number_resend_in,
                            (int) Math.ceil(millisUntilFinished / 1000.0)));
                }
            }

            @Override
            public void onFinish() {
                // The null checks cover a finish that arrives after the views were unbound.
                if (resendButton != null && resendTimer != null) {
                    resendButton.setEnabled(true);
                    resendTimer.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    private void stopResendTimer() {
        if (resendCountDown != null) {
            resendCountDown.cancel();
            resendCountDown = null;
        }
        // Resend is enabled again whenever the timer stops, whether it ran out or was cancelled.
        if (resendButton != null && resendTimer != null) {
            resendButton.setEnabled(true);
            resendTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Attached through appComponent().plus(...) in onCreate; it offers only inject.
     */
    @Subcomponent(modules = ChangeNumberFragmentModule.class)
    public interface ChangeNumberFragmentComponent {

        void inject(@NonNull final ChangeNumberFragment fragment);
    }

    @dagger.Module
    public static class ChangeNumberFragmentModule {

        @Provides
        @NonNull
        ChangeNumberModel provideChangeNumberModel(@NonNull final Socket socket,
                                                   @NonNull final RealmConfiguration realmConfiguration) {
            // The socket and Realm configuration come from the parent component's graph.
            return new ChangeNumberModel(socket, realmConfiguration);
        }

        @Provides
        @NonNull
        ChangeNumberPresenter provideChangeNumberPresenter(@NonNull final ChangeNumberModel changeNumberModel,
                                                           @NonNull final PreferenceModel preferenceModel,
                                                           @NonNull final EventBus eventBus,
                                                           @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                           @NonNull final AnalyticsModel analyticsModel,
                                                           @NonNull final SocialAnalyticsModel socialAnalyticsModel) {
            // The RxJava io and computation schedulers are fixed here, not injected, so the
            // presenter always uses these pools.
            return new ChangeNumberPresenter(PresenterConfiguration.builder()
                                                                   .ioScheduler(Schedulers.io())
                                                                   .computationScheduler(Schedulers.computation())
                                                                   .build(),
                                             changeNumberModel,
                                             preferenceModel,
                                             eventBus,
                                             asyncJobsObserver,
                                             analyticsModel,
                                             socialAnalyticsModel);
        }
    }
}
