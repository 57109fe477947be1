package co.valrifen.android.main.user_items.change_ownership.move_to_profile.models;

import android.support.annotation.NonNull;

/**
 * A folder (company vault) items can be moved into, as the move-to-folder list shows it.
 */
public class Vault {

    @NonNull
    private final String name;
    @NonNull
    private final String description;

    /**
     * Both values are kept as given. There are no setters, so a Vault never changes after it is
     * made.
     */
    public Vault(@NonNull final String name, @NonNull final String description) {
        this.name = name;
        this.description = description;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getDescription() {
        return description;
    }
}
