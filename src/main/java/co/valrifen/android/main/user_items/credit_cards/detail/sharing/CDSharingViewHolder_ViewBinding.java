/*
 * Binds the five views of a share row (picture, name, phone, pending label and revoke button) into
 * CDSharingViewHolder fields. On unbind it nulls all of them and forgets the holder, and it throws
 * IllegalStateException if unbind is called twice.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for CDSharingViewHolder: looks up the views its @BindView fields name;
 * unbind drops them again.
 */
public class CDSharingViewHolder_ViewBinding implements Unbinder {
  private CDSharingViewHolder target;

  @UiThread
  public CDSharingViewHolder_ViewBinding(final CDSharingViewHolder target, View source) {
    this.target = target;

    // All lookups are optional: an id missing from the row layout leaves that field null rather
    // than failing the bind.
    target.iconView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_image_view, "field 'iconView'", CircleImageView.class);
    target.nameView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_name_text_view, "field 'nameView'", TextView.class);
    target.phoneNumberView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_phone_number_text_view, "field 'phoneNumberView'", TextView.class);
    target.pendingView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_pending_text_view, "field 'pendingView'", TextView.class);
    target.revokeButton = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_revoke_btn, "field 'revokeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDSharingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes a repeat call fail fast at the check
    // above.
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.phoneNumberView = null;
    target.pendingView = null;
    target.revokeButton = null;
  }
}
