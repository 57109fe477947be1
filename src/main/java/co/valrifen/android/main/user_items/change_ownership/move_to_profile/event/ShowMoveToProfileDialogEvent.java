/*
 * Declares an immutable event value carrying the RealmResults of user items for the
 * move-to-profile dialog. builder() returns the AutoValue_ShowMoveToProfileDialogEvent builder,
 * which needs a non-null userItems before build succeeds.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.event;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserItem;

import com.google.auto.value.AutoValue;

import io.realm.RealmResults;

@AutoValue
public abstract class ShowMoveToProfileDialogEvent {

    @NonNull
    public abstract RealmResults<UserItem> userItems();

    @NonNull
    public static Builder builder() {
        return new AutoValue_ShowMoveToProfileDialogEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder userItems(@NonNull final RealmResults<UserItem> userItems);

        @NonNull
        public abstract ShowMoveToProfileDialogEvent build();
    }
}
