/*
 * Wires the view fields of AccountViewHolder: the constructor finds each one by id in the row
 * view, and unbind nulls them so the holder stops referencing those views.
 */
package co.valrifen.android.main.user_items.accounts.list;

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

public class AccountViewHolder_ViewBinding implements Unbinder {
  private AccountViewHolder target;

  @UiThread
  public AccountViewHolder_ViewBinding(AccountViewHolder target, View source) {
    // Kept so that unbind can reach the holder; unbind sets it back to null.
    this.target = target;

    // Optional lookups give null when the id is absent and fail when the view found has the wrong
    // type; the quoted text names the field in that error.
    target.accountRowLayout = Utils.findOptionalViewAsType(source, R.id.account_item_view, "field 'accountRowLayout'", LinearLayout.class);
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.account_item_image_view, "field 'iconImageView'", CircleImageView.class);
    target.companyImageView = Utils.findOptionalViewAsType(source, R.id.account_item_company_image_view, "field 'companyImageView'", CircleImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.account_item_title_text_view, "field 'titleTextView'", TextView.class);
    target.usernameTextView = Utils.findOptionalViewAsType(source, R.id.account_item_username_text_view, "field 'usernameTextView'", TextView.class);
    target.tagImageView = Utils.findOptionalViewAsType(source, R.id.account_item_tag_image_view, "field 'tagImageView'", ImageView.class);
    target.chevronImageView = Utils.findOptionalViewAsType(source, R.id.account_item_chevron_image_view, "field 'chevronImageView'", ImageView.class);
    target.sharingTextView = Utils.findOptionalViewAsType(source, R.id.account_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
    // The divider is a plain View, so it needs no typed lookup; findViewById returns null when the
    // id is missing.
    target.divider = source.findViewById(R.id.account_item_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountRowLayout = null;
    target.iconImageView = null;
    target.companyImageView = null;
    target.titleTextView = null;
    target.usernameTextView = null;
    target.tagImageView = null;
    target.chevronImageView = null;
    target.sharingTextView = null;
    target.divider = null;
  }
}
