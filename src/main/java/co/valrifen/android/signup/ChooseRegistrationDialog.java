/*
 * Bottom-sheet dialog that lets the user pick how registration continues: a new account, a restore
 * from backup, a login with an existing account, or an enterprise sign-up. newInstance stores its
 * arguments in static fields, and onCreateView reads them. So newInstance must run before the
 * dialog is shown, and a later call replaces the values for every instance. Most choices end the
 * same way: post an OpenFragmentEvent for a ValidationFragment built from those stored values on
 * the event bus, then dismiss. The delete and proceed buttons instead need a press-and-hold: a
 * touch starts a 1500 ms CountDownTimer that fills a progress bar and fires the action only if the
 * finger stays down.
 */
package co.valrifen.android.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import co.valrifen.android.R;
import co.valrifen.android.base.events.OpenFragmentEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.connectivity.MyApiEndpointInterface;
import co.valrifen.android.signup.validation.ValidationFragment;
import co.valrifen.android.splash.chooseregistration.scantorestore.ScanToRestoreAccountFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChooseRegistrationDialog extends BottomSheetDialogFragment {

    /**
     * The binding fills these view fields in onCreateView. Each is looked up as optional and stays
     * null if the inflated layout lacks its id, except deleteRL, proceedRL and
     * createAccountNonExisitingRL, which the binding requires.
     */
    @Nullable
    @BindView(R.id.title)
    public TextView title;
    @Nullable
    @BindView(R.id.guide_tv)
    public TextView guideTv;
    @Nullable
    @BindView(R.id.new_user_layout)
    public LinearLayout newUserLayout;
    @Nullable
    @BindView(R.id.existing_user_layout)
    public LinearLayout existingUserLayout;
    @Nullable
    @BindView(R.id.erase_user_layout)
    public LinearLayout eraseUserLayout;
    @Nullable
    @BindView(R.id.removed_user_layout)
    public LinearLayout removedUserLayout;
    @Nullable
    @BindView(R.id.backup_warning_user_layout)
    public LinearLayout warningLayout;
    @Nullable
    @BindView(R.id.delete_pb)
    public ProgressBar progressBar;
    @Nullable
    @BindView(R.id.proceed_pb)
    public ProgressBar progressBarProceed;
    @Nullable
    @BindView(R.id.delete_user_rl)
    public RelativeLayout deleteRL;
    @Nullable
    @BindView(R.id.proceed_user_rl)
    public RelativeLayout proceedRL;
    @Nullable
    @BindView(R.id.create_new_myki_account_nonexisiting)
    public RelativeLayout createAccountNonExisitingRL;
    /**
     * Each press replaces this with a new timer, and the matching stop method cancels whichever
     * timer was started last.
     */
    CountDownTimer timer;
    CountDownTimer proceedTimer;
    /**
     * Taken from the context in onCreateView and used for the 200 ms buzz when a hold completes.
     */
    Vibrator vibrator;
    MyApiEndpointInterface apiCall;
    Call<String> call;

    /**
     * Set only by newInstance and shared by all instances; onCreateView treats a null context as a
     * sign that newInstance never ran in this process.
     */
    @NonNull
    private static Context context;
    @NonNull
    private static PreferenceModel preferenceModel;
    @NonNull
    private static DatabaseModel databaseModel;
    @NonNull
    private static EventBus eventBus;
    @NonNull
    private static TextView addBtn;
    /**
     * Chooses the first panel shown and is passed on to ValidationFragment.
     */
    @NonNull
    private static boolean existing;
    @NonNull
    private static boolean isCall;
    @NonNull
    private static int timeOut;
    @NonNull
    private static String phoneNumber;
    @NonNull
    private static String countryISOCode;

    /**
     * Values accepted by showLayout; each selects one of the five panels, and any other number
     * hides them all.
     */
    public static final int NEW_USER_LAYOUT = 1;
    public static final int EXISTING_USER_LAYOUT = 2;
    public static final int ERASED_USER_LAYOUT = 3;
    public static final int REMOVED_USER_LAYOUT = 4;
    public static final int WARNING_LAYOUT = 5;

    /**
     * Stays in the dialog and switches to the erase panel; no event is posted here.
     */
    @OnClick(R.id.create_new_myki_account)
    void onCreateNewMykiAccountBtn() {
        showLayout(ERASED_USER_LAYOUT);
    }

    /**
     * Posts an event to open the scan-to-restore screen and closes; this route needs no phone
     * number, so it runs without the null check the other routes use.
     */
    @OnClick(R.id.login_with_myki_acc)
    void onLoginWithMykiAccountBtn() {
        ScanToRestoreAccountFragment scanToRestoreAccountFragment = new ScanToRestoreAccountFragment();
        OpenFragmentEvent openFragmentEvent = OpenFragmentEvent.builder().setFragment(scanToRestoreAccountFragment).build();

        eventBus.post(openFragmentEvent);
        dismiss();
    }

    /**
     * Shows the warning panel; the restore itself starts only after the proceed button is held, in
     * onProceedBtn.
     */
    @OnClick(R.id.restore_from_bckup)
    void onRestoreMykiAccountBtn() {
        showLayout(WARNING_LAYOUT);
    }

    /**
     * Opens validation only when both the phone number and the ISO code are set; with either one
     * null it just closes the sheet.
     */
    @OnClick(R.id.create_new_myki_account_nonexisiting)
    void onCreateNewAccountNewUser() {
        if (phoneNumber != null && countryISOCode != null) {
            final OpenFragmentEvent openFragmentEvent = OpenFragmentEvent.builder()
                    .setFragment(ValidationFragment.newInstance(phoneNumber, countryISOCode, existing, isCall, timeOut)).build();
            eventBus.post(openFragmentEvent);
        }
        dismiss();
    }

    /**
     * Same as onCreateNewAccountNewUser, but first sets the enterprise-signup flag in preferences,
     * so the flag is written only when the event is posted.
     */
    @OnClick(R.id.enterprise_signup_myki_acc)
    void onEnterpriseSignup() {
        if (phoneNumber != null && countryISOCode != null) {
            preferenceModel.setOnRegistrationEnterpriseSignup(true);

            final OpenFragmentEvent openFragmentEvent = OpenFragmentEvent.builder()
                    .setFragment(ValidationFragment.newInstance(phoneNumber, countryISOCode, existing, isCall, timeOut)).build();
            eventBus.post(openFragmentEvent);
        }
        dismiss();
    }
    @OnClick(R.id.erase_user_cancel_btn)
    void onCancelBtn() {
        dismiss();
    }

    /**
     * Returning true for DOWN keeps the later UP or CANCEL of the same gesture coming to this
     * handler, which is what lets a release stop the timer.
     */
    @OnTouch(R.id.delete_user_rl)
    boolean buttonsTouched(@NonNull final MotionEvent event) {

        // Only DOWN, UP and CANCEL are consumed. A cancelled gesture stops the timer like an UP,
        // and MOVE falls through and returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                Log.d("hhhh", "uppp!!!!");
                stopTimerToDelete();
                return true;
            }
            case MotionEvent.ACTION_DOWN: {

                Log.d("hhhh", "down!!!!");
                startTimerToDelete();
                return true;
            }
        }

        return false;
    }

    /**
     * Mirror of buttonsTouched for the proceed button: DOWN starts proceedTimer, UP or CANCEL
     * stops it, and MOVE is not consumed.
     */
    @OnTouch(R.id.proceed_user_rl)
    boolean buttonProceedTouched(@NonNull final MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                Log.d("hhhh", "uppp!!!!");
                stopProceedTimer();
                return true;
            }
            case MotionEvent.ACTION_DOWN: {

                Log.d("hhhh", "down!!!!");
                startProceedTimer();
                return true;
            }
        }

        return false;
    }

    // Press-and-hold confirmation: the action fires only once the timer runs out
    void startTimerToDelete() {
        // Shrinks the button to 95% on both axes over 150 ms as press feedback; stopTimerToDelete
        // scales it back.
        deleteRL.animate().scaleX(.95f).setDuration(150).start();
        deleteRL.animate().scaleY(.95f).setDuration(150).start();
        progressBar.setVisibility(View.VISIBLE);
        // Tints the bar transparent red for the delete hold; the proceed hold uses the accent
        // colour instead.
        progressBar.setProgressTintList(ColorStateList.valueOf(
                ContextCompat.getColor(getContext(), R.color.colorRedTransparent)));
        // A one-element array, because the anonymous timer can only capture effectively final
        // locals, yet onTick must increment the count.
        final int[] prog = {0};
        // Ticks every 15 ms for 1500 ms, so about 1500 / 15 = 100 ticks, lifting prog toward 100;
        // if the bar's max is 100 it fills as the hold completes, though a skipped tick can leave
        // it slightly short.
        timer = new CountDownTimer(1500, 15) {
            @Override
            public void onTick(long l) {
                prog[0]++;
                progressBar.setProgress(prog[0]);
            }

            @Override
            public void onFinish() {
                // Resets and hides the bar before acting, so the sheet looks idle when the next
                // screen opens.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                // VibrationEffect exists only from API 26; older devices use the plain duration
                // call with the same 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
                // Reached only if no UP or CANCEL arrived within 1500 ms of the DOWN.
                onDeleteBtn();
            }
        };
        timer.start();
    }

    void stopTimerToDelete() {
        // Cancels any running scale first so the shrink cannot finish after the restore, then
        // eases both axes back to 1 over 150 ms.
        deleteRL.animate().cancel();
        deleteRL.animate().scaleX(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        deleteRL.animate().scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        // Stops the hold before it fires: releasing at, say, 900 ms means onFinish is never called
        // and the action is skipped.
        timer.cancel();
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Same hold mechanism as startTimerToDelete, applied to the proceed button and ending in
     * onProceedBtn instead of onDeleteBtn.
     */
    void startProceedTimer() {
        proceedRL.animate().scaleX(.95f).setDuration(150).start();
        proceedRL.animate().scaleY(.95f).setDuration(150).start();
        progressBarProceed.setVisibility(View.VISIBLE);
        progressBarProceed.setProgressTintList(ColorStateList.valueOf(
                ContextCompat.getColor(getContext(), R.color.colorAccentTransparent)));
        final int[] prog = {0};
         proceedTimer = new CountDownTimer(1500, 15) {
            @Override
            public void onTick(long l) {
                prog[0]++;
                progressBarProceed.setProgress(prog[0]);
            }

            @Override
            public void onFinish() {
                progressBarProceed.setProgress(0);
                progressBarProceed.setVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
                onProceedBtn();
            }
        };
        proceedTimer.start();
    }

    void stopProceedTimer() {
        proceedRL.animate().cancel();
        proceedRL.animate().scaleX(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        proceedRL.animate().scaleY(1).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        proceedTimer.cancel();
        progressBarProceed.setProgress(0);
        progressBarProceed.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs when the delete hold completes: opens validation with the stored values and sets no
     * preference flag.
     */
    void onDeleteBtn() {
        final OpenFragmentEvent openFragmentEvent = OpenFragmentEvent.builder()
                .setFragment(ValidationFragment.newInstance(phoneNumber, countryISOCode, existing, isCall, timeOut)).build();
        eventBus.post(openFragmentEvent);
        dismiss();
    }

    @OnClick(R.id.warning_cancel_btn)
    void onWarningCancelBtn() {
        dismiss();
    }

    /**
     * Runs when the proceed hold completes: sets the restore-backup flag before posting, and with
     * a null number or code it only closes.
     */
    void onProceedBtn() {
        if (phoneNumber != null && countryISOCode != null) {
            preferenceModel.setOnRegistrationRestoreBckp(true);
            final OpenFragmentEvent openFragmentEvent = OpenFragmentEvent.builder()
                    .setFragment(ValidationFragment.newInstance(phoneNumber, countryISOCode, existing, isCall, timeOut)).build();
            eventBus.post(openFragmentEvent);
        }
        dismiss();
    }

    /**
     * Stores every argument in the static fields and returns a bare instance with no arguments
     * Bundle, so the values exist only in static memory of the current process.
     */
    public static ChooseRegistrationDialog newInstance(@NonNull Context c, final PreferenceModel model,
                                                       final DatabaseModel dbmodel, final EventBus evtbus,
                                                       final boolean isExisting, final boolean iscall, final int timeout,
                                                       final String number, final String isocode) {

        context = c;
        preferenceModel = model;
        databaseModel = dbmodel;
        eventBus = evtbus;
        existing = isExisting;
        isCall = iscall;
        timeOut = timeout;
        phoneNumber = number;
        countryISOCode = isocode;

        return new ChooseRegistrationDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Made again after the process was killed, the dialog has lost newInstance's values: it
        // closes, and Next on the phone screen asks again.
        if (context == null) {
            dismissAllowingStateLoss();
            return null;
        }
        super.onCreate(savedInstanceState);
        final View view = inflater.inflate(R.layout.choose_registration_dialog_view, container
                , false);
        // Binding must come before any view field is touched, because checkIfuserFromDeeplink and
        // showLayout below both rely on it.
        ButterKnife.bind(this, view);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);


        checkIfuserFromDeeplink();
        // Opens on the existing-user panel when existing is true, and on the new-user panel
        // otherwise.
        showLayout(existing ? EXISTING_USER_LAYOUT : NEW_USER_LAYOUT);

        // Makes the text "this guide." inside guideTv clickable; tapping it opens the help article
        // through an ACTION_VIEW intent.
        ViewUtil.setClickableHighLightedText(guideTv, "this guide.", view1 -> {
            final Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/en/articles/where-do-i-find-my-backup-file"));
            startActivity(browserIntent);
        });

        return view;
    }

    /**
     * Public alias for dismiss, for callers outside the dialog.
     */
    public void dismissLoader() {
        dismiss();
    }


    /**
     * Hides the new-account button when a non-empty join-company value from a deep link is stored,
     * and shows it otherwise.
     */
    public void checkIfuserFromDeeplink() {
        if (StringUtil.isNotNullOrEmpty(preferenceModel.getJoinCompanyFromDeepLink())) {
            createAccountNonExisitingRL.setVisibility(View.GONE);
        } else {
            createAccountNonExisitingRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one panel: showLayout(3) makes only eraseUserLayout visible and sets the other
     * four to GONE, while a value outside 1 to 5 leaves all five GONE.
     */
    public void showLayout(@NonNull int layout) {
        newUserLayout.setVisibility(layout == NEW_USER_LAYOUT ? View.VISIBLE : View.GONE);
        existingUserLayout.setVisibility(layout == EXISTING_USER_LAYOUT ? View.VISIBLE : View.GONE);
        eraseUserLayout.setVisibility(layout == ERASED_USER_LAYOUT ? View.VISIBLE : View.GONE);
        removedUserLayout.setVisibility(layout == REMOVED_USER_LAYOUT ? View.VISIBLE : View.GONE);
        warningLayout.setVisibility(layout == WARNING_LAYOUT ? View.VISIBLE : View.GONE);
    }
}
