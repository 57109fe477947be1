/*
 * Runs a two-step phone sign-up screen that also offers a button to wipe the app. onCreate injects
 * the presenter, preferences, socket and Realm configuration. onViewCreated binds the views,
 * builds the button tint animators, shows the stored number with its flag, and attaches the PIN
 * watcher. The verify button posts the number and the device public key to the signup endpoint; on
 * success the layout switches to PIN entry. A six-character PIN is then posted to the verify
 * endpoint, and a success there stores a token, emits an authenticate event and goes to the main
 * fragment. Network callbacks arrive off the main thread, so view changes go through
 * runOnUiThreadIfFragmentAlive.
 */
package co.valrifen.android.main.clear;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Token;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.ViewUtil;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ClearOrSignInFragment extends BaseFragment implements ClearOrSignInView {

  /**
   * Press-feedback tint animators, built in onViewCreated. The green pair fades the verify button
   * between accent and dark accent, and the red pair fades the clear button between red and dark
   * red, so the touch handlers need the view to exist first.
   */
  private ValueAnimator toDarkGreen;

  private ValueAnimator toLightGreen;

  private ValueAnimator toDarkRed;

  private ValueAnimator toLightRed;

  /**
   * ButterKnife binds these in onViewCreated and clears them again in onViewCreated's counterpart,
   * onDestroyView, which is why they are marked nullable.
   */
  @Nullable
  @BindView(R.id.verify_btn)
  Button verifyBtn;

  @Nullable
  @BindView(R.id.clear_app_btn)
  Button clearBtn;

  @Nullable
  @BindView(R.id.text_action)
  TextView titleAction;

  @Nullable
  @BindView(R.id.pincode_layout)
  RelativeLayout pincodeLayout;

  @Nullable
  @BindView(R.id.number_layout)
  LinearLayout phoneLayout;

  @Nullable
  @BindView(R.id.pn_text_view)
  TextView phoneTV;

  @Nullable
  @BindView(R.id.flag_image_view)
  ImageView flagIV;

  @Nullable
  @BindView(R.id.pin_et)
  EditText pindEditText;

  @Nullable
  @BindView(R.id.progress_bar)
  MaterialProgressBar progress;

  @Nullable
  @BindView(R.id.progress_bar_pin)
  MaterialProgressBar progressPin;

  /**
   * Injected in onCreate and left package-private so ClearOrSignInFragment_MembersInjector, in the
   * same package, can assign them.
   */
  @Inject
  @NonNull
  ClearOrSignInPresenter clearOrSignInPresenter;

  @Inject
  @NonNull
  PreferenceModel preferenceModel;

  /**
   * Used here only after a successful PIN check, to emit the authenticate event.
   */
  @Inject
  @NonNull
  Socket socket;

  /**
   * A Realm is opened with this configuration after each successful PIN check to store the token
   * and a log entry.
   */
  @Inject
  @NonNull
  RealmConfiguration realmConfiguration;

  /**
   * Kept from ButterKnife.bind so onDestroyView can release the bound views; it is null until the
   * first onViewCreated.
   */
  @Nullable
  private Unbinder unbinder;

  @OnClick(R.id.verify_btn)
  void onVerify() {
    sendVerification();
  }

  /**
   * Hands the wipe request to the presenter, which onViewCreated binds to this view.
   */
  @OnClick(R.id.clear_app_btn)
  void onClear() {
    clearOrSignInPresenter.clearApp();
  }

  /**
   * On ACTION_DOWN the button shrinks to 95% over 150 ms and starts darkening; on ACTION_UP it
   * returns to 100% with deceleration and fades back. Each branch cancels the opposite color
   * animator so only the newly started one writes the tint. Returning false leaves the event
   * unconsumed, so the button's click handling still runs and onVerify fires.
   */
  @OnTouch(R.id.verify_btn)
  boolean verifyTouched(@NonNull Button verifyBtn, @NonNull MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        verifyBtn.animate().scaleX(0.95f).setDuration(150).start();
        verifyBtn.animate().scaleY(0.95f).setDuration(150).start();
        toDarkGreen.start();
        toLightGreen.cancel();
        break;
      case MotionEvent.ACTION_UP:
        // Stops any unfinished shrink so the restore starts from the current scale.
        verifyBtn.animate().cancel();
        verifyBtn.animate().scaleX(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        verifyBtn.animate().scaleY(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        toLightGreen.start();
        toDarkGreen.cancel();
        break;
    }
    return false;
  }

  /**
   * Same feedback as verifyTouched, using the red animators; it also returns false so onClear
   * still fires.
   */
  @OnTouch(R.id.clear_app_btn)
  boolean clearTouched(@NonNull Button focusBtn, @NonNull MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        focusBtn.animate().scaleX(0.95f).setDuration(150).start();
        focusBtn.animate().scaleY(0.95f).setDuration(150).start();
        toDarkRed.start();
        toLightRed.cancel();
        break;
      case MotionEvent.ACTION_UP:
        focusBtn.animate().cancel();
        focusBtn.animate().scaleX(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        focusBtn.animate().scaleY(1f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
        toLightRed.start();
        toDarkRed.cancel();
        break;
    }

    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen here, before onViewCreated reads preferenceModel and binds the
    // presenter. plus() derives a subcomponent from the app component using this fragment's
    // module.
    MykiApp.get(getContext())
        .appComponent()
        .plus(new ClearOrSignInFragmentModule())
        .inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.clear_or_signin_view, container, false);
  }

  @SuppressLint("ObjectAnimatorBinding")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come first: the animators below capture verifyBtn and clearBtn when they are
    // created.
    unbinder = ButterKnife.bind(this, view);

    // ofInt combined with ArgbEvaluator blends packed ARGB colors channel by channel, so at half
    // progress each of A, R, G and B sits roughly midway instead of passing through unrelated
    // colors. The update listener writes each frame's color as a single-color tint list.
    toDarkGreen = ObjectAnimator.ofInt(verifyBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.colorAccent), ContextCompat.getColor(getContext(), R.color.colorAccentDark))
        .setDuration(150);
    // A factor of 2 front-loads the change, so most of the 150 ms fade happens early.
    toDarkGreen.setInterpolator(new DecelerateInterpolator(2.0f));
    toDarkGreen.setEvaluator(new ArgbEvaluator());
    toDarkGreen.addUpdateListener(animation -> {
      int i = (Integer) animation.getAnimatedValue();
      verifyBtn.setBackgroundTintList(ColorStateList.valueOf(i));

    });

    toLightGreen = ObjectAnimator.ofInt(verifyBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.colorAccentDark), ContextCompat.getColor(getContext(), R.color.colorAccent))
        .setDuration(150);
    toLightGreen.setInterpolator(new DecelerateInterpolator(2.0f));
    toLightGreen.setEvaluator(new ArgbEvaluator());
    toLightGreen.addUpdateListener(animation -> {
      int i = (Integer) animation.getAnimatedValue();
      // Guards frames that run after onDestroyView has unbound the button while the fade is still
      // running.
      if (verifyBtn != null) {
        verifyBtn.setBackgroundTintList(ColorStateList.valueOf(i));
      }
    });

    toDarkRed = ObjectAnimator.ofInt(clearBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.red), ContextCompat.getColor(getContext(), R.color.red_dark))
        .setDuration(150);
    toDarkRed.setInterpolator(new DecelerateInterpolator(2.0f));
    toDarkRed.setEvaluator(new ArgbEvaluator());
    toDarkRed.addUpdateListener(animation -> {
      int i = (Integer) animation.getAnimatedValue();
      clearBtn.setBackgroundTintList(ColorStateList.valueOf(i));

    });

    toLightRed = ObjectAnimator.ofInt(clearBtn, "backgroundTint", ContextCompat.getColor(getContext(), R.color.red_dark), ContextCompat.getColor(getContext(), R.color.red))
        .setDuration(150);
    toLightRed.setInterpolator(new DecelerateInterpolator(2.0f));
    toLightRed.setEvaluator(new ArgbEvaluator());
    toLightRed.addUpdateListener(animation -> {
      int i = (Integer) animation.getAnimatedValue();
      if (clearBtn != null) {
        clearBtn.setBackgroundTintList(ColorStateList.valueOf(i));
      }
    });

    // This stored number is also the phoneNumber value sent in both requests.
    String phoneNumber = preferenceModel.getPhoneNumber();
    phoneTV.setText(phoneNumber);

    try {
      final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
      // With a null default region, parse accepts only numbers written in international form with
      // a leading plus; for example "+44…" yields "GB". Other input throws NumberParseException,
      // and the flag image is left unchanged.
      final String regionCodeForNumber = phoneNumberUtil.getRegionCodeForNumber(phoneNumberUtil.parse(phoneNumber, null));
      flagIV.setImageDrawable(ContextCompat.getDrawable(getContext(), ViewUtil.getFlagResId(getContext(), regionCodeForNumber)));
    } catch (NumberParseException e) {
      e.printStackTrace();
    }

    setPinListenner();

    // Bound last, so presenter callbacks find the views and animators ready.
    clearOrSignInPresenter.bindView(this);
  }

  /**
   * Submits once when the text reaches exactly six characters. The watcher's own submitted flag
   * blocks a repeat while the length stays at six, for example when one digit is replaced in
   * place. The flag clears only when the length drops below six, so deleting a digit and retyping
   * it sends again; text longer than six neither submits nor clears the flag.
   */
  private void setPinListenner() {
    pindEditText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(@NonNull Editable s) {
        if (s.toString().length() == 6 && !submitted) {
          submitted = true;
          validatePin(s.toString());
        } else if (s.toString().length() < 6) {
          submitted = false;
        }
      }

      boolean submitted = false;

      public void beforeTextChanged(CharSequence s, int start,
          int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start,
          int before, int count) {
      }
    });
  }

  /**
   * Step two of sign-up. A network error, a non-JSON body or any status other than success only
   * hides the PIN spinner. Because submitted stays true in those cases, the user must delete a
   * character before a retry is sent.
   */
  private void validatePin(String pin) {
    startPinLoader();

    // HttpUrl.parse returns null for anything that is not an http or https URL, so serverAddress
    // must produce one or newBuilder throws.
    final HttpUrl httpUrl = HttpUrl.parse(ApiModule.serverAddress() + "/api/v1/signup/verify").newBuilder().build();
    final String url = httpUrl.toString();
    Timber.d("URL: %s", url);

    // Each call builds its own client with 90-second connect, write and read timeouts, so a
    // stalled request can keep the spinner visible for that long.
    final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit
        .SECONDS)
        .writeTimeout(90, TimeUnit
            .SECONDS).readTimeout(90, TimeUnit
            .SECONDS)
        .build();

    // The form field named ki carries the entered PIN.
    final FormBody formBody = new FormBody.Builder()
        .add("phoneNumber", preferenceModel.getPhoneNumber())
        .add("ki", pin)
        .build();

    final Request request = new Request.Builder()
        .header("Content-Type", "application/json")
        .url(url)
        .post(formBody)
        .build();

    Timber.d("Request: %s", request.toString());

    // OkHttp runs these callbacks on a worker thread, which is why the loader helpers post to the
    // UI thread.
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        dismissPinLoader();
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
          // string() reads the whole body once; a reply that is not a JSON object raises
          // JSONException and is handled below.
          final JSONObject jsonObject = new JSONObject(response.body().string());

          final String status = jsonObject.optString("status");

          // optString returns an empty string for a missing key, so only a status matching success
          // in any letter case passes; "SUCCESS" passes, a missing status does not.
          if (status != null && !status.isEmpty() && status.equalsIgnoreCase("success")) {
            // The Realm is opened and closed on this worker thread, since a Realm instance belongs
            // to the thread that opened it. executeTransaction commits the token row and the log
            // entry together, or neither if the block throws.
            final Realm realm = Realm.getInstance(realmConfiguration);
            realm.executeTransaction(realm1 -> {
              final Token token = realm1.createObject(Token.class);
              token.setToken(jsonObject.optString("ki"));
              final LogItem logItem = new LogItem()
                  .setType("myki_account_created")
                  .setStatus("created")
                  .setBodyField(preferenceModel.getPhoneNumber());

              realm1.copyToRealm(logItem);
            });
            realm.close();

            Timber.d("--> %s", "authenticate");
            // The whole server reply, including its ki value, goes out as the authenticate
            // payload.
            socket.emit("authenticate", jsonObject);

            dismissPinLoader();
            goToMainFragment();
          } else {
            Timber.e(status);
            dismissPinLoader();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          dismissPinLoader();
        }
      }
    });
  }

  @Override
  public void logUserOut() {
    runOnUiThreadIfFragmentAlive(() -> {
      final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
      if (activityManager != null) {
        activityManager.clearApplicationUserData();
      }
    });
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the views are unbound, so its callbacks stop reaching views
    // that are about to be cleared; super runs last.
    clearOrSignInPresenter.unbindView(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * These are called from network callbacks, hence the UI-thread posting. The main spinner becomes
   * INVISIBLE and keeps its space, while the PIN spinner becomes GONE and frees its space.
   */
  void startLoader() {
    runOnUiThreadIfFragmentAlive(() -> progress.setVisibility(View.VISIBLE));
  }

  void dismissLoader() {
    runOnUiThreadIfFragmentAlive(() -> progress.setVisibility(View.INVISIBLE));
  }

  void startPinLoader() {
    runOnUiThreadIfFragmentAlive(() -> progressPin.setVisibility(View.VISIBLE));
  }

  void dismissPinLoader() {
    runOnUiThreadIfFragmentAlive(() -> progressPin.setVisibility(View.GONE));
  }

  /**
   * Step one: posts the stored phone number, the public key from Heimdallr, device and app
   * details, and the device UUID. A success status switches to the PIN layout; any other status, a
   * network error or a non-JSON reply only hides the spinner.
   */
  private void sendVerification() {

    startLoader();
    // NO_WRAP keeps the encoded key on one line so the form value contains no line breaks.
    final String publicKey = Base64
        .encodeToString(Heimdallr.getPublicKey().getEncoded(), Base64.NO_WRAP);

    final HttpUrl httpUrl = HttpUrl.parse(ApiModule.serverAddress() + "/api/v1/signup").newBuilder()
        .build();
    final String url = httpUrl.toString();
    Timber.d("URL: %s", url);

    // Unlike validatePin, this uses OkHttp's default timeouts.
    final OkHttpClient okHttpClient = new OkHttpClient();

    final FormBody formBody = new FormBody.Builder()
        .add("phoneNumber", preferenceModel.getPhoneNumber())
        .add("pk", publicKey)
        .add("deviceVersion", "Android " + Build.VERSION.SDK_INT)
        .add("deviceOS", "android")
        .add("appVersion", "v1.26.7")
        .add("deviceSerial", Build.SERIAL)
        .add("firstName", Build.MODEL)
        .add("lastName", "")
        .add("deviceUuid", preferenceModel.getDeviceUuid())
        .build();

    final Request request = new Request.Builder()
        .header("Content-Type", "application/json")
        .url(url)
        .post(formBody)
        .build();

    Timber.d("Request: %s", request.toString());

    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        dismissLoader();
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
          final JSONObject jsonObject = new JSONObject(response.body().string());

          final String status = jsonObject.optString("status");
          jsonObject.optInt("timeout");
          jsonObject.optBoolean("callNext");
          jsonObject.optBoolean("existing", false);

          if (status != null && status.equalsIgnoreCase("success")) {

            dismissLoader();
            switchToPinView();

          } else {
            dismissLoader();
            Timber.e(status);
          }
        } catch (JSONException e) {
          dismissLoader();
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Replaces the phone-number step with the PIN step: changes the title, hides the verify button
   * and the number row, and shows the PIN layout with its spinner hidden. The clear button is left
   * as it is.
   */
  private void switchToPinView() {
    runOnUiThreadIfFragmentAlive(() -> {
      titleAction.setText(getString(R.string.enter_pincode));
      verifyBtn.setVisibility(View.GONE);
      phoneLayout.setVisibility(View.GONE);
      pincodeLayout.setVisibility(View.VISIBLE);
      dismissPinLoader();
    });
  }

  private void close() {
    final BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      baseActivity.onBackPressed();
    }
  }

  /**
   * Built in onCreate through plus(); its single method injects the fragment.
   */
  @Subcomponent(modules = ClearOrSignInFragmentModule.class)
  public interface ClearOrSignInFragmentComponent {

    void inject(@NonNull ClearOrSignInFragment clearOrSignInFragment);
  }

  @Module
  public static class ClearOrSignInFragmentModule {

    /**
     * Passes the IO and computation schedulers plus the supplied dependencies to the presenter.
     * The method has no scope annotation, so each request builds a new presenter.
     */
    @Provides
    @NonNull
    ClearOrSignInPresenter provideClearOrSignInPresenter(@NonNull AsyncJobsObserver asyncJobsObserver,
        @NonNull Socket socket,
        @NonNull EventBus eventBus,
        @NonNull PreferenceModel preferenceModel,
        @NonNull DatabaseModel databaseModel,
        @NonNull CommSupportModel commSupportModel,
        @NonNull AnalyticsModel analyticsModel) {

      return new ClearOrSignInPresenter(
          PresenterConfiguration
              .builder()
              .ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(),
          asyncJobsObserver,
          socket,
          eventBus,
          preferenceModel,
          databaseModel,
          commSupportModel, analyticsModel
      );
    }

  }

}
