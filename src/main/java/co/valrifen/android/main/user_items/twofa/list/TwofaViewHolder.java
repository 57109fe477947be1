/*
 * Renders one row of the 2FA list from a UserTwofa, reading its UserItem for the title, profile
 * and shares. bind resets the selection look and divider, then looks up the linked UserAccount by
 * uuid on the UI Realm for the subtitle and icon, and shows at most one badge: company for a
 * non-personal profile, otherwise a sharing label when the item has shares. editModeAndSelect then
 * overrides the selection look, and leaves rows outside a personal profile untouched. Because bind
 * runs a Realm query, it must be called on the thread that owns realmUi.
 */
package co.valrifen.android.main.user_items.twofa.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * One row of the 2FA list: the item's nickname, the account it is linked to (with that account's
 * icon), a company or sharing badge, and the selection mark of edit mode.
 */
public class TwofaViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.twofa_item_icon_image_view)
    ImageView iconImageView;

    @Nullable
    @BindView(R.id.twofa_item_selected_image_view)
    ImageView selectedImageView;

    @Nullable
    @BindView(R.id.twofa_item_title_text_view)
    TextView titleTextView;

    @Nullable
    @BindView(R.id.twofa_item_linked_account_text_view)
    TextView linkedAccountTextView;

    @Nullable
    @BindView(R.id.twofa_item_company_image_view)
    ImageView companyImageView;

    @Nullable
    @BindView(R.id.twofa_item_sharing_text_view)
    TextView sharingTextView;

    @Nullable
    @BindView(R.id.twofa_item_divider)
    View dividerView;

    @NonNull
    private final Context context;

    @NonNull
    private final MykiImageLoader imageLoader;

    @NonNull
    private final Realm realmUi;

    @NonNull
    private final EventBus eventBus;

    TwofaViewHolder(@NonNull final View itemView,
                    @NonNull final Context context,
                    @NonNull final MykiImageLoader imageLoader,
                    @NonNull final Realm realmUi,
                    @NonNull final EventBus eventBus) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the row; the last row hides its divider. The selection look is reset here, and the
     * adapter puts it back for selected rows.
     */
    void bind(@NonNull final UserTwofa userTwofa, final boolean isLast) {
        // Background and check mark are cleared unconditionally; editModeAndSelect is the only
        // place that sets them again.
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        selectedImageView.setVisibility(View.GONE);
        // In a list of three rows, only the third is passed isLast and hides its divider.
        dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);

        final UserItem userItem = userTwofa.getUserItem();
        // An item without a UserItem gets an empty title rather than null text.
        titleTextView.setText(userItem != null ? userItem.getNickname() : "");

        // The linked account names the row's second line and gives it its icon.
        final UserAccount linkedAccount = StringUtil.isNotNullOrEmpty(userTwofa.getLinkedItemUuid())
            ? realmUi.where(UserAccount.class)
                .equalTo("uuid", userTwofa.getLinkedItemUuid())
                .findFirst()
            : null;
        // A null or empty linked uuid skips the query, and a uuid with no matching account also
        // gives null here; both take the no-link text and default icon.
        if (linkedAccount != null) {
            // The subtitle prefers the account name and falls back to its URL when the name is
            // null or empty.
            linkedAccountTextView.setText(StringUtil.isNotNullOrEmpty(linkedAccount.getAccountName())
                ? linkedAccount.getAccountName() : linkedAccount.getUrl());
            // The icon address is built from the cleaned account URL; ic_twofa is handed to the
            // loader as well, the same drawable the no-link branch sets directly.
            imageLoader.downloadInto(
                "https://images.example/image/item/1/" + StringUtil.cleanUrl(linkedAccount.getUrl()),
                R.drawable.ic_twofa, iconImageView);
        } else {
            linkedAccountTextView.setText(context.getString(R.string.twofa_no_linked_account));
            // Set explicitly so a recycled row does not keep a previous account's icon.
            iconImageView.setImageResource(R.drawable.ic_twofa);
        }

        // Both badges are hidden before choosing, so a recycled row shows at most the one picked
        // below.
        sharingTextView.setVisibility(View.GONE);
        companyImageView.setVisibility(View.GONE);
        final Profile profile = userItem != null ? userItem.getProfile() : null;
        // The company badge wins: a non-personal profile shows it even when the item has shares,
        // and the sharing label stays hidden.
        if (profile != null && !profile.isPersonal()) {
            companyImageView.setImageResource(R.drawable.company_default);
            companyImageView.setVisibility(View.VISIBLE);
        } else if (userItem != null && userItem.getShares() != null
            && !userItem.getShares().isEmpty()) {
            // Reuses the sharing string in lower case; toLowerCase() without arguments uses the
            // default locale.
            sharingTextView.setText(context.getString(R.string.sharing).toLowerCase());
            sharingTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the row selected or not; only items of a personal profile can be selected.
     */
    void editModeAndSelect(@NonNull final UserTwofa userTwofa, final boolean selected) {
        final UserItem userItem = userTwofa.getUserItem();
        // A missing UserItem or profile, or a non-personal profile, leaves the row as bind left
        // it, so company items never look selected.
        if (userItem != null && userItem.getProfile() != null && userItem.getProfile().isPersonal()) {
            selectedImageView.setVisibility(selected ? View.VISIBLE : View.GONE);
            // Deselecting restores transparent, the same color bind sets.
            itemView.setBackgroundColor(ContextCompat.getColor(context,
                selected ? R.color.colorPrimaryLight : R.color.transparent));
        }
    }
}
