package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * A date picked in the date picker, already formatted for display, posted to the ID card form.
 * isExp tells the expiry date from the issue date.
 */
public class SetDateEvent {

    @NonNull
    private final String date;
    private final boolean isExp;

    /**
     * A plain class, not AutoValue, so there is no equals or hashCode: two events with the same
     * date are never equal.
     */
    public SetDateEvent(@NonNull final String date, final boolean isExp) {
        this.date = date;
        this.isExp = isExp;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    public boolean isExp() {
        return isExp;
    }

    @Override
    public String toString() {
        return "SetDateEvent{"
                + "date=" + date + ", "
                + "isExp=" + isExp
                + "}";
    }
}
