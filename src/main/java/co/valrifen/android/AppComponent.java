package co.valrifen.android;

import android.content.SharedPreferences;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.notifications.NotificationReceiver;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.developer_settings.DevMetricsProxy;
import co.valrifen.android.developer_settings.DeveloperSettingsComponent;
import co.valrifen.android.developer_settings.DeveloperSettingsModel;
import co.valrifen.android.developer_settings.LeakCanaryProxy;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

/**
 * The app-wide component: what DaggerAppComponent provides, injects and creates.
 */
public interface AppComponent {
  SharedPreferences sharedPreferences();
  Socket socket();
  AsyncJobsObserver asyncJobsObserver();
  Realm realm();
  RealmConfiguration realmConfiguration();
  LeakCanaryProxy leakCanaryProxy();
  AnalyticsModel analyticsModel();
  SocialAnalyticsModel socialAnalyticsModel();
  CommSupportModel commSupportModel();
  PreferenceModel preferenceModel();
  DeveloperSettingsModel developerSettingModel();
  DevMetricsProxy devMetricsProxy();
  void inject(MykiService service);
  void inject(NotificationReceiver receiver);
  DeveloperSettingsComponent plusDeveloperSettingsComponent();
}
