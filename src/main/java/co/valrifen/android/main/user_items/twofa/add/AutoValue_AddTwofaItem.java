/*
 * Parcelable form of AddTwofaItem holding one title string. writeToParcel writes only that string
 * and CREATOR reads it back with one readString, so the two must change together.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AddTwofaItem extends $AutoValue_AddTwofaItem {

    public static final Parcelable.Creator<AutoValue_AddTwofaItem> CREATOR = new Parcelable.Creator<AutoValue_AddTwofaItem>() {
        @Override
        public AutoValue_AddTwofaItem createFromParcel(Parcel in) {
            return new AutoValue_AddTwofaItem(in.readString());
        }

        @Override
        public AutoValue_AddTwofaItem[] newArray(int size) {
            return new AutoValue_AddTwofaItem[size];
        }
    };

    AutoValue_AddTwofaItem(String title) {
        super(title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
