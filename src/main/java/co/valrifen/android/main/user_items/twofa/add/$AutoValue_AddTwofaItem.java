/*
 * Holds the one title of an add-2FA entry and gives it value semantics: equality, hashing and the
 * text form all depend on the title alone.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.support.annotation.NonNull;

/**
 * Immutable value base for AddTwofaItem; the title is checked non-null at construction.
 */
abstract class $AutoValue_AddTwofaItem extends AddTwofaItem {

  private final String title;

  $AutoValue_AddTwofaItem(@NonNull String title) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @NonNull
  @Override
  public String title() {
    return title;
  }

  @Override
  public String toString() {
    return "AddTwofaItem{"
        + "title=" + title
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AddTwofaItem counts, not only this class, so two entries with equal titles are equal.
    if (o instanceof AddTwofaItem) {
      AddTwofaItem that = (AddTwofaItem) o;
      return this.title.equals(that.title());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal titles give equal hashes, which keeps hashCode in step with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    return h$;
  }
}
