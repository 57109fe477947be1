/*
 * Dagger module that binds SocialAnalyticsModel to a FacebookAnalyticsModel built from the
 * Application and PreferenceModel, scoped as a singleton.
 */
package co.valrifen.android.base.model;

import android.app.Application;
import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SocialAnalyticsModule {

  @Singleton
  @Provides
  @NonNull
  public SocialAnalyticsModel provideSocialAnalyticsModel(@NonNull Application app,
      @NonNull PreferenceModel preferenceModel) {
    return new FacebookAnalyticsModel(app, preferenceModel);
  }
}
