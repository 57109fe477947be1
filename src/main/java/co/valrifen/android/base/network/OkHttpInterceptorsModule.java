package co.valrifen.android.base.network;

import dagger.Module;

/**
 * Dagger module for the OkHttp interceptors. No binding of it is used by the app component, so
 * DaggerAppComponent's builder only checks an instance passed to it for null.
 */
@Module
public class OkHttpInterceptorsModule {
}
