/*
 * Public immutable value type for one entry in the add-account grid, made of a display title and a
 * url, with a fluent builder. It is declared Parcelable, so it can be passed in a Bundle.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AddAccountItem implements Parcelable {

  @NonNull
  public static Builder builder() {
    // Callers get the concrete builder and must set both title and url before build().
    return new $AutoValue_AddAccountItem.Builder();
  }

  @NonNull
  public abstract String title();

  @NonNull
  public abstract String url();

  @AutoValue.Builder
  public abstract static class Builder {

    @NonNull
    public abstract Builder title(@NonNull String title);

    @NonNull
    public abstract Builder url(@NonNull String url);

    @NonNull
    public abstract AddAccountItem build();
  }
}
