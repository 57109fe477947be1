package co.valrifen.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.valrifen.android.AppComponent;
import co.valrifen.android.MykiApp;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.signup.SignUpApi;
import co.valrifen.android.signup.validation.ValidationModel;
import co.valrifen.android.standin.StandInServer;

import com.google.zxing.client.android.Intents;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Support of the devices and profile tests: shows a screen in an activity of the app, finds and
 * taps its views, and signs a user up on the stand-in server through the app's sign-up code.
 */
public final class Host {

  private Host() {
  }

  public static AppComponent app() {
    return MykiApp.get(RuntimeEnvironment.getApplication()).appComponent();
  }

  public static DatabaseModel database() {
    AppComponent app = app();
    ModelsModule models = new ModelsModule();
    return models.provideDatabaseModel(app.realmConfiguration(), app.preferenceModel(),
        models.provideShareModel(app.socket(), app.realmConfiguration(), app.preferenceModel()),
        app.socket());
  }

  /** Shows the fragment as the first screen of an activity. */
  public static BaseActivity show(Fragment fragment) {
    BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commitNow();
    idle();
    return activity;
  }

  /** The screen shown now. */
  public static Fragment top(BaseActivity activity) {
    idle();
    return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Goes back, as the back button does. */
  public static void back(BaseActivity activity) {
    activity.onBackPressed();
    idle();
  }

  /**
   * Taps the shown view with this text (or the clickable row holding it), scrolling the lists
   * down to it as a user would, and waiting for it: an answer fills a list from another thread.
   */
  public static void tap(BaseActivity activity, String text) {
    View root = activity.getWindow().getDecorView();
    View[] found = new View[1];
    try {
      await(() -> {
        found[0] = find(root, text);
        if (found[0] == null) {
          scrollLists(root);
        }
        return found[0] != null;
      });
    } catch (AssertionError timedOut) {
      throw new AssertionError("No view '" + text + "'");
    }
    View view = found[0];
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    // A second passes between taps, as the screens ignore a tap within a second of the last.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    view.performClick();
    idle();
  }

  /** Taps the view, a second after the last tap. */
  public static void click(View view) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    view.performClick();
    idle();
  }

  /**
   * The text of the QR code a browser extension, desktop app or phone shows to be paired: its
   * uuid and a new RSA public key, as the scanner hands it to the screen.
   */
  public static Intent scanned(String uuid, String name, String platform) throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    String publicKi = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
    JSONObject code = new JSONObject().put("uuid", uuid).put("publicKi", publicKi)
        .put("os", "Windows 10").put("platform", platform);
    if (name != null) {
      code.put("name", name);
    }
    return new Intent().putExtra(Intents.Scan.RESULT, code.toString());
  }

  private static void scrollLists(View view) {
    if (view instanceof RecyclerView && view.isShown()) {
      view.scrollBy(0, view.getHeight());
      idle();
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        scrollLists(((ViewGroup) view).getChildAt(i));
      }
    }
  }

  private static View find(View view, String text) {
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Runs the main thread until the condition holds (server answers come on other threads). */
  public static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out");
      }
      idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    idle();
  }

  /**
   * Signs the phone number up on the server as the sign-up screens do, stores the account, and
   * connects the app's socket through its service.
   */
  public static void signUp(StandInServer server, String phone) {
    AppComponent app = app();
    Heimdallr.generateRSAKeyStoreKi(RuntimeEnvironment.getApplication());
    SignUpApi.requestCode(phone, app.preferenceModel().getDeviceUuid()).blockingGet();
    storeAccount(SignUpApi.verifyCode(phone, server.lastCodeFor(phone)).blockingGet(), phone, "DE");
    Robolectric.buildService(MykiService.class).create().startCommand(0, 0);
    await(() -> app.socket().connected());
  }

  /** Stores the server's verify reply as the code screen does (ValidationModel.storeAccount). */
  public static void storeAccount(JSONObject reply, String phone, String countryCode) {
    AppComponent app = app();
    new ValidationModel(app.socket(), EventBus.getDefault(), app.realmConfiguration(),
        app.preferenceModel(), database()).storeAccount(reply, phone, countryCode).blockingAwait();
  }
}
