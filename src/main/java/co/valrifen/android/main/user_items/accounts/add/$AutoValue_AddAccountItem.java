/*
 * Holds the two required text fields of an add-account entry and rejects null for either one, both
 * in the constructor and in the builder setters. Equality, hashing and toString all use title and
 * url, so two items with the same values are interchangeable. The nested Builder collects the
 * values and checks that both are set before it builds the concrete item.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.support.annotation.NonNull;

abstract class $AutoValue_AddAccountItem extends AddAccountItem {

  private final String title;
  private final String url;

  $AutoValue_AddAccountItem(
      @NonNull String title,
      @NonNull String url) {
    // Each field is checked before it is assigned, so a half-built item can never exist.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @NonNull
  @Override
  public String title() {
    return title;
  }

  @NonNull
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "AddAccountItem{"
        + "title=" + title + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddAccountItem) {
      AddAccountItem that = (AddAccountItem) o;
      // The other object is read through its accessors rather than its fields, so any
      // AddAccountItem with an equal title and url compares equal.
      return (this.title.equals(that.title()))
           && (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1 and, for each field in the order used by equals, multiplies by 1000003
    // and then XORs in that field's hash, so equal items always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= url.hashCode();
    return h$;
  }

  static final class Builder extends AddAccountItem.Builder {
    private String title;
    private String url;
    @Override
    public AddAccountItem.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public AddAccountItem.Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public AddAccountItem build() {
      // Every missing name is appended before the throw, so one exception names them all, e.g.
      // "Missing required properties: title url" when neither setter was called.
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AddAccountItem(
          this.title,
          this.url);
    }
  }

}
