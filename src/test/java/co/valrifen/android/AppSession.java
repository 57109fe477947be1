package co.valrifen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.standin.HostKeyStore;
import co.valrifen.android.standin.StandInServer;

import com.google.zxing.client.android.Intents;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user would, inside a Robolectric test: starts the stand-in server, points the
 * app at it, launches the manifest's LAUNCHER activity and follows the activities it starts.
 */
public final class AppSession {

  public final StandInServer server;
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private ShadowActivity.PermissionsRequest answered;
  private boolean inBackground;
  private final Map<Class<? extends Service>, ServiceController<? extends Service>> services =
      new HashMap<>();

  public AppSession() {
    HostKeyStore.install();
    HostKeyStore.reset();
    server = StandInServer.start(0);
    System.setProperty(ApiModule.SERVER_ADDRESS_PROPERTY, server.httpBase());
  }

  public void close() {
    while (!stack.isEmpty()) {
      stack.pop().close();
    }
    for (ServiceController<? extends Service> service : services.values()) {
      service.destroy();
    }
    server.stop();
    System.clearProperty(ApiModule.SERVER_ADDRESS_PROPERTY);
  }

  /** Starts the app from the launcher, as the home screen would. */
  public AppSession launch() {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(intent);
    inBackground = false;
    return settle();
  }

  /** The shown activity, or null when none is left (the app was left with back). */
  public Activity activity() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  @SuppressWarnings("unchecked")
  private void start(Intent intent) {
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      stack.push(Robolectric.buildActivity(type, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs what is queued on the main thread, follows started activities and services. */
  public AppSession settle() {
    for (int round = 0; round < 50; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null && service.getComponent() != null) {
        startService(service);
        continue;
      }
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null && !stack.isEmpty()) {
        next = shadowOf(activity()).getNextStartedActivity();
      }
      if (next != null && next.getComponent() != null) {
        start(next);
        continue;
      }
      // Finished activities leave the stack wherever they stand; a new top comes to the front.
      ActivityController<? extends Activity> top = stack.peek();
      ActivityController<? extends Activity> finished = stack.stream()
          .filter(shown -> shown.get().isFinishing()).findFirst().orElse(null);
      if (finished != null) {
        stack.remove(finished);
        finished.close();
        if (finished == top && !stack.isEmpty()) {
          stack.peek().resume();
        }
        continue;
      }
      return this;
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  private void startService(Intent intent) {
    try {
      Class<? extends Service> type =
          (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
      if (!services.containsKey(type)) {
        services.put(type, Robolectric.buildService(type, intent).create());
      }
      services.get(type).withIntent(intent).startCommand(0, services.size());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sends the shown screen to the background, as the home button would. */
  public AppSession leave() {
    stack.peek().pause().stop();
    inBackground = true;
    return settle();
  }

  /** Brings the screen left with leave() back to the front. */
  public AppSession comeBack() {
    stack.peek().restart().resume();
    inBackground = false;
    return settle();
  }

  /** The app left in the background is killed; its screen comes back from its saved state. */
  public AppSession killAndReopen() {
    ActivityController<? extends Activity> killed = stack.pop();
    Bundle state = new Bundle();
    killed.saveInstanceState(state).destroy();
    stack.push(Robolectric.buildActivity(killed.get().getClass(), killed.get().getIntent())
        .setup(state));
    return settle();
  }

  /** Hands scanned text to the screen that opened the scanner, as the scanner's result would. */
  public AppSession scan(String text) {
    Activity scanner = activity();
    ActivityController<? extends Activity> top = stack.pop();
    Intent request = shadowOf(activity()).getNextStartedActivity();
    shadowOf(activity()).receiveResult(request != null ? request : scanner.getIntent(),
        Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text)
            .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
    top.pause().stop().destroy();
    return settle();
  }

  /** Waits for answers from other threads (the server's replies) while the main thread runs. */
  public AppSession await(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      settle();
      shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return this;
      }
    }
    return settle();
  }

  /** The first shown view whose text, hint or id name is the given one. */
  public View find(String key) {
    View view = dialogShown() ? find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), key)
        : null;
    if (view == null) {
      view = find(activity().getWindow().getDecorView(), key);
    }
    if (view == null) {
      throw new AssertionError("No view '" + key + "' on " + describe());
    }
    return view;
  }

  private static View find(View view, String key) {
    if (!view.isShown()) {
      return null;
    }
    if (matches(view, key)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), key);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static boolean matches(View view, String key) {
    if (key.startsWith("@")) {
      return key.substring(1).equals(idName(view));
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      return key.equalsIgnoreCase(String.valueOf(text.getText()).trim())
          || (text.getHint() != null && key.equalsIgnoreCase(text.getHint().toString().trim()));
    }
    return key.equals(String.valueOf(view.getContentDescription()));
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) {
      return "";
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }

  public AppSession click(String key) {
    View view = find(key);
    while (!view.isClickable() && view.getParent() instanceof View) {
      if (view.getParent() instanceof AdapterView) {
        // A row of a list, as in a dialog's choices: the list hands the tap on.
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        return settle();
      }
      view = (View) view.getParent();
    }
    view.performClick();
    return settle();
  }

  public AppSession type(String key, String text) {
    View view = find(key);
    if (!(view instanceof EditText)) {
      throw new AssertionError("'" + key + "' is no text field on " + describe());
    }
    ((EditText) view).setText(text);
    return settle();
  }

  /** The back key: closes a shown dialog, else goes to the screen's own back. */
  public AppSession back() {
    if (dialogShown()) {
      ShadowDialog.getLatestDialog().onBackPressed();
    } else {
      activity().onBackPressed();
    }
    return settle();
  }

  /** Answers the shown screen's last permission request with Allow, as the system dialog would. */
  public AppSession grant() {
    ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
    if (request == null || request == answered) {
      throw new AssertionError("No permission request on " + describe());
    }
    answered = request;
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
    // All PERMISSION_GRANTED (0); the activity routes a fragment's request code to the fragment.
    activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[request.requestedPermissions.length]);
    return settle();
  }

  /** The shown texts of the current screen, in layout order, then those of a shown dialog. */
  public List<String> texts() {
    List<String> out = new ArrayList<>();
    collect(activity().getWindow().getDecorView(), out);
    if (dialogShown()) {
      out.add("| dialog:");
      collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
    }
    return out;
  }

  private static boolean dialogShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing();
  }

  private static void collect(View view, List<String> out) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      String shown = String.valueOf(text.getText()).trim();
      String id = idName(view);
      if (view instanceof EditText) {
        out.add("[" + (id.isEmpty() ? "field" : "@" + id) + ": " + shown
            + (shown.isEmpty() && text.getHint() != null ? "(" + text.getHint() + ")" : "") + "]");
      } else if (!shown.isEmpty()) {
        out.add(shown);
      }
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  public String describe() {
    if (activity() == null) {
      return "(no activity left: the app is closed)";
    }
    return (inBackground ? "(in the background) " : "") + activity().getClass().getSimpleName()
        + " " + texts();
  }
}
