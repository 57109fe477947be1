/*
 * Watches accessibility events from other apps to find login fields and, in browsers, the URL
 * shown on screen, then writes a username and password into those fields on request.
 * onAccessibilityEvent records the current window and focused view. Window or WebView content
 * changes go through handleBrowserLink, which gathers the URL, package and app label. Focus on an
 * editable or password view goes through onFocusedToPasswordView, which rebuilds textViewNodes
 * with findChildViews. displayBottomDialog passes appName, packageName and url to
 * LauncherActivity, and the NativeLoginView method autoFill fills textViewNodes and may post a
 * one-time-code notification. onCreate must inject the presenter and preferences before
 * onServiceConnected uses them.
 */
package co.valrifen.android.native_login;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.valrifen.android.LauncherActivity;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.NotificationUtil;
import co.valrifen.android.base.utils.StringUtil;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;

import timber.log.Timber;

public class LegacyAutofillService extends AccessibilityService implements NativeLoginView {

  /**
   * Keys for the extras that displayBottomDialog puts on the LauncherActivity intent; whatever
   * reads them has to use these same strings.
   */
  public static final String FROM_LEGACY_EXTRA = "FROM_LEGACY_EXTRA";
  public static final String APP_NAME_AUTOLIFF_STR = "APP_NAME_AUTOLIFF_STR";
  public static final String PACKAGE_NAME_AUTOLIFF_STR = "PACKAGE_NAME_AUTOLIFF_STR";
  public static final String URL_AUTOLIFF_STR = "URL_AUTOLIFF_STR";

  public static final String TAG_ACC = "LEGACYTAGACC";

  public static final String TAG = "LEGACYTAG";

  public static final int LEGACY_NOTIFICATION_ID = 1033;

  @Inject NativeLoginPresenter nativeLoginPresenter;
  @Inject MykiImageLoader imageLoader;
  @Inject EventBus eventBus;
  @Inject Realm realmUi;
  @Inject PreferenceModel preferenceModel;

  /**
   * Set by handleBrowserLink when on-screen text matches Patterns.WEB_URL. Set to null by
   * onFocusedToPasswordView when no browser state applies, and by clearEvents.
   */
  @NonNull private String url = "";
  @Nullable private String appName;
  @Nullable private String packageName;
  /**
   * Editable or password nodes of the active window. onFocusedToPasswordView clears and rebuilds
   * the list. handleBrowserLink adds to it without clearing, so its entries stay until the next
   * focus on an input field.
   */
  @NonNull private List<AccessibilityNodeInfo> textViewNodes = new ArrayList<>();
  /**
   * Last WebView found in the active window, or the node whose text gave the URL. findChildViews
   * skips it when collecting fields.
   */
  AccessibilityNodeInfo webViewNode = null;

  /**
   * Each stored event is a copy made with AccessibilityEvent.obtain, because the platform may
   * reuse the event passed to onAccessibilityEvent once that call returns.
   */
  private final AtomicReference<AccessibilityEvent> mCurrentWindow = new AtomicReference<>();
  private final AtomicReference<AccessibilityEvent> mCurrentView = new AtomicReference<>();
  private final AtomicReference<AccessibilityEvent> mPasswordWindow = new AtomicReference<>();
  private final AtomicReference<AccessibilityEvent> mPasswordView = new AtomicReference<>();
  private final AtomicReference<AccessibilityEvent> mUsernameWindow = new AtomicReference<>();
  private final AtomicReference<AccessibilityEvent> mUsernameView = new AtomicReference<>();
  private final AtomicReference<PasswordCallbackData> mCallbackData = new AtomicReference<>();
  private AtomicReference<BrowserState> mCurrentViewingLink = new AtomicReference<>();

  @Override
  public void onCreate() {
    // Injection builds the subcomponent with this service's module. It has to finish before
    // onServiceConnected calls nativeLoginPresenter and preferenceModel.
    MykiApp.get(this).appComponent().plus(new LegacyAutofillServiceModule()).inject(this);
  }

  @Override
  public void onAccessibilityEvent(AccessibilityEvent event) {
    // Events from this app's own package are ignored, so LauncherActivity and the toasts it shows
    // never start a new capture.
    if (TextUtils.equals(getPackageName(), event.getPackageName())) {
      return;
    }

    Log.d(TAG_ACC, event.toString());
    switch (event.getEventType()) {
      case AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED: {
        // Both values default to -1 when unset. Only window changes with neither value set go on;
        // for example, an event with itemCount 3 is skipped.
        if (event.getCurrentItemIndex() >= 0 || event.getItemCount() >= 0) {
          break;
        }

        AccessibilityEvent lastPasswordWindow = mPasswordWindow.get();
        AccessibilityEvent lastPasswordView = mPasswordView.get();

        // Focus is back in the window where a password field was last focused (same class and
        // package name), so any pending callback data is dropped.
        if (lastPasswordWindow != null && lastPasswordView != null && isSameWindow(
            event, lastPasswordWindow)) {
          AccessibilityNodeInfo currentFocus = findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
          mCallbackData.getAndSet(null);
          isSameView(currentFocus, lastPasswordView.getSource());
        }

        // getRootInActiveWindow can return null. A NullPointerException from the tree walk or link
        // handling is printed, and the window is still recorded below.
        try {
          AccessibilityNodeInfo rootInActiveWindow = getRootInActiveWindow();
          webViewNode = findWebViewNode(rootInActiveWindow);

          if (webViewNode != null) {
            handleBrowserLink(event, webViewNode);
          }
        } catch (NullPointerException e) {
          e.printStackTrace();
        }

        mCurrentWindow.set(AccessibilityEvent.obtain(event));
        // A new window drops the previous browser link, so a URL is attached to a focused field
        // only after a later WebView content change in the same package sets it again.
        mCurrentViewingLink.set(null);
        break;
      }
      case AccessibilityEvent.TYPE_VIEW_FOCUSED: {
        mCurrentView.getAndSet(AccessibilityEvent.obtain(event));

        AccessibilityEvent currentWindow = mCurrentWindow.get();
        AccessibilityEvent lastPasswordView = mPasswordView.get();
        AccessibilityNodeInfo focusedNode = findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        // An input counts if the event says it is a password, or if the node with input focus is
        // editable. It must also come from the same package as the recorded window.
        boolean focusedEditabled = focusedNode != null && focusedNode.isEditable();
        if ((event.isPassword() || focusedEditabled) && currentWindow != null && TextUtils.equals(
            event.getPackageName(), currentWindow.getPackageName())) {
          BrowserState state = mCurrentViewingLink.get();
          // The browser link is used only when it was found in the same package. Otherwise null is
          // passed, which clears url.
          if (state != null && TextUtils.equals(event.getPackageName(), state.packageName)) {
            onFocusedToPasswordView(event, currentWindow, state);
          } else {
            onFocusedToPasswordView(event, currentWindow, null);
          }
        } else if (lastPasswordView != null) {
          isSameView(lastPasswordView.getSource(), event.getSource());
        }
        break;
      }
      case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED: {
        try {
          AccessibilityNodeInfo source = event.getSource();
          // Content changes inside a WebView refresh the URL and field list. An
          // IllegalStateException from reading the source is printed and the event is dropped.
          if (source != null && TextUtils.equals(source.getClassName(), WebView.class.getName())) {
            handleBrowserLink(event, source);
          }
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }

  /**
   * Resets the captured target: url becomes null and both names become empty strings.
   */
  public void clearEvents() {
    this.url = null;
    appName = "";
    packageName = "";
  }

  /**
   * Depth-first search in child order with no depth limit. It returns the first node whose class
   * name is exactly android.webkit.WebView, or null if the tree has none.
   */
  @Nullable
  private AccessibilityNodeInfo findWebViewNode(@Nullable AccessibilityNodeInfo rootNode) {
    if (rootNode == null) {
      return null;
    }

    if (TextUtils.equals(rootNode.getClassName(), WebView.class.getName())) {
      return rootNode;
    }

    AccessibilityNodeInfo target = null;
    final int childCount = rootNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
      AccessibilityNodeInfo child = rootNode.getChild(i);
      target = findWebViewNode(child);
      if (target != null) {
        break;
      }
    }
    return target;
  }

  /**
   * Collects EditText nodes and URL-only TextViews from the whole active window, skipping children
   * equal to node. The first non-empty text in tree order that matches WEB_URL becomes url, and
   * its node becomes webViewNode. For example, an address-bar EditText reading "example.com" gives
   * url "example.com". If nothing matches, url keeps its old value and the stored BrowserState has
   * a null link.
   */
  private void handleBrowserLink(AccessibilityEvent event, AccessibilityNodeInfo node) {
    List<WebNodeHolder> linkNodes = new ArrayList<>();
    findEditTextValues(getRootInActiveWindow(), node, linkNodes, 0);

    CharSequence urlText = null;
    for (WebNodeHolder holder : linkNodes) {
      // holder.link is the node's text at collection time and is null for an EditText with no
      // text.
      if (!TextUtils.isEmpty(holder.link)) {
        if (Patterns.WEB_URL.matcher(holder.link).matches()) {
          urlText = holder.link;
          webViewNode = holder.node;
          break;
        }
      }
    }

    if (urlText != null) {
      url = urlText.toString();
    }

    packageName = event.getPackageName().toString();
    final PackageManager pm = getApplicationContext().getPackageManager();
    ApplicationInfo ai;
    // A package the PackageManager does not know falls back to its package name as the label.
    try {
      ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      appName = (String) pm.getApplicationLabel(ai);
    } catch (final PackageManager.NameNotFoundException e) {
      appName = packageName;
    }

    findChildViews(getRootInActiveWindow(), 0, webViewNode);

    // The next focus event in this package reads this state, and the next window state change
    // clears it.
    mCurrentViewingLink.set(new BrowserState(event.getPackageName(), urlText));
  }

  /**
   * Records copies of the window and view where an input field got focus, then captures the app
   * identity and the fields to fill.
   */
  private void onFocusedToPasswordView(AccessibilityEvent event, AccessibilityEvent currentWindow,
      BrowserState state) {
    mPasswordWindow.set(AccessibilityEvent.obtain(currentWindow));
    mPasswordView.set(AccessibilityEvent.obtain(event));

    // Without browser state, the target is a native app, so no URL is kept.
    if (state == null) {
      url = null;
    }

    packageName = event.getPackageName().toString();
    final PackageManager pm = getApplicationContext().getPackageManager();
    ApplicationInfo ai;
    try {
      ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      appName = (String) pm.getApplicationLabel(ai);
    } catch (final PackageManager.NameNotFoundException e) {
      appName = packageName;
    }

    // The list is cleared before the walk so each focus yields only the current window's fields.
    textViewNodes.clear();
    findChildViews(getRootInActiveWindow(), 0, webViewNode);
  }

  /**
   * An editable or password node is taken as a field, unless it equals webViewNode, and its
   * children are not searched. Other nodes are searched through while level is below 15, so the
   * deepest node examined is at level 15, counting the root as 0.
   */
  private void findChildViews(@Nullable AccessibilityNodeInfo nodeInfo,
      int level, AccessibilityNodeInfo webViewNode) {
    if (nodeInfo == null || nodeInfo.getClassName() == null) {
      return;
    }

    if (nodeInfo.isPassword() || nodeInfo.isEditable()) {
      if (!nodeInfo.equals(webViewNode)) {
        textViewNodes.add(nodeInfo);
      }
    } else {
      for (int i = 0; i < nodeInfo.getChildCount(); i++) {
        if (level < 15) {
          findChildViews(nodeInfo.getChild(i), level + 1, webViewNode);
        }
      }
    }
  }

  /**
   * Posts to the main looper 200 ms later. It first sets the text to empty with ACTION_SET_TEXT,
   * then sets the given text. nodeInfo is captured and used as it is at that time.
   */
  private void pasteText(AccessibilityNodeInfo nodeInfo, CharSequence text) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> {
      Bundle arguments = new Bundle();
      arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, "");
      nodeInfo.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);

      Bundle arguments2 = new Bundle();
      arguments2.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
      nodeInfo.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments2);
    }, 200);
  }

  /**
   * Pre-order walk that adds each EditText, and each TextView whose whole text is a URL, and keeps
   * searching inside them. A child equal to excludeNode is skipped along with its subtree. The
   * walk goes no deeper than level 15.
   */
  private void findEditTextValues(@Nullable AccessibilityNodeInfo nodeInfo,
      AccessibilityNodeInfo excludeNode, List<WebNodeHolder> list, int level) {
    if (nodeInfo == null) {
      return;
    }

    if (TextUtils.equals(nodeInfo.getClassName(), EditText.class.getName())
        || isURLinTextView(nodeInfo)) {
      list.add(new WebNodeHolder(nodeInfo, nodeInfo.getText()));
    }

    final int childCount = nodeInfo.getChildCount();
    for (int i = 0; i < childCount; i++) {
      AccessibilityNodeInfo child = nodeInfo.getChild(i);
      if (child != null && !child.equals(excludeNode)) {
        if (level < 15) {
          findEditTextValues(child, excludeNode, list, level + 1);
        }
      }
    }
  }

  /**
   * The class must be exactly TextView and the whole text must match, so "example.com" passes and
   * "Go to example.com" does not.
   */
  private boolean isURLinTextView(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo != null
        && TextUtils.equals(nodeInfo.getClassName(), TextView.class.getName())
        && nodeInfo.getText() != null
        && Patterns.WEB_URL.matcher(nodeInfo.getText()).matches();
  }

  private boolean isSameView(AccessibilityNodeInfo n1, AccessibilityNodeInfo n2) {
    return n1 != null && n2 != null && n1.equals(n2);
  }

  /**
   * Only class and package names are compared, so two windows of the same activity class count as
   * the same.
   */
  private boolean isSameWindow(AccessibilityEvent w1, AccessibilityEvent w2) {
    return w1 != null && w2 != null
        && TextUtils.equals(w1.getClassName(), w2.getClassName())
        && TextUtils.equals(w1.getPackageName(), w2.getPackageName());
  }

  static class PasswordCallbackData {

    @NonNull AccessibilityExtra extra;
    @NonNull CharSequence password;

    public PasswordCallbackData(@NonNull AccessibilityExtra extra,
        @NonNull CharSequence password) {
      this.extra = extra;
      this.password = password;
    }
  }

  static class WebNodeHolder {

    @Nullable AccessibilityNodeInfo node;
    @NonNull CharSequence link;

    public WebNodeHolder(@NonNull AccessibilityNodeInfo node, @Nullable CharSequence link) {
      this.node = node;
      this.link = link;
    }
  }

  /**
   * Package and URL found by handleBrowserLink. link is null when no text matched WEB_URL.
   */
  static class BrowserState {

    @NonNull CharSequence packageName;
    @Nullable CharSequence link;

    public BrowserState(@NonNull CharSequence packageName, @Nullable CharSequence link) {
      this.packageName = packageName;
      this.link = link;
    }
  }

  /**
   * Id shared by the foreground notification and the request of its content pending intent.
   */
  private static final int NOTIFICATION_ID = 7364;
  PendingIntent contentIntent;
  NotificationManagerCompat notificationManager;

  @Override
  public void onServiceConnected() {
    super.onServiceConnected();

    Timber.d("Service Connected");
    try {
      // An IllegalStateException from binding is only logged, so setup still continues.
      nativeLoginPresenter.bindView(this);
    } catch (IllegalStateException e) {
      Timber.w("Service view didn't unbind!");
    }
    // Turning the service on completes the auto-login setup: the notification's lock screen may
    // then ask for the picker.
    preferenceModel.setAutoLoginStep1(true);
    // The package filter is a snapshot of apps installed when the service connects. Apps installed
    // later send no events until the service reconnects.
    List<ApplicationInfo> packages;
    PackageManager pm;
    pm = getPackageManager();
    packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
    String[] packageNames = new String[packages.size()];
    for (int i = 0; i < packages.size(); i++) {
      packageNames[i] = packages.get(i).packageName;
    }

    AccessibilityServiceInfo info = new AccessibilityServiceInfo();
    // Takes every event type. With notificationTimeout at 100, events of one type arrive at most
    // once per 100 ms.
    info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
    info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
    info.flags = AccessibilityServiceInfo.DEFAULT;
    info.flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
    info.flags = AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY;
    info.notificationTimeout = 100;
    info.packageNames = packageNames;

    setServiceInfo(info);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Notification channels exist only from Android O, so older versions skip creating one.
    if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = NotificationUtil.getDefaultChannel(this);
      notificationManager.createNotificationChannel(channel);
    }

    contentIntent = NotificationUtil.getLegacyAutofillPendingIntent(this, NOTIFICATION_ID);

    String contentText = getString(R.string.legacy_notify_content_text);
    String title = getString(R.string.nl_content_title);
    Notification n = new NotificationCompat.Builder(this, "co.valrifen.android.notifications.default_channel_id")
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.drawable.ic_myki_owl)
        .setContentTitle(title)
        .setContentText(contentText)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .setContentIntent(contentIntent).build();
    // Runs the service in the foreground with an ongoing minimum-priority notification whose tap
    // fires contentIntent.
    startForeground(NOTIFICATION_ID, n);
  }

  @Override
  public void onInterrupt() {
  }

  @Override
  public void onDestroy() {
    Timber.d("Service Destroyed");
    super.onDestroy();
    // Releases the presenter binding made in onServiceConnected.
    nativeLoginPresenter.unbindView(this);
  }

  /**
   * With at least one field captured, opens LauncherActivity with the app name, package and URL.
   * It starts in a new, cleared task, which a service context needs. Otherwise it shows a toast
   * saying there is nothing to fill.
   */
  @Override
  public void displayBottomDialog() {
    if (textViewNodes.size() > 0) {
      Intent launcherIntent = new Intent(LegacyAutofillService.this, LauncherActivity.class);
      Bundle bundleCloudLogin = new Bundle();
      bundleCloudLogin.putBoolean(this.FROM_LEGACY_EXTRA, true);
      bundleCloudLogin.putString(this.APP_NAME_AUTOLIFF_STR, appName);
      bundleCloudLogin.putString(this.PACKAGE_NAME_AUTOLIFF_STR, packageName);
      bundleCloudLogin.putString(this.URL_AUTOLIFF_STR, url);
      launcherIntent.putExtras(bundleCloudLogin);
      launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

      startActivity(launcherIntent);
    } else {
      Toast.makeText(this, getString(R.string.no_fields_to_autofill), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Walks textViewNodes in order. The first password-like node gets password and the first other
   * node gets username; later nodes are left alone, and empty values are not written. For example,
   * [email, password, confirm password] fills email and the first password only. The url parameter
   * is used only as accountUrl in the analytics event.
   */
  @Override
  public void autoFill(@NonNull String url, @NonNull String username, @NonNull String password,
      @Nullable String totpSecret) {
    boolean isPasswordFilled = false;
    boolean isUsernameFilled = false;

    AccessibilityNodeInfo info;
    for (int i = 0; i < textViewNodes.size(); i++) {
      info = textViewNodes.get(i);
      boolean hint;
      // getHintText exists only from API 26, so earlier versions rely on isPassword alone. The
      // hint test is case-insensitive, so "Password" matches.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        hint =
            info.getHintText() != null && info.getHintText().toString().toLowerCase().contains("password");
      } else {
        hint = false;
      }

      if (info.isPassword() || hint) {
        if (StringUtil.isNotNullOrEmpty(password) && !isPasswordFilled) {
          isPasswordFilled = true;
          pasteText(info, password);
        }
      } else {
        if (StringUtil.isNotNullOrEmpty(username) && !isUsernameFilled) {
          isUsernameFilled = true;
          pasteText(info, username);
        }
      }
    }

    if(StringUtil.isNotNullOrEmpty(totpSecret)){
      // The stored id goes up by one for each code notification, so earlier notifications are not
      // replaced. At Integer.MAX_VALUE it goes to -1 and then to 0.
      int id = preferenceModel.getNotificationId();
      if (id == Integer.MAX_VALUE) {
        id = -1;
      }
      id++;
      preferenceModel.setNotificationId(id);
      Totp totp = new Totp(totpSecret);
      try {
        // Build intent for notification content
        Intent intent = new Intent(this, ShareToClipboardActivity.class);
        // Carries the current code and the notification id. Request code 0 with
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent for this activity.
        intent.putExtra("co.valrifen.android.two_factor_token", totp.now());
        intent.putExtra("co.valrifen.android.notification_id", id);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationUtil.getDefaultChannel(this);
            notificationManager.createNotificationChannel(channel);
          }

          NotificationCompat.Builder notificationBuilder =
              new NotificationCompat.Builder(this,
                  "co.valrifen.android.notifications.default_channel_id")
                  .setSmallIcon(R.drawable.ic_myki_owl)
                  .setPriority(NotificationCompat.PRIORITY_MAX)
                  .setContentTitle(String.format(Locale.getDefault(),
                      getString(R.string.nl_otp_token_title), totp.now()))
                  .setColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null))
                  .setSound(soundUri)
                  .setContentIntent(pendingIntent);
          notificationManager.notify(id, notificationBuilder.build());
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        Bundle b = new Bundle();
        b.putString("packageName", packageName);
        b.putString("appName", appName);
        b.putString("url", this.url);
        b.putString("accountUrl", url);
        nativeLoginPresenter.sendEvent("AutoLoginAccount", b);
      }
    }

    // url is the address seen on screen, and accountUrl is the account URL passed into autoFill.
    Bundle b = new Bundle();
    b.putString("packageName", packageName);
    b.putString("appName", appName);
    b.putString("url", this.url);
    b.putString("accountUrl", url);
    nativeLoginPresenter.sendEvent("AutoLoginAccount", b);
  }

  @Override
  public void displayBottomDialog(@NonNull String appName, @NonNull String packageName) {}

  @Override
  public void launchApp() {
  }

  /**
   * Subcomponent that onCreate builds through appComponent().plus to inject this service.
   */
  @Subcomponent(modules = LegacyAutofillServiceModule.class)
  public interface LegacyAutofillServiceComponent {

    void inject(@NonNull LegacyAutofillService service);
  }

  @dagger.Module
  public static class LegacyAutofillServiceModule {

    /**
     * Builds a new presenter on each call, with io and computation schedulers from RxJava.
     */
    @Provides
    @NonNull
    NativeLoginPresenter provideNativeLoginPresenter(@NonNull EventBus eventBus,
        @NonNull AsyncJobsObserver asyncJobsObserver, @NonNull AnalyticsModel analyticsModel) {
      return new NativeLoginPresenter(
          PresenterConfiguration.builder().ioScheduler(Schedulers.io())
              .computationScheduler(Schedulers.computation())
              .build(), eventBus, asyncJobsObserver,
          analyticsModel);
    }
  }
}
