/*
 * Holds the views of one credit-card row, which ButterKnife assigns in the constructor. bind fills
 * in the nickname, formatted number, cardholder name, expiry, and card-type colour and icon. It
 * first resets the row to its unselected look. editModeAndSelect then applies or removes the
 * selected look, but only for personal-profile cards. On each bind the adapter calls bind before
 * editModeAndSelect, so a recycled row never keeps a highlight from another card.
 */
package co.valrifen.android.main.user_items.credit_cards.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

class CreditCardsViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.credit_card__item_image_view)
    ImageView iconImageView;
    @Nullable
    @BindView(R.id.credit_card_item_card_view)
    CardView cardView;
    @Nullable
    @BindView(R.id.credit_card_item_card_name)
    TextView cardNameTextView;
    @Nullable
    @BindView(R.id.credit_card_item_card_number)
    AutofitTextView numberTextView;
    @Nullable
    @BindView(R.id.credit_card_item_cardholder_name)
    TextView cardHolderNameTextView;
    @Nullable
    @BindView(R.id.credit_card_item_image_view)
    ImageView cardTypeImageView;
    @Nullable
    @BindView(R.id.credit_card_item_exp)
    TextView expTextView;
    /**
     * Resolves the colours and drawables used for backgrounds, card tint and the card-type icon.
     */
    @NonNull
    private final Context context;

    CreditCardsViewHolder(@NonNull final View view, @NonNull final Context context) {
        super(view);
        this.context = context;
        // All the @BindView fields stay null until this call assigns them from the inflated row.
        ButterKnife.bind(this, view);
    }

    void bind(@NonNull final UserCreditCard userCreditCard) {
        itemView.setBackgroundColor(ContextCompat.getColor(context,
                R.color.transparent));
        // The transparent background and hidden icon are the unselected look that
        // editModeAndSelect later switches on again.
        iconImageView.setVisibility(View.GONE);

        final UserItem userItem = userCreditCard.getUserItem();

        if (userItem != null) {
            cardNameTextView.setText(userItem.getNickname());
        }

        numberTextView.setText(StringUtil.formatCreditCardNumber(userCreditCard.getCardNumber(), true));
        cardHolderNameTextView.setText(userCreditCard.getNameOnCard());

        // The expiry line is set only when both parts exist, otherwise it is cleared so a recycled
        // row does not keep its old text.
        if (StringUtil.isNotNullOrEmpty(userCreditCard.getExpirationMonth()) && StringUtil.isNotNullOrEmpty(userCreditCard.getExpirationYear())) {
            // Only the last two characters of a year longer than two are kept, so a four-digit
            // year shows as two digits. A year of two or fewer characters is shown as stored.
            expTextView.setText(String.format(Locale.ENGLISH, "EXP. %s/%s",
                    userCreditCard.getExpirationMonth(),
                    userCreditCard.getExpirationYear().length() > 2
                            ? userCreditCard.getExpirationYear().substring(2)
                            : userCreditCard.getExpirationYear()
            ));
        } else {
            expTextView.setText("");
        }

        final int cardType = userCreditCard.getCardType();
        // The card type picks both the card's background colour and its type icon through
        // CardUtil.
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, CardUtil.getCardColor(cardType)));
        cardTypeImageView.setImageDrawable(ContextCompat.getDrawable(context, CardUtil.getCardIcon(cardType)));
    }

    // Edit select and back color handlers
    void editModeAndSelect(UserCreditCard userCreditCard,
                           boolean isSelected) {
        // Rows whose item or profile is missing, or whose profile is not personal, are left
        // untouched, so they keep the unselected look from bind.
        if (userCreditCard.getUserItem() != null &&
                userCreditCard.getUserItem().getProfile() != null &&
                userCreditCard.getUserItem().getProfile().isPersonal()) {
            if (isSelected) {
                iconImageView.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color
                        .colorPrimaryLight));
            } else {
                iconImageView.setVisibility(View.GONE);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
    }
}
