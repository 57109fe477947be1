package co.valrifen.android.base.database;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Contract for Realm models that carry a UUID, an archived flag and a last-updated time.
 */
public interface SyncableModel extends RealmModel {

  /**
   * Get the UUID of the model implementing this interface.
   *
   * @return The model's UUID
   */
  String getUuid();


  /**
   * Get the last updated field in the form of a unix timestamp.
   *
   * @return A unix timestamp
   */
  long getLastUpdated();

  /**
   * Setters return the model so calls can be chained.
   */
  SyncableModel setArchived(@NonNull boolean archived);

  SyncableModel setLastUpdated(@NonNull long lastUpdated);

  /**
   * Given a {@link Realm} instance, save this model.
   *
   * @param realm A non null {@link Realm} instance
   */
  void save(Realm realm);
}
