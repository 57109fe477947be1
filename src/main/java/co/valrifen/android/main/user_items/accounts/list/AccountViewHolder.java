/*
 * Renders one saved login in the accounts list and redraws it when edit mode selects or deselects
 * it. The constructor fills the view fields through ButterKnife. The adapter then calls bind for
 * each position and editModeAndSelect when a row is toggled. bind resets the row background, so a
 * selected row has to be marked again after every bind. Icons come from the shared image loader.
 * The badge beside the icon and the sharing label are chosen from the item's profile and its share
 * data.
 */
package co.valrifen.android.main.user_items.accounts.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    @NonNull private final Context context;
    @NonNull private final MykiImageLoader imageLoader;
    /**
     * Set once in the constructor; when true, every bind hides the chevron.
     */
    private boolean nativeLogin;

    @Nullable
    @BindView(R.id.account_item_view)
    LinearLayout accountRowLayout;
    @Nullable
    @BindView(R.id.account_item_image_view)
    CircleImageView iconImageView;
    @Nullable
    @BindView(R.id.account_item_company_image_view)
    CircleImageView companyImageView;
    @Nullable
    @BindView(R.id.account_item_title_text_view)
    TextView titleTextView;
    @Nullable
    @BindView(R.id.account_item_username_text_view)
    TextView usernameTextView;
    @Nullable
    @BindView(R.id.account_item_tag_image_view)
    ImageView tagImageView;
    @Nullable
    @BindView(R.id.account_item_chevron_image_view)
    ImageView chevronImageView;
    @Nullable
    @BindView(R.id.account_item_sharing_text_view)
    TextView sharingTextView;

    @Nullable
    @BindView(R.id.account_item_divider)
    View divider;

    AccountViewHolder(@NonNull final View itemView,
                      @NonNull final Context context,
                      @NonNull final MykiImageLoader imageLoader,
                      boolean nativeLogin) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        this.nativeLogin = nativeLogin;

        // Fills the @BindView fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull UserAccount userAccount, boolean isLast) {
        // Rows are recycled, so bind first clears the selected background and any sharing label
        // left by a previous item.
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        sharingTextView.setVisibility(View.GONE);

        // This only hides the chevron and nothing here shows it again, which holds because
        // nativeLogin is fixed for the holder's life.
        if (nativeLogin) chevronImageView.setVisibility(View.GONE);

        // The hash stays empty when the account has no user item or the item has no hash.
        String imageHash = "";
        if (userAccount.getUserItem() != null &&
                userAccount.getUserItem().getImageHash() != null) {
            imageHash = userAccount.getUserItem().getImageHash();
        }

        // The icon URL combines the cleaned account URL with the hash, so a changed hash gives a
        // different URL for the same site.
        imageLoader.downloadInto("https://images.vault.example/image/item/1/" + StringUtil.cleanUrl(userAccount.getUrl()) +
                        "?hash=" + imageHash,
                iconImageView);

        // The account name is the default title; a non-empty nickname on the user item replaces it
        // below.
        String title = userAccount.getAccountName();

        // An empty username is shown as a dash.
        usernameTextView.setText(userAccount.getUsername().isEmpty() ? "-" :
                userAccount.getUsername());

        UserItem userItem = userAccount.getUserItem();

        if (userItem != null) {
            if (StringUtil.isNotNullOrEmpty(userItem.getNickname())) title = userItem.getNickname();

            Profile profile = userItem.getProfile();
            if (profile != null) {
                // On a personal profile a received share wins: the badge loads the sender's
                // picture with a placeholder. Without one, an item that has outgoing shares gets
                // an accent-coloured lowercase sharing label instead of a badge.
                if (profile.isPersonal()) {

                    Share sharedBy = userItem.getSharedBy();
                    RealmList<Share> shares = userItem.getShares();

                    // A received share takes precedence: the sharing badge stays hidden on this
                    // path.
                    if (sharedBy != null && sharedBy.getSender() != null) {
                        imageLoader.downloadInto(
                                "https://images.vault.example/image/user/android/" + sharedBy.getSender().getId(),
                                R.drawable.ic_user_placeholder,
                                companyImageView);
                        companyImageView.setVisibility(View.VISIBLE);
                    } else {
                        companyImageView.setVisibility(View.GONE);
                        if (!shares.isEmpty()) {
                            sharingTextView.setVisibility(View.VISIBLE);
                            sharingTextView.setText(context.getString(R.string.sharing).toLowerCase());
                            sharingTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                            sharingTextView.setBackground(ContextCompat.getDrawable(context, R.drawable
                                    .rectangle_border_accent_with_radius));
                        } else {
                            sharingTextView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A non-personal profile always gets the default company badge and never the
                    // sharing label.
                    companyImageView.setImageResource(R.drawable.company_default);
                    companyImageView.setVisibility(View.VISIBLE);
                }
            } else {
                companyImageView.setVisibility(View.GONE);
            }
        } else companyImageView.setVisibility(View.GONE);

        titleTextView.setText(title);

        // INVISIBLE rather than GONE keeps the last row the same height as the others.
        divider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * This acts only on personal-profile items and leaves others untouched. Selected swaps the
     * icon for a check drawable and tints the row. Deselected reloads the site icon, without the
     * hash query used in bind, and clears the tint. Callers pass the toggled state, computed
     * before the selection set changes.
     */
    void editModeAndSelect(@NonNull UserAccount userAccount, boolean selected) {
        if (userAccount.getUserItem() != null && userAccount.getUserItem().getProfile() != null) {
            if (userAccount.getUserItem().getProfile().isPersonal()) {
                if (selected) {
                    iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable
                            .ic_selected));
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color
                            .colorPrimaryLight));
                } else {
                    imageLoader.downloadInto(
                            "https://images.vault.example/image/item/1/" + StringUtil.cleanUrl(userAccount.getUrl()),
                            iconImageView);
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color
                            .transparent));
                }
            }
        }
    }
}
