/*
 * Connects AddAccountsViewHolder's four view fields to views found by id in the row layout, and
 * clears them again on unbind. Each lookup is optional, so a missing id leaves its field null
 * instead of failing.
 */
package co.valrifen.android.main.user_items.accounts.add.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddAccountsViewHolder_ViewBinding implements Unbinder {

  private AddAccountsViewHolder target;

  @UiThread
  public AddAccountsViewHolder_ViewBinding(AddAccountsViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils
        .findOptionalViewAsType(source, R.id.add_account_item_view, "field 'cardView'",
            CardView.class);
    target.iconView = Utils
        .findOptionalViewAsType(source, R.id.add_account_item_image_view, "field 'iconView'",
            CircleImageView.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.add_account_item_title_text_view,
        "field 'titleView'", TextView.class);
    target.urlView = Utils.findOptionalViewAsType(source, R.id.add_account_item_url_text_view,
        "field 'urlView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: a second call finds target already null and throws IllegalStateException.
    // Nulling the fields drops the holder's references to the row views.
    AddAccountsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cardView = null;
    target.iconView = null;
    target.titleView = null;
    target.urlView = null;
  }
}
