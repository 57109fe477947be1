package co.valrifen.android.main.user_items.twofa.add;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A titled entry of the add-2FA screen, parcelable through AutoValue_AddTwofaItem.
 */
@AutoValue
public abstract class AddTwofaItem implements Parcelable {

  /**
   * AutoValue throws NullPointerException when built with a null title.
   */
  @NonNull
  public abstract String title();
}
