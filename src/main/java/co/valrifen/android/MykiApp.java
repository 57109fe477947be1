/*
 * Builds the AppComponent once in onCreate and holds a reference to the running MykiService, which
 * the service sets itself. The portal methods forward to that service and do nothing while none is
 * set. Screens reach both through get(context).
 */
package co.valrifen.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.api.MykiService;

import io.realm.Realm;

import timber.log.Timber;

/**
 * The Application: builds the one app component for the life of the process and keeps track of
 * the service that holds the socket to the portal.
 */
public class MykiApp extends Application {

  private AppComponent appComponent;

  @Nullable
  private MykiService currentService;

  @NonNull
  public static MykiApp get(@NonNull Context context) {
    return (MykiApp) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // A tree is planted only when none is, so each log line is not printed twice when a tree is
    // already in place.
    if (Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
    // Realm must be initialised before any Realm use, so this runs before the component that hands
    // out Realm objects is built.
    Realm.init(this);
    appComponent = DaggerAppComponent.builder()
        .appModule(new AppModule(this))
        .apiModule(new ApiModule())
        .build();
  }

  @NonNull
  public AppComponent appComponent() {
    return appComponent;
  }

  public void startService() {
    startService(new Intent(this, MykiService.class));
  }

  public void stopService() {
    stopService(new Intent(this, MykiService.class));
    // Cleared here so the forwarding methods below stop reaching the stopped service.
    currentService = null;
  }

  public void setCurrentService(@Nullable MykiService service) {
    currentService = service;
  }

  public boolean isPortalConnected() {
    // False while no service is set, whatever the socket's state.
    return currentService != null && currentService.isPortalConnected();
  }

  public void setPortalSocketToBackground(boolean background) {
    if (currentService != null) {
      currentService.setPortalSocketToBackground(background);
    }
  }

  public void openInstantSocket() {
    if (currentService != null) {
      currentService.openInstantSocket();
    }
  }
}
