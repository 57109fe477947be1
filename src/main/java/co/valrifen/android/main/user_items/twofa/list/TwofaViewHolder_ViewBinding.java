/*
 * Binds the seven views of a 2FA list row by id into the holder's fields and clears them again on
 * unbind. Every lookup tolerates a missing id by leaving the field null, while a view of the wrong
 * type makes ButterKnife throw with the field named. unbind may run once; a second call throws
 * IllegalStateException.
 */
package co.valrifen.android.main.user_items.twofa.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * ButterKnife binding for one 2FA row; every view is looked up optionally.
 */
public class TwofaViewHolder_ViewBinding implements Unbinder {
  private TwofaViewHolder target;

  @UiThread
  public TwofaViewHolder_ViewBinding(TwofaViewHolder target, View source) {
    this.target = target;

    // Lookups follow the field declaration order; none depends on another.
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.twofa_item_icon_image_view, "field 'iconImageView'", ImageView.class);
    target.selectedImageView = Utils.findOptionalViewAsType(source, R.id.twofa_item_selected_image_view, "field 'selectedImageView'", ImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.twofa_item_title_text_view, "field 'titleTextView'", TextView.class);
    target.linkedAccountTextView = Utils.findOptionalViewAsType(source, R.id.twofa_item_linked_account_text_view, "field 'linkedAccountTextView'", TextView.class);
    target.companyImageView = Utils.findOptionalViewAsType(source, R.id.twofa_item_company_image_view, "field 'companyImageView'", ImageView.class);
    target.sharingTextView = Utils.findOptionalViewAsType(source, R.id.twofa_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
    target.dividerView = Utils.findOptionalViewAsType(source, R.id.twofa_item_divider, "field 'dividerView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the holder's bind and editModeAndSelect would dereference null fields.
    target.iconImageView = null;
    target.selectedImageView = null;
    target.titleTextView = null;
    target.linkedAccountTextView = null;
    target.companyImageView = null;
    target.sharingTextView = null;
    target.dividerView = null;
  }
}
