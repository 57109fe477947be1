package co.valrifen.android.main.user_items.accounts.add;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of AddAccountItem, with the Parcelable part: the item travels to the
 * detail screen in the fragment's arguments.
 */
final class AutoValue_AddAccountItem extends $AutoValue_AddAccountItem {

  public static final Parcelable.Creator<AutoValue_AddAccountItem> CREATOR =
      new Parcelable.Creator<AutoValue_AddAccountItem>() {
        @Override
        public AutoValue_AddAccountItem createFromParcel(Parcel in) {
          // Read in the order writeToParcel wrote: title, then url.
          return new AutoValue_AddAccountItem(in.readString(), in.readString());
        }

        @Override
        public AutoValue_AddAccountItem[] newArray(int size) {
          return new AutoValue_AddAccountItem[size];
        }
      };

  AutoValue_AddAccountItem(String title, String url) {
    super(title, url);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // createFromParcel reads the fields back in this order, so a new field must go at the same
    // position in both.
    dest.writeString(title());
    dest.writeString(url());
  }

  @Override
  public int describeContents() {
    // The item holds only strings and no file descriptors, so there are no content flags to
    // report.
    return 0;
  }
}
