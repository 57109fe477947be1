/*
 * Bottom-sheet dialog that sits in front of autofill: when the preferences require app lock it
 * asks for a fingerprint (platform API on M and later, Spass SDK below) or a six-digit pin, then
 * shows stored accounts filtered by the calling app's url or name; otherwise it shows that list at
 * once. Its dependencies come in through newInstance and live in static fields shared by every
 * instance, so newInstance must run before the fragment is shown. The pin is built digit by digit
 * in pinCode while a progress bar, scaled to 1000 units per digit, animates each step. A pin match
 * or fingerprint success runs a colour animation whose end shows the accounts list. Search and
 * add-account leave for other activities and post a CloseActivityEvent.
 */
package co.valrifen.android.native_login.dialog;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.CloseActivityEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.accounts.list.AccountsAdapter;
import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassInvalidStateException;

import io.realm.Realm;
import io.realm.RealmResults;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LegacyAutofillDialog extends BottomSheetDialogFragment {

  /**
   * Milliseconds for one digit step on the bar and for the unlock colour animation; the error
   * reset lasts progressBarMax * 300 / 2, so 900 ms for six digits.
   */
  private static final int ANIMATION_DURATION = 300;

  /**
   * These statics are written only by newInstance, so the latest call wins for every instance and
   * any read before that call finds them unset.
   */
  @NonNull private static AppCompatActivity context;
  @NonNull static PreferenceModel preferenceModel;
  @Nullable private static String appName;
  @Nullable private static String packageName;
  /**
   * newInstance overwrites this default with passedUrl; the methods below test it with
   * StringUtil.isNullOrEmpty or isNotNullOrEmpty before choosing between url and appName.
   */
  @NonNull private static String url = "";
  @NonNull static MykiImageLoader imageLoader;
  @NonNull static EventBus eventBus;
  @NonNull static Realm realmUi;
  /**
   * ButterKnife binds these views in onCreateView; most methods use them without null checks, so
   * they must only run after that bind.
   */
  @Nullable @BindView(R.id.cancel_dialog_btn) TextView cancelBtn;
  @Nullable @BindView(R.id.fab1) FloatingActionButton fab1;
  @Nullable @BindView(R.id.fab2) FloatingActionButton fab2;
  @Nullable @BindView(R.id.fab3) FloatingActionButton fab3;
  @Nullable @BindView(R.id.fab4) FloatingActionButton fab4;
  @Nullable @BindView(R.id.fab5) FloatingActionButton fab5;
  @Nullable @BindView(R.id.fab6) FloatingActionButton fab6;
  @Nullable @BindView(R.id.fab7) FloatingActionButton fab7;
  @Nullable @BindView(R.id.fab8) FloatingActionButton fab8;
  @Nullable @BindView(R.id.fab9) FloatingActionButton fab9;
  @Nullable @BindView(R.id.fab0) FloatingActionButton fab0;
  @Nullable @BindView(R.id.fab1_num) TextView fab1_numView;
  @Nullable @BindView(R.id.fab2_num) TextView fab2_numView;
  @Nullable @BindView(R.id.fab3_num) TextView fab3_numView;
  @Nullable @BindView(R.id.fab4_num) TextView fab4_numView;
  @Nullable @BindView(R.id.fab5_num) TextView fab5_numView;
  @Nullable @BindView(R.id.fab6_num) TextView fab6_numView;
  @Nullable @BindView(R.id.fab7_num) TextView fab7_numView;
  @Nullable @BindView(R.id.fab8_num) TextView fab8_numView;
  @Nullable @BindView(R.id.fab9_num) TextView fab9_numView;
  @Nullable @BindView(R.id.fab0_num) TextView fab0_numView;
  @Nullable @BindView(R.id.pincode_btn) TextView pincodeBtn;
  @Nullable @BindView(R.id.fingerprint_btn) TextView fingerprintBtn;
  @Nullable @BindView(R.id.account_picker_search_btn) Button search;
  @Nullable @BindView(R.id.account_picker_add_account_btn) Button addAccount;
  @Nullable @BindView(R.id.lock_screen_use_pin_code_text_view) TextView usePinCode;
  @Nullable @BindView(R.id.lock_screen_backspace) ImageView backspaceView;
  @Nullable @BindView(R.id.dialog_pincode_layout) ConstraintLayout pincodeLayout;
  @Nullable @BindView(R.id.dialog_accounts_recyclerview) RecyclerView dialogAccountsRV;
  @Nullable @BindView(R.id.account_picker_empty_ui) TextView emptyView;
  @Nullable @BindView(R.id.circle_bg) ImageView fingerprintCircle;
  @Nullable @BindView(R.id.lock_screen_progress_bar) ProgressBar pinCodePB;
  @Nullable @BindView(R.id.dialogAccountsLayout) ConstraintLayout accountsLayout;
  @Nullable @BindView(R.id.fingerprint_layout) ConstraintLayout fingerprintLayout;
  @Nullable @BindView(R.id.fingerprint_icon_layout) View fingerprintIconLayout;
  @Nullable @BindView(R.id.fingerprint_info_layout) View fingerprintInfoLayout;
  @Nullable @BindView(R.id.fingerprint_icon) ImageView fingerprintIcon;
  @Nullable @BindView(R.id.fingerprint_title) AutofitTextView fingerprintTitle;
  /**
   * Six digits gives a bar maximum of 6 * 1000 = 6000 through setProgressBarMax.
   */
  private final static int PIN_CODE_LENGTH = 6;
  /**
   * Digit count, not the bar's maximum; the bar runs to progressBarMax * 1000 so each digit spans
   * 1000 units and the animation moves in fine steps.
   */
  private int progressBarMax;
  /**
   * Digits typed so far, in order; setupAuth and showErrorUi clear it and backspace drops the last
   * one.
   */
  @NonNull private String pinCode = "";
  /**
   * True while a Spass identify is running; allowSamsungFingerprint falls back to the pin layout
   * while it is set, and the listener, or a failed start, clears it.
   */
  private boolean onReadyIdentify = false;
  private int count = 0;

  /**
   * Only statuses 0 and 100 lead to goToNextPage(true); any other status just clears
   * onReadyIdentify and leaves the current layout showing.
   */
  @NonNull
  private SpassFingerprint.IdentifyListener identifyListener = new SpassFingerprint.IdentifyListener() {
    @Override
    public void onFinished(final int eventStatus) {
      onReadyIdentify = false;
      if (eventStatus == 0 || eventStatus == 100) {
        goToNextPage(true);
      }
    }

    @Override
    public void onReady() {
      Timber.d("Identify state is ready!");
    }

    @Override
    public void onStarted() {
      Timber.d("Fingerprint Sensor Touched!");

    }
  };

  /**
   * Because setCancelable(false) blocks back and outside taps, this button is the way out: it
   * dismisses and also finishes the stored host activity.
   */
  @OnClick(R.id.cancel_dialog_btn)
  void onCancelPressed() {
    dismiss();
    context.finish();
  }

  @OnClick(R.id.lock_screen_backspace)
  void onBackSpacedClicked() {
    onBackSpaceClicked();
  }

  /**
   * Each of the three layout switches leaves exactly one of pin, fingerprint and accounts visible;
   * none of them resets pinCode.
   */
  @OnClick(R.id.pincode_btn)
  void onPincodeClicked() {
    fingerprintLayout.setVisibility(View.GONE);
    accountsLayout.setVisibility(View.GONE);
    pincodeLayout.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.fingerprint_btn)
  void onFingerprintClicked() {
    accountsLayout.setVisibility(View.GONE);
    pincodeLayout.setVisibility(View.GONE);
    fingerprintLayout.setVisibility(View.VISIBLE);
  }

  /**
   * The step-two flag is written before leaving; the query is appName, a space, then url, and the
   * new-task and clear-task flags start search in a fresh task while the posted event lets
   * subscribers close themselves.
   */
  @OnClick(R.id.account_picker_search_btn)
  void onSearchClicked() {
    preferenceModel.setAutoLoginStep2(true);
    Intent gotoSearch = new Intent(context, SearchAccountsActivity.class);
    gotoSearch.putExtra("co.valrifen.android.query", appName + " " + url);
    gotoSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(gotoSearch);
    final CloseActivityEvent closeActivityEvent = CloseActivityEvent.builder()
        .build();
    Timber.d("---> Event %s", closeActivityEvent.toString());
    eventBus.post(closeActivityEvent);
  }

  /**
   * The suggested name comes from the url when one is set, otherwise appName is used; the url
   * extra is only added when it is non-empty.
   */
  @OnClick(R.id.account_picker_add_account_btn)
  void oAddAccountClicked() {
    Intent gotoAdd = new Intent(context, MainActivity.class);
    gotoAdd.putExtra("co.valrifen.android.from_autofill", true);
    gotoAdd.putExtra("co.valrifen.android.add_account", true);
    gotoAdd.putExtra("co.valrifen.android.add_account_name", StringUtil.isNullOrEmpty(url) ? appName : StringUtil.urlToAccountName(url));
    if (StringUtil.isNotNullOrEmpty(url)) {
      gotoAdd.putExtra("co.valrifen.android.add_account_url", url);
    }
    gotoAdd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(gotoAdd);
    final CloseActivityEvent closeActivityEvent = CloseActivityEvent.builder()
        .build();
    Timber.d("---> Event %s", closeActivityEvent.toString());
    eventBus.post(closeActivityEvent);
  }

  /**
   * Only stores the arguments in the shared statics and returns a plain fragment with no arguments
   * bundle; nothing is kept per instance.
   */
  public static LegacyAutofillDialog newInstance(@NonNull AppCompatActivity passedContext,
                                                 @NonNull PreferenceModel passedModel,
                                                 String passedAppName,
                                                 String passedPackageName,
                                                 String passedUrl,
                                                 MykiImageLoader passedImageLoader,
                                                 EventBus passedEventBus,
                                                 Realm passedRealm) {
    context = passedContext;
    preferenceModel = passedModel;
    appName = passedAppName;
    packageName = passedPackageName;
    url = passedUrl;
    imageLoader = passedImageLoader;
    eventBus = passedEventBus;
    realmUi = passedRealm;

    return new LegacyAutofillDialog();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    final View view = inflater
        .inflate(R.layout.legacy_auth_autofill_view, container, false);
    // Binding must come before setupFabColor and setupFabClicks, which dereference the bound digit
    // buttons.
    ButterKnife.bind(this, view);
    setCancelable(false);
    setupFabColor();
    setupFabClicks();
    return view;
  }

  /**
   * Uses the stored activity's InputMethodManager and toggles the soft keyboard with SHOW_IMPLICIT
   * rather than showing it outright.
   */
  public void showKeyboard() {
    InputMethodManager imm = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 5);
  }

  /**
   * Runs on each resume, so with lock required the pin and bar are reset and authentication
   * restarts every time the dialog comes back.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (preferenceModel.isLockAppRequired()) {
      setupAuth();
    } else {
      showAccountsRV();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Done in onStart because getDialog() has a window by then; the dim flag stays set but
    // dimAmount 0 makes the dim fully transparent, leaving the app behind visible.
    final Window window = getDialog().getWindow();
    final WindowManager.LayoutParams windowParams = window.getAttributes();

    windowParams.dimAmount = 0;
    windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(windowParams);
  }

  private void setupFabColor() {
    fab0.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab1.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab2.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab3.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab4.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab5.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab6.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab7.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab8.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    fab9.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
  }

  /**
   * Each digit is accepted only while the bar's current progress is below progressBarMax * 1000;
   * with six digits that is under 6000, so taps stop counting once the sixth step's animation has
   * filled the bar.
   */
  private void setupFabClicks() {
    fab0.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(0);
      }
    });
    fab1.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(1);
      }
    });
    fab2.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(2);
      }
    });
    fab3.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(3);
      }
    });
    fab4.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(4);
      }
    });
    fab5.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(5);
      }
    });
    fab6.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(6);
      }
    });
    fab7.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(7);
      }
    });
    fab8.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(8);
      }
    });
    fab9.setOnClickListener(v -> {
      if (pinCodePB.getProgress() < progressBarMax * 1000) {
        onNumberClick(9);
      }
    });
  }

  private void showFingerprintLayout() {
    pincodeLayout.setVisibility(View.GONE);
    accountsLayout.setVisibility(View.GONE);
    fingerprintLayout.setVisibility(View.VISIBLE);
  }

  public void showPinCodeLayout() {
    accountsLayout.setVisibility(View.GONE);
    fingerprintLayout.setVisibility(View.GONE);
    pincodeLayout.setVisibility(View.VISIBLE);
  }

  private void suggestTurnOnFingerprintAuth() {
    showPinCodeLayout();
    Toast.makeText(getContext(), "Fingerprint authentication permission not enabled",
        Toast.LENGTH_LONG).show();
  }

  private void suggestToAddFingerprints() {
    showPinCodeLayout();
  }

  /**
   * length is the pin length after the new digit, e.g. the third digit animates 2000 to 3000 over
   * 300 ms; on the first digit the tint goes back to colorAccent, undoing the red set by
   * showErrorUi.
   */
  public void incrementBar(int length) {
    if (length == 1) {
      pinCodePB.setProgressTintList(
          ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent)));
    }
    ProgressBarAnimation anim = new ProgressBarAnimation(pinCodePB, (length - 1) * 1000,
        length * 1000);
    anim.setDuration(ANIMATION_DURATION);
    pinCodePB.startAnimation(anim);
  }

  /**
   * length is the pin length after removal, so backspacing from four digits to three animates 4000
   * down to 3000.
   */
  public void decrementBar(int length) {
    ProgressBarAnimation anim = new ProgressBarAnimation(pinCodePB, (length + 1) * 1000,
        length * 1000);
    anim.setDuration(ANIMATION_DURATION);
    pinCodePB.startAnimation(anim);
  }

  /**
   * Resets bar range, pinCode and progress before choosing a path, so the digit guard and bar
   * start from zero; fingerprint is tried only when the preference enables it, otherwise the pin
   * layout shows.
   */
  private void setupAuth() {
    KeyguardManager keyguardManager = (KeyguardManager) context
        .getSystemService(Context.KEYGUARD_SERVICE);
    setProgressBarMax(PIN_CODE_LENGTH);
    pinCode = "";
    pinCodePB.setProgress(0);
    if (preferenceModel.getUseFingerprint()) {
      allowFingerprint();
    } else {
      showPinCodeLayout();
    }

  }

  /**
   * Example: length 6 sets the bar maximum to 6000 while progressBarMax keeps 6 for the digit
   * guard and animations.
   */
  public void setProgressBarMax(int length) {
    progressBarMax = length;
    pinCodePB.setMax(progressBarMax * 1000);
  }

  /**
   * The icon tint fades from fg_finger to colorAccent only when isFinger is true; on the pin path
   * nothing visible changes, yet the accounts list still waits for the 300 ms animation to end.
   */
  public void goToNextPage(boolean isFinger) {
    @ColorInt int colorFrom = ContextCompat.getColor(context, R.color.fg_finger);
    @ColorInt int colorTo = ContextCompat.getColor(context, R.color.colorAccent);
    ValueAnimator colorAnimation = ValueAnimator.ofArgb(colorFrom, colorTo);
    colorAnimation.addUpdateListener(valueAnimator -> {
      if (isFinger) {
        if (fingerprintIcon != null) {
          fingerprintIcon.setColorFilter((int) valueAnimator.getAnimatedValue());
        }
      }
    });
    colorAnimation.setDuration(ANIMATION_DURATION);
    colorAnimation.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        showAccountsRV();
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    colorAnimation.start();
  }

  /**
   * On M and later it needs a non-null FingerprintManager and the USE_FINGERPRINT permission; the
   * enrolled check only picks the layout, and in both cases a keystore key is generated and a
   * FingerprintHandler starts with a CryptoObject around Heimdallr.getAESCipher(). Below M the
   * Spass path is taken.
   */
  public void allowFingerprint() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Timber.v("checking if fingerprint is available");
      FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(
          Context.FINGERPRINT_SERVICE);
      if (fingerprintManager != null && ActivityCompat
          .checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT)
          == PackageManager.PERMISSION_GRANTED) {
        if (fingerprintManager.hasEnrolledFingerprints()) {
          showFingerprintLayout();
        } else {
          showPinCodeLayout();
        }
        Heimdallr.generateAESKeyStoreKi();
        FingerprintHandler helper = new FingerprintHandler(context);
        helper.startAuth(fingerprintManager, new FingerprintManager.CryptoObject(
            Heimdallr.getAESCipher()));
      } else {
        showPinCodeLayout();
      }
    } else {
      allowSamsungFingerprint();
    }
  }

  /**
   * Falls back to the pin layout when an identify is already running, feature 0 is reported
   * disabled, or no finger is registered; otherwise it arms the SDK dialog. If the SDK cannot
   * initialise, the exception is only logged and the current layout stays as it is.
   */
  public void allowSamsungFingerprint() {
    Timber.v("checking if fingerprint is available");
    try {
      SpassFingerprint spassFingerprint = new SpassFingerprint(context);
      Spass spass = new Spass();
      spass.initialize(context);
      if (onReadyIdentify || !spass.isFeatureEnabled(0) || !spassFingerprint
          .hasRegisteredFinger()) {
        showPinCodeLayout();
      } else {
        showFingerprintLayout();
        try {
          onReadyIdentify = true;
          spassFingerprint.startIdentifyWithDialog(context, identifyListener, false);
          Timber.i("Listener armed and ready!");
        } catch (SpassInvalidStateException e) {
          onReadyIdentify = false;
          // Only invalid-state type 1 is logged; other types just reset the flag silently.
          if (e.getType() == 1) {
            Timber.e(e, "Exception: ");
          }
        } catch (IllegalStateException e) {
          onReadyIdentify = false;
          Timber.e(e, "Exception: ");
        }
      }
    } catch (SsdkUnsupportedException | UnsupportedOperationException e) {
      Timber.w(e, "Failed to initialize SPass: ");
    }
  }

  /**
   * Digit taps always go through handleAuth with result false, so they always reach pin
   * validation.
   */
  void onNumberClick(int number) {
    handleAuth(number, false);
  }

  /**
   * Platform fingerprint callback, created only in allowFingerprint's M-and-later branch; its
   * methods write to the outer dialog's fingerprintTitle.
   */
  @TargetApi(23)
  private class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private CancellationSignal cancellationSignal;
    private Context appContext;

    FingerprintHandler(Context context) {
      appContext = context;
    }

    void startAuth(@NonNull FingerprintManager manager,
                   FingerprintManager.CryptoObject cryptoObject) {
      // A fresh CancellationSignal is made on each call, and the permission is checked again
      // before authenticate, which gets flags 0 and no handler.
      cancellationSignal = new CancellationSignal();
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT)
          == PackageManager.PERMISSION_GRANTED) {
        if (manager != null) {
          manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }
      }
    }

    /**
     * Errors and failed matches both show try_again in red; the pin button stays available as an
     * alternative.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
      fingerprintTitle.setText(R.string.try_again);
      fingerprintTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
    }

    @Override
    public void onAuthenticationFailed() {
      fingerprintTitle.setText(R.string.try_again);
      fingerprintTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
    }

    /**
     * On success the title switches to unlocking_vault in accent colour, then goToNextPage(true)
     * fades the icon and shows the accounts list when the animation ends.
     */
    @Override
    public void onAuthenticationSucceeded(
        FingerprintManager.AuthenticationResult result) {
      Toast.makeText(context, "onAuthenticationSucceeded", Toast.LENGTH_SHORT).show();
      fingerprintTitle.setText(R.string.unlocking_vault);
      fingerprintTitle.setTextSize(20);
      fingerprintTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
      goToNextPage(true);
    }
  }

  public void setupAccounts() {
    // Loads every UserAccount through the UI-thread Realm and narrows it with filterResults: by
    // url when set, otherwise by appName, a space, then packageName.
    final RealmResults<UserAccount> accounts = realmUi.where(UserAccount.class).findAll();
    final AccountsAdapter accountsAdapter = new AccountsAdapter(accounts, LayoutInflater.from(context),
        context, imageLoader, realmUi, eventBus, preferenceModel, true, true);
    if (StringUtil.isNullOrEmpty(url)) {
      accountsAdapter.filterResults(null, appName + " " + packageName);
    } else {
      accountsAdapter.filterResults(null, url);
    }
    // The empty view is hidden only when the filtered adapter has items; this method never makes
    // it visible again.
    if (accountsAdapter.getSize() != 0) {
      emptyView.setVisibility(View.GONE);
    }

    dialogAccountsRV.setAdapter(accountsAdapter);
    dialogAccountsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
  }

  /**
   * Builds a new adapter on each call before making the accounts layout the only one visible.
   */
  public void showAccountsRV() {
    setupAccounts();
    pincodeLayout.setVisibility(View.GONE);
    fingerprintLayout.setVisibility(View.GONE);
    accountsLayout.setVisibility(View.VISIBLE);
  }

  private void handleAuth(int number,
                          boolean result) {
    // true skips the pin and unlocks straight away; digit taps always pass false.
    if (result) {
      goToNextPage(true);
    } else {
      handlePinCodeValidation(number);
    }
  }

  /**
   * Appends the digit and animates its step; at six digits the stored pin is decrypted with the
   * key from getSecretKi and compared as text, e.g. taps 1,2,3,4,5,6 give "123456". A mismatch
   * goes to showErrorUi.
   */
  private void handlePinCodeValidation(int number) {
    this.pinCode += number;
    incrementBar(pinCode.length());
    if (pinCode.length() == PIN_CODE_LENGTH) {
      String savedPin = Heimdallr.decryptString(preferenceModel.getPinCode(),
          Heimdallr.getSecretKi(preferenceModel.getSecretKey(), 0), 0);
      if (pinCode.equals(savedPin)) {
        // On a match pinCode is not cleared here; setupAuth clears it when the prompt is shown
        // again. The accounts list is shown once the colour animation ends.
        goToNextPage(false);
      } else {
        showErrorUi();
      }
    }
  }

  /**
   * Clears the typed pin, turns the bar red and drains it from full to 0; the next first digit
   * restores the accent tint through incrementBar(1).
   */
  public void showErrorUi() {
    pinCode = "";
    pinCodePB.setProgressTintList(
        ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red)));
    ProgressBarAnimation anim = new ProgressBarAnimation(pinCodePB, progressBarMax * 1000,
        0);
    anim.setDuration((progressBarMax * ANIMATION_DURATION) / 2);
    pinCodePB.startAnimation(anim);
  }

  /**
   * Does nothing on an empty pin, which also keeps decrementCode from being called with an empty
   * string.
   */
  void onBackSpaceClicked() {
    if (!pinCode.isEmpty()) {
      pinCode = decrementCode(pinCode);
      decrementBar(pinCode.length());
    }
  }

  /**
   * Requires a non-empty code; an empty one would make substring(0, -1) throw
   * StringIndexOutOfBoundsException.
   */
  @NonNull private String decrementCode(@NonNull String oldCode) {
    return oldCode.substring(0, oldCode.length() - 1);
  }

  /**
   * Uses the view Animation only as a frame clock: each frame sets the bar's progress directly and
   * leaves the Transformation untouched.
   */
  private class ProgressBarAnimation extends Animation {

    private ProgressBar progressBar;
    private float from;
    private float to;

    ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
      super();
      this.progressBar = progressBar;
      this.from = from;
      this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      // Linear blend between from and to, truncated to int; for 2000 to 3000 at interpolatedTime
      // 0.5 the bar is set to 2500.
      float value = from + (to - from) * interpolatedTime;
      progressBar.setProgress((int) value);
    }

  }
}
