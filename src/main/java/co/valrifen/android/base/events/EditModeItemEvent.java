package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A long press on a list row: switches the list into multi-select mode with this item selected.
 * accountType is the item type code (1 login, 11 card, 21 ID card, 31 identity, 51 2FA).
 */
@AutoValue
public abstract class EditModeItemEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_EditModeItemEvent.Builder();
    }

    @NonNull
    public abstract String uuid();

    /**
     * A primitive, yet the builder still requires it: build() fails when accountType was never
     * set, with no default of zero.
     */
    public abstract int accountType();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder accountType(int accountType);

        @NonNull
        public abstract EditModeItemEvent build();
    }
}
