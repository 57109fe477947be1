/*
 * Connects IdentitiesViewHolder's annotated fields to the views of a row layout and releases them
 * again. The constructor, reached through ButterKnife.bind, looks up each id in the source view
 * and assigns it, leaving null where the layout has no such view. unbind nulls every field and can
 * run only once.
 */
package co.valrifen.android.main.user_items.identities.list;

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

public class IdentitiesViewHolder_ViewBinding implements Unbinder {
  private IdentitiesViewHolder target;

  @UiThread
  public IdentitiesViewHolder_ViewBinding(IdentitiesViewHolder target, View source) {
    this.target = target;

    // Optional lookups: a missing id yields null instead of an exception, matching the holder's
    // @Nullable fields. The quoted string names the field in type-mismatch errors.
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.country_img, "field 'iconImageView'", ImageView.class);
    target.identitySelectedIV = Utils.findOptionalViewAsType(source, R.id.country_img_selectec, "field 'identitySelectedIV'", ImageView.class);
    target.idNameTextView = Utils.findOptionalViewAsType(source, R.id.id_item_title_text_view, "field 'idNameTextView'", TextView.class);
    target.idUsernameTextView = Utils.findOptionalViewAsType(source, R.id.id_item_username_text_view, "field 'idUsernameTextView'", TextView.class);
    target.identityView = Utils.findOptionalViewAsType(source, R.id.identities_item_view, "field 'identityView'", LinearLayout.class);
    target.companyImageView = Utils.findOptionalViewAsType(source, R.id.identities_item_company_image_view, "field 'companyImageView'", CircleImageView.class);
    target.sharingTextView = Utils.findOptionalViewAsType(source, R.id.identities_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentitiesViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.identitySelectedIV = null;
    target.idNameTextView = null;
    target.idUsernameTextView = null;
    target.identityView = null;
    target.companyImageView = null;
    target.sharingTextView = null;
  }
}
