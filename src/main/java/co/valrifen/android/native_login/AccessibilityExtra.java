/*
 * Bundles two accessibility events, a window event and a view event, into one Parcelable so they
 * can travel together in an Intent or Bundle.
 */
package co.valrifen.android.native_login;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityExtra implements Parcelable {

  @NonNull public AccessibilityEvent window;
  @NonNull public AccessibilityEvent view;

  public AccessibilityExtra(@NonNull final AccessibilityEvent window, @NonNull final AccessibilityEvent view) {
    this.window = window;
    this.view = view;
  }

  /**
   * Reads in the same order writeToParcel writes, window then view; swapping either side would
   * swap the two fields.
   */
  protected AccessibilityExtra(Parcel in) {
    this.window = in.readParcelable(AccessibilityEvent.class.getClassLoader());
    this.view = in.readParcelable(AccessibilityEvent.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(window, flags);
    dest.writeParcelable(view, flags);
  }

  @Override
  public int describeContents() {
    // Zero flags no special contents such as file descriptors.
    return 0;
  }

  public static final Creator<AccessibilityExtra> CREATOR =
      new Creator<AccessibilityExtra>() {
        @Override
        public AccessibilityExtra createFromParcel(Parcel in) {
          return new AccessibilityExtra(in);
        }

        @Override
        public AccessibilityExtra[] newArray(int size) {
          return new AccessibilityExtra[size];
        }
      };
}
