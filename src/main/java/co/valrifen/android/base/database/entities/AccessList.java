/*
 * Realm entity that records, for one OperationScope and one Device, whether the device is
 * subscribed, when the record last changed and when it was last synced; setters return this so
 * changes can be chained.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.UUID;

@RealmClass
public class AccessList implements RealmModel {

  @PrimaryKey
  private String uuid;

  @NonNull
  private Device device;

  @NonNull
  private boolean subscribed;

  private long lastUpdated;

  private long lastSync;

  private OperationScope operationScope;

  public AccessList() {
    // The no-argument form gives a random UUID key and stamps lastUpdated with the current time in
    // milliseconds; Realm needs a no-argument constructor to create objects.
    this.uuid = UUID.randomUUID().toString();
    this.subscribed = false;
    this.lastSync = 0;
    this.lastUpdated = System.currentTimeMillis();
  }

  public AccessList(OperationScope operationScope, Device device) {
    // The key joins the two UUIDs with "::", so scope "s1" and device "d1" give "s1::d1" and the
    // same pair yields the same key; a null scope or device throws NullPointerException here.
    this.uuid = operationScope.getUuid() + "::" + device.getUuid();
    this.subscribed = false;
    this.lastSync = 0;
    this.lastUpdated = System.currentTimeMillis();
    this.operationScope = operationScope;
    this.device = device;
  }

  public String getUuid() {
    return uuid;
  }

  public AccessList setUuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  @NonNull
  public Device getDevice() {
    return device;
  }

  public AccessList setDevice(@NonNull Device device) {
    this.device = device;
    return this;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public AccessList setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
    return this;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }

  public AccessList setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
    return this;
  }

  public long getLastSync() {
    return lastSync;
  }

  public AccessList setLastSync(long lastSync) {
    this.lastSync = lastSync;
    return this;
  }

  public OperationScope getOperationScope() {
    return operationScope;
  }

  public AccessList setOperationScope(OperationScope operationScope) {
    this.operationScope = operationScope;
    return this;
  }
}
