/*
 * One row of the profile list in the change-ownership sheet. The constructor binds its views to
 * the row. bind colours the row, fills the name and kind through the static helpers nameOf and
 * typeOf, and puts the name's first letter, upper-cased, over a badge image loaded from a
 * drawable. The helpers take a Context, so they can also be used outside a row.
 */
package co.valrifen.android.main.user_items.change_ownership;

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
import co.valrifen.android.base.utils.StringUtil;

/**
 * One profile an item can be handed to: the profile's name, what it is (the user's position in
 * the company, or personal) and a round badge with the name's first letter.
 */
public class OwnershipViewHolder extends RecyclerView.ViewHolder {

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

    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;

    public OwnershipViewHolder(@NonNull final View itemView, @NonNull final Context context,
                               @NonNull final MykiImageLoader imageLoader) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull final Profile profile, final int backgroundColor) {
        // The background colour comes from the caller; the holder keeps no selection state of its
        // own.
        itemView.setBackgroundColor(backgroundColor);
        final String name = nameOf(context, profile);
        employeeNameTextView.setText(name);
        employeeTypeTextView.setText(typeOf(context, profile));
        // The guard stops substring(0, 1) from throwing on an empty name; a name such as "north"
        // gives "N".
        profileTextView.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        imageLoader.downloadInto(R.drawable.change_ownership_badge, profileImageView);
    }

    /**
     * A company profile is shown by the company's name, the personal one as "Personal".
     */
    @NonNull
    public static String nameOf(@NonNull final Context context, @NonNull final Profile profile) {
        // A company profile without a company name also falls back to the personal label:
        // isPersonal false with an empty name shows the personal string.
        if (!profile.isPersonal() && StringUtil.isNotNullOrEmpty(profile.getCompanyName())) {
            return profile.getCompanyName();
        }
        return context.getString(R.string.change_ownership_personal);
    }

    @NonNull
    public static String typeOf(@NonNull final Context context, @NonNull final Profile profile) {
        // The personal check comes first, so a personal profile never shows a position. A company
        // profile shows its position, or the generic company label when the position is null or
        // empty.
        if (profile.isPersonal()) {
            return context.getString(R.string.change_ownership_personal_profile);
        }
        return StringUtil.isNotNullOrEmpty(profile.getPosition())
                ? profile.getPosition() : context.getString(R.string.change_ownership_company_profile);
    }
}
