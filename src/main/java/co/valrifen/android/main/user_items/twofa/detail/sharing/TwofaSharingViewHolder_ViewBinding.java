/*
 * Finds the four views of a sharing row by id and assigns them to the holder's fields; unbind
 * nulls all four and throws if run a second time.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for one row of the 2FA Sharing tab; every view is looked up optionally.
 */
public class TwofaSharingViewHolder_ViewBinding implements Unbinder {
  private TwofaSharingViewHolder target;

  @UiThread
  public TwofaSharingViewHolder_ViewBinding(final TwofaSharingViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional and typed: a missing id yields null, and a view of the wrong type
    // makes ButterKnife throw, naming the field given in this string.
    target.iconView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_item_image_view, "field 'iconView'", CircleImageView.class);
    target.nameView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_item_name_text_view, "field 'nameView'", TextView.class);
    target.phoneNumberView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_item_phone_number_text_view, "field 'phoneNumberView'", TextView.class);
    target.pendingView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_item_pending_text_view, "field 'pendingView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaSharingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so bind must not be called on it again.
    target.iconView = null;
    target.nameView = null;
    target.phoneNumberView = null;
    target.pendingView = null;
  }
}
