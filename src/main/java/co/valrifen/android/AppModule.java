/*
 * Binds the Application into the Dagger graph as both Application and Context, and derives the
 * other app-wide objects from it. Every binding is @Singleton, so each object is built once and
 * shared.
 */
package co.valrifen.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.GlideImageLoader;
import co.valrifen.android.base.model.MykiImageLoader;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide bindings that come from the Application itself. Handed to the component by MykiApp.
 */
@Module
public class AppModule {

  private final Application application;

  public AppModule(@NonNull Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Application provideApplication() {
    return application;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return application;
  }

  @Provides
  @Singleton
  SharedPreferences provideSharedPreferences() {
    // The application's default preferences file, the same one any other caller of
    // getDefaultSharedPreferences gets.
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  @Provides
  @Singleton
  EventBus provideEventBus() {
    return EventBus.getDefault();
  }

  @Provides
  @Singleton
  MykiImageLoader provideImageLoader() {
    return new GlideImageLoader(application);
  }

  @Provides
  @Singleton
  Handler provideMainThreadHandler() {
    // Tied to the main looper, so posted work runs on the UI thread whoever posts it.
    return new Handler(Looper.getMainLooper());
  }
}
