package co.valrifen.android.base.api;

import android.content.Context;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.Module;
import dagger.Provides;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.net.URI;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the link to the server: the one socket of the app and the presenter that talks over
 * it. It also holds the server's address, the one place the app reads it from: the socket and the
 * HTTP sign-up calls are both built on {@link #serverAddress()}.
 */
@Module
public class ApiModule {

  /** The Java system property that names the server, e.g. "http://127.0.0.1:4040". */
  public static final String SERVER_ADDRESS_PROPERTY = "co.valrifen.android.server";

  /** The server the app talks to when the property is not set. */
  public static final String DEFAULT_SERVER_ADDRESS = "https://devices.vendor.example";

  /**
   * The server's address, scheme and host (and port, if any) without a trailing slash: the socket
   * connects to it and the HTTP paths ("/api/v1/...") are appended to it.
   */
  @NonNull
  public static String serverAddress() {
    // Read on every call, never cached. A property set later changes the address for later
    // callers, but the singleton socket keeps the address it was built with.
    String address = System.getProperty(SERVER_ADDRESS_PROPERTY);
    // Unset, empty or whitespace-only values all fall back to DEFAULT_SERVER_ADDRESS, e.g. "   "
    // gives the default.
    if (address == null || address.trim().isEmpty()) {
      address = DEFAULT_SERVER_ADDRESS;
    }
    address = address.trim();
    while (address.endsWith("/")) {
      address = address.substring(0, address.length() - 1);
    }
    return address;
  }

  /**
   * The app-wide socket. It is built (not connected) here, with the token stored at sign-up in its
   * query; MykiPresenter connects it.
   */
  @Singleton
  @Provides
  @NonNull
  public Socket provideSocket(@NonNull final Context context,
      @NonNull final RealmConfiguration realmConfiguration) {
    // URI.create throws IllegalArgumentException on an address that is not a valid URI, so a
    // malformed property fails the first time the socket is provided.
    return MykiSocket.initSocket(context, URI.create(serverAddress()), realmConfiguration);
  }

  @Singleton
  @Provides
  @NonNull
  public MykiPresenter provideMykiPresenter(@NonNull final Socket socket,
      @NonNull final EventBus eventBus,
      @NonNull final Context context,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final ShareModel shareModel,
      @NonNull final DatabaseModel databaseModel,
      @NonNull final CompanyModel companyModel,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final IntermediateDatabaseModel intermediateDatabaseModel,
      @NonNull final CommSupportModel commSupportModel) {
    // The presenter registers itself on the EventBus in its constructor, so building it is what
    // starts the inbox subscriptions.
    return new MykiPresenter(socket, eventBus, context, preferenceModel, shareModel,
        databaseModel, companyModel, analyticsModel, asyncJobsObserver,
        intermediateDatabaseModel, commSupportModel);
  }
}
