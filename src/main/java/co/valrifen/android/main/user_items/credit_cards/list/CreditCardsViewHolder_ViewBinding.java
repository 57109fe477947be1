/*
 * Finds each of the view holder's seven view fields by resource id in the row view and assigns
 * them. The lookups are optional, so a missing id leaves its field null instead of throwing, which
 * matches the @Nullable fields. unbind sets those fields back to null and forgets the target.
 */
package co.valrifen.android.main.user_items.credit_cards.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import me.grantland.widget.AutofitTextView;

public class CreditCardsViewHolder_ViewBinding implements Unbinder {
  private CreditCardsViewHolder target;

  @UiThread
  public CreditCardsViewHolder_ViewBinding(CreditCardsViewHolder target, View source) {
    this.target = target;

    // The selection icon and the card-type image use two different ids; swapping them would make
    // selection toggle the type image.
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.credit_card__item_image_view,
        "field 'iconImageView'", ImageView.class);
    target.cardNameTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_name,
        "field 'cardNameTextView'", TextView.class);
    target.numberTextView = Utils.findOptionalViewAsType(source,
        R.id.credit_card_item_card_number, "field 'numberTextView'", AutofitTextView.class);
    target.cardHolderNameTextView = Utils.findOptionalViewAsType(source,
        R.id.credit_card_item_cardholder_name, "field 'cardHolderNameTextView'", TextView.class);
    target.expTextView = Utils.findOptionalViewAsType(source,
        R.id.credit_card_item_exp, "field 'expTextView'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_view,
        "field 'cardView'", CardView.class);
    target.cardTypeImageView = Utils.findOptionalViewAsType(source,
        R.id.credit_card_item_image_view, "field 'cardTypeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardsViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.cardNameTextView = null;
    target.numberTextView = null;
    target.cardHolderNameTextView = null;
    target.expTextView = null;
    target.cardView = null;
    target.cardTypeImageView = null;
  }
}
