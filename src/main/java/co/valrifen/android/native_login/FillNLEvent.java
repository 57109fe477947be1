package co.valrifen.android.native_login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The account the user picked to fill into another app: its credentials and, if set, the TOTP
 * secret. autoFill marks a pick made from the autofill list.
 */
@AutoValue
public abstract class FillNLEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_FillNLEvent.Builder();
    }

    /**
     * Required: the builder throws on a null uuid, and build() fails without one.
     */
    @NonNull
    public abstract String uuid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String password();

    @Nullable
    public abstract String url();

    /**
     * Required: build() fails when autoFill was never set, even though false is a valid value.
     */
    public abstract boolean autoFill();

    /**
     * Null when the account has no TOTP secret.
     */
    @Nullable
    public abstract String twoFactAuthToken();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder username(@Nullable String username);

        @NonNull
        public abstract Builder password(@Nullable String password);

        @NonNull
        public abstract Builder url(@Nullable String url);

        @NonNull
        public abstract Builder autoFill(boolean autoFill);

        @NonNull
        public abstract Builder twoFactAuthToken(@Nullable String twoFactAuthToken);

        @NonNull
        public abstract FillNLEvent build();
    }
}
