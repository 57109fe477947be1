package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Sticky event naming the login account a new 2FA item is linked to. The add-2FA presenter
 * removes it on arrival and shows the account by uuid, url and name.
 */
@AutoValue
public abstract class AccountSelectedEvent {

    /**
     * The only way to get an instance. The builder rejects null values, and build() throws
     * IllegalStateException if uuid, url or accountName was never set.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_AccountSelectedEvent.Builder();
    }

    @NonNull
    public abstract String uuid();

    @NonNull
    public abstract String url();

    @NonNull
    public abstract String accountName();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder url(@NonNull String url);

        @NonNull
        public abstract Builder accountName(@NonNull String accountName);

        @NonNull
        public abstract AccountSelectedEvent build();
    }
}
