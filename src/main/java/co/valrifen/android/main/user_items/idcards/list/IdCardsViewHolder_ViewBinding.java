/*
 * Links each view field of an IdCardsViewHolder to its view in the row layout and clears those
 * fields again on unbind. Every lookup is optional, so a view missing from the layout leaves its
 * field null instead of failing, which is why the holder's fields are marked nullable.
 */
package co.valrifen.android.main.user_items.idcards.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butterknife bindings for {@code IdCardsViewHolder.java}
 */
public class IdCardsViewHolder_ViewBinding implements Unbinder {

  private IdCardsViewHolder target;

  @UiThread
  public IdCardsViewHolder_ViewBinding(IdCardsViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class, and the quoted field name is used only
    // in the error raised when the type does not match.
    target.iconImageView = Utils.findOptionalViewAsType(
        source, R.id.country_img, "field 'iconImageView'", ImageView.class);
    target.idCardSelectedIV = Utils.findOptionalViewAsType(
        source, R.id.country_img_selectec, "field 'idCardSelectedIV'", ImageView.class);
    target.idNameTextView = Utils.findOptionalViewAsType(
        source, R.id.id_item_title_text_view, "field 'idNameTextView'", TextView.class);
    target.idUsernameTextView = Utils.findOptionalViewAsType(
        source, R.id.id_item_username_text_view, "field 'idUsernameTextView'", TextView.class);
    target.issTextView = Utils.findOptionalViewAsType(
        source, R.id.id_iss_text_view, "field 'issTextView'", TextView.class);
    target.expTextView = Utils.findOptionalViewAsType(
        source, R.id.id_exp_text_view, "field 'expTextView'", TextView.class);
    target.idCardView = Utils.findOptionalViewAsType(
        source, R.id.id_card_item_view, "field 'idCardView'", LinearLayout.class);
    target.companyImageView = Utils.findOptionalViewAsType(
        source, R.id.id_card_item_company_image_view, "field 'companyImageView'", CircleImageView.class);
    target.sharingTextView = Utils.findOptionalViewAsType(
        source, R.id.id_card_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final IdCardsViewHolder target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps them reachable.
    target.iconImageView = null;
    target.idCardSelectedIV = null;
    target.idNameTextView = null;
    target.idUsernameTextView = null;
    target.issTextView = null;
    target.expTextView = null;
    target.idCardView = null;
    target.companyImageView = null;
    target.sharingTextView = null;
  }
}
