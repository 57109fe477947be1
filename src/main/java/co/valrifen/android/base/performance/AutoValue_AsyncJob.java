package co.valrifen.android.base.performance;

import android.support.annotation.NonNull;

/**
 * Value implementation of AsyncJob; equality and hash depend only on id and name.
 */
final class AutoValue_AsyncJob extends AsyncJob {

  private final int id;
  private final String name;

  AutoValue_AsyncJob(
      int id,
      String name) {
    this.id = id;
    // A null name fails here, when the job is created, rather than later in equals or hashCode.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public int id() {
    return id;
  }

  @NonNull
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "AsyncJob{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AsyncJob with the same id and name is equal, not only this class, because the other side
    // is compared through its accessors.
    if (o instanceof AsyncJob) {
      AsyncJob that = (AsyncJob) o;
      return (this.id == that.id())
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts from 1, and each field is folded in as h = (h * 1000003) ^ field, with int
    // overflow wrapping. At the id step, id 5 gives 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    return h$;
  }

}
