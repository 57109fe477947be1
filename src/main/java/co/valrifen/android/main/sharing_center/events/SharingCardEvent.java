/*
 * A value event that carries a card uuid, a share id and the tab flag. Callers get a Builder from
 * builder(), set all three values and call build(), which returns the generated immutable
 * implementation. AutoValue's build() throws IllegalStateException if any of the three was never
 * set.
 */
package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Revoke or remove a shared card from the sharing center; same fields as SharingAccountEvent.
 */
@AutoValue
public abstract class SharingCardEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_SharingCardEvent.Builder();
    }

    /**
     * Non-null; AutoValue's generated builder rejects a null uuid.
     */
    @NonNull
    public abstract String uuid();

    public abstract int shareId();

    public abstract boolean sharingWith();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder shareId(int shareId);

        @NonNull
        public abstract Builder sharingWith(boolean sharingWith);

        @NonNull
        public abstract SharingCardEvent build();
    }
}
