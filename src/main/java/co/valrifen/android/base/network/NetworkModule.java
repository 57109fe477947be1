package co.valrifen.android.base.network;

import dagger.Module;

/**
 * Dagger module of the network layer. It binds nothing the app component uses: the socket comes
 * from ApiModule and the HTTP calls build their own clients, so DaggerAppComponent's builder only
 * checks an instance passed to it for null.
 */
@Module
public class NetworkModule {
}
