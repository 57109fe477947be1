/*
 * Fills one child row of the sharing list with a shared account, credit card or ID card, and turns
 * a tap on its revoke or remove button into an event on the event bus. Each bind overload first
 * picks the picture and shows one of the two image views, then sets the main and secondary text
 * and decides the pending label from the item's shares. It then installs the button listener. All
 * three listeners share one throttle through preventDoubleClick and lastClickTime, so button taps
 * on this holder that come within a second of the last accepted one are dropped.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.sharing_center.events.SharingAccountEvent;
import co.valrifen.android.main.sharing_center.events.SharingCardEvent;
import co.valrifen.android.main.sharing_center.events.SharingIdCardEvent;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class SharingAccountViewHolder extends ChildViewHolder {

    /**
     * Looked up in the row layout at construction; ccImageView and iconView fill the same picture
     * slot, and each bind overload shows one and hides the other.
     */
    @Nullable
    @BindView(R.id.sc_credit_card_item_image_view) ImageView ccImageView;
    @Nullable
    @BindView(R.id.sc_account_item_image_view) CircleImageView iconView;
    @Nullable
    @BindView(R.id.sc_account_item_pending_text_view) TextView pendingView;
    @Nullable
    @BindView(R.id.sc_account_item_name_text_view) TextView accountNameView;
    @Nullable
    @BindView(R.id.sc_account_item_username_text_view) TextView usernameView;
    @Nullable
    @BindView(R.id.sc_account_item_revoke_btn) Button revokeButton;

    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;

    /**
     * Elapsed-realtime time of the last accepted button tap on this holder; it is kept across
     * rebinds, so the throttle spans whatever item the recycled holder shows.
     */
    private long lastClickTime = 0;

    SharingAccountViewHolder(@NonNull View itemView, @NonNull MykiImageLoader imageLoader,
            @NonNull EventBus eventBus) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        // Looks up every annotated view field in itemView; each bind overload uses these fields
        // afterwards.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds an account: the icon is downloaded from the cleaned account URL, the capitalized
     * account name or nickname fills the main line, and the username fills the secondary line;
     * removeRevokeValue is only the button label.
     */
    public void bind(@NonNull final UserAccount userAccount, @NonNull final User user,
            @NonNull final String removeRevokeValue, final boolean sharingWith) {
        final String URL = StringUtil.cleanUrl(userAccount.getUrl());
        // The image address is the fixed prefix followed by the account URL after
        // StringUtil.cleanUrl, so two accounts whose URLs clean to the same string get the same
        // icon.
        final String imageUrl = "https://devices.app.example/image/item/1/" + URL;
        imageLoader.downloadInto(imageUrl, iconView);
        // Hides the card picture that a holder recycled from a card or ID row may still show.
        ccImageView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);

        // Set before the user item is checked, so a row whose item is null still shows its name
        // and username.
        accountNameView.setText(StringUtils.capitalize(userAccount.getAccountName()));
        usernameView.setText(userAccount.getUsername());

        final UserItem userItem = userAccount.getUserItem();
        if (userItem != null) {
            if (StringUtil.isNotNullOrEmpty(userItem.getNickname())) {
                // A non-empty nickname replaces the capitalized account name set above.
                accountNameView.setText(userItem.getNickname());
            }
            // When listing shares with others, the first share whose recipient id equals the given
            // user's id decides the pending label: status -1 shows it and any other status hides
            // it.
            if (sharingWith) {
                for (final Share share : userItem.getShares()) {
                    if (share.getRecipient().getId() == user.getId()) {
                        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
            } else {
                pendingView.setVisibility(View.GONE);
            }
            revokeButton.setText(removeRevokeValue);
            // The listener is replaced on every bind, so a tap posts an event for the item shown
            // now; the event identifies the item by uuid with shareId fixed at -1 and carries the
            // sharingWith flag.
            revokeButton.setOnClickListener(v -> {
                if (preventDoubleClick()) {
                    return;
                }
                final SharingAccountEvent event = SharingAccountEvent.builder()
                        .uuid(userAccount.getUserItem().getUuid())
                        .shareId(-1)
                        .sharingWith(sharingWith)
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            });
        }
    }

    /**
     * Binds a credit card; mutate() gives this drawable its own state, so tinting it with the
     * color for the card type detected from the number leaves other uses of the blank card
     * resource untouched.
     */
    public void bind(@NonNull final Context context,
            @NonNull final UserCreditCard userCreditCard, @NonNull final User user,
            @NonNull final String removeRevokeValue, final boolean sharingWith) {
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_blank_card)
                .mutate();
        final int color = ContextCompat.getColor(context,
                CardUtil.getCardColor(CardUtil.getCardType(userCreditCard.getCardNumber())));
        ccImageView.setImageDrawable(ViewUtil.tintMyDrawable(drawable, color));
        ccImageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);

        // The capitalized name on the card fills the main line and the card number the secondary
        // one; a nickname then overrides the name, as for accounts.
        accountNameView.setText(StringUtils.capitalize(userCreditCard.getNameOnCard()));
        usernameView.setText(userCreditCard.getCardNumber());

        final UserItem userItem = userCreditCard.getUserItem();
        if (userItem != null) {
            if (StringUtil.isNotNullOrEmpty(userItem.getNickname())) {
                accountNameView.setText(userItem.getNickname());
            }
            if (sharingWith) {
                for (final Share share : userItem.getShares()) {
                    if (share.getRecipient().getId() == user.getId()) {
                        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
            } else {
                pendingView.setVisibility(View.GONE);
            }
            revokeButton.setText(removeRevokeValue);
            revokeButton.setOnClickListener(v -> {
                if (preventDoubleClick()) {
                    return;
                }
                final SharingCardEvent event = SharingCardEvent.builder()
                        .uuid(userCreditCard.getUserItem().getUuid())
                        .shareId(-1)
                        .sharingWith(sharingWith)
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            });
        }
    }

    /**
     * Binds an ID card: the flag comes from idImage when it is non-empty, otherwise from the
     * country code derived from idCountry, and ViewUtil.getFlagResId maps that string to a
     * drawable.
     */
    public void bind(@NonNull final Context context, @NonNull final UserIdCard userIdCard,
            @NonNull final User user, @NonNull final String removeRevokeValue,
            final boolean sharingWith) {
        final String URL = StringUtil.isNullOrEmpty(userIdCard.getIdImage()) ? StringUtil
                .getCountryCode(userIdCard.getIdCountry()) : userIdCard.getIdImage();
        @DrawableRes final int flagResId = ViewUtil.getFlagResId(context, URL);
        ccImageView.setImageDrawable(ContextCompat.getDrawable(context, flagResId));
        ccImageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);

        final UserItem userItem = userIdCard.getUserItem();
        if (userItem != null) {
            // Unlike the other overloads, the nickname fills the username slot; without a nickname
            // that slot is cleared and only the ID name is shown.
            if (StringUtil.isNotNullOrEmpty(userItem.getNickname())) {
                usernameView.setText(userItem.getNickname());
            } else {
                usernameView.setText(null);
            }
            accountNameView.setText(StringUtils.capitalize(userIdCard.getIdName()));
            if (sharingWith) {
                for (final Share share : userItem.getShares()) {
                    if (share.getRecipient().getId() == user.getId()) {
                        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);
                        break;
                    }
                }
            } else {
                pendingView.setVisibility(View.GONE);
            }
            revokeButton.setText(removeRevokeValue);
            revokeButton.setOnClickListener(v -> {
                if (preventDoubleClick()) {
                    return;
                }
                final SharingIdCardEvent event = SharingIdCardEvent.builder()
                        .uuid(userIdCard.getUserItem().getUuid())
                        .shareId(-1)
                        .sharingWith(sharingWith)
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            });
        }
    }

    /**
     * Returns true to drop a tap that comes within 1000 ms of the last accepted one, leaving
     * lastClickTime unchanged; for example, with a tap accepted at 5000 ms, a tap at 5600 ms (600
     * < 1000) is dropped and a tap at 6100 ms (1100) is accepted and moves lastClickTime to 6100.
     */
    private boolean preventDoubleClick() {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
