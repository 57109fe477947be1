/*
 * Immutable value pairing a numeric id with a job name; AutoValue generates the implementation,
 * with equals and hashCode over both fields.
 */
package co.valrifen.android.base.performance;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AsyncJob {

  @NonNull
  public static AsyncJob create(final int id, @NonNull final String name) {
    return new AutoValue_AsyncJob(id, name);
  }

  public abstract int id();

  @NonNull
  public abstract String name();
}
