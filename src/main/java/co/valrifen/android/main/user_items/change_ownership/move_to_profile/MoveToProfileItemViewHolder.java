/*
 * Binds one profile row of the move-to-profile list. The constructor keeps the context, image
 * loader and preference model and has ButterKnife fill the annotated views; bind is then called
 * for each profile the row shows. Each call sets the row colour, the name and type as
 * OwnershipViewHolder formats them, a one-letter initial and a badge image, then sets the button
 * from the uuid saved as the selected profile. A RecyclerView reuses holders for other profiles,
 * so every call resets all of these views, including whether the button is enabled.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.main.user_items.change_ownership.OwnershipViewHolder;

/**
 * One profile the items can be moved to, as the ownership row, with a button that reads
 * "Current" for the profile the lists show now and "Move" for the others.
 */
public class MoveToProfileItemViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.change_ownership_item_name_text_view)
    TextView employeeNameTextView;

    @Nullable
    @BindView(R.id.change_ownership_item_type_text_view)
    TextView employeeTypeTextView;

    @Nullable
    @BindView(R.id.change_ownership_item_iv)
    ImageView profileImageView;

    @Nullable
    @BindView(R.id.change_ownership_item_name_letter)
    TextView profileTextView;

    @Nullable
    @BindView(R.id.select_profile_btn)
    TextView selectProfileBtn;

    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final PreferenceModel preferenceModel;

    public MoveToProfileItemViewHolder(@NonNull final View itemView, @NonNull final Context context,
                                       @NonNull final MykiImageLoader imageLoader,
                                       @NonNull final PreferenceModel preferenceModel) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        this.preferenceModel = preferenceModel;
        // The @BindView fields stay null until this line, and bind reads every one of them.
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull final Profile profile, final int backgroundColor) {
        itemView.setBackgroundColor(backgroundColor);
        final String name = OwnershipViewHolder.nameOf(context, profile);
        employeeNameTextView.setText(name);
        employeeTypeTextView.setText(OwnershipViewHolder.typeOf(context, profile));
        // The initial is the formatted name's first character upper-cased, so "anna" shows "A". An
        // empty name gives an empty initial instead of letting substring(0, 1) throw.
        profileTextView.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        imageLoader.downloadInto(R.drawable.change_ownership_badge, profileImageView);

        // The stored selected uuid is compared with this row's uuid. The matching row gets a
        // disabled button and every other row an enabled one, so a reused holder never keeps the
        // previous row's state.
        final boolean current = preferenceModel.getSelectedProfileUuid().equals(profile.getUuid());
        selectProfileBtn.setText(current ? R.string.move_to_profile_current : R.string.move_to_profile_move);
        selectProfileBtn.setEnabled(!current);
    }
}
