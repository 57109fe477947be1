package co.valrifen.android.onboarding.scan_qr;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;

/**
 * Data side of pairing a browser or desktop by scanning its QR code.
 */
public class ScanQRModel {

  private final Socket socket;
  private final RealmConfiguration realmConfiguration;
  private final EventBus eventBus;
  private final DatabaseModel databaseModel;
  private final AnalyticsModel analyticsModel;

  public ScanQRModel(@NonNull Socket socket, @NonNull RealmConfiguration realmConfiguration,
      @NonNull EventBus eventBus, @NonNull DatabaseModel databaseModel,
      @NonNull AnalyticsModel analyticsModel) {
    this.socket = socket;
    this.realmConfiguration = realmConfiguration;
    this.eventBus = eventBus;
    this.databaseModel = databaseModel;
    this.analyticsModel = analyticsModel;
  }
}
