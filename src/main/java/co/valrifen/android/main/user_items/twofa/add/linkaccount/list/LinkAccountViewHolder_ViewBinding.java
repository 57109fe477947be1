/*
 * Writes the row's three views into the holder's fields and clears them again on unbind. Any id
 * absent from the row layout leaves its field null rather than failing.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for one account of the link picker; every view is looked up optionally.
 */
public class LinkAccountViewHolder_ViewBinding implements Unbinder {
  private LinkAccountViewHolder target;

  /**
   * Called with the row view as source, so the ids are looked up inside that one row.
   */
  @UiThread
  public LinkAccountViewHolder_ViewBinding(final LinkAccountViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.link_account_item_image_view, "field 'iconImageView'", CircleImageView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.link_account_item_title_text_view, "field 'titleTextView'", TextView.class);
    target.usernameTextView = Utils.findOptionalViewAsType(source, R.id.link_account_item_username_text_view, "field 'usernameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    // Only fields are cleared, since no listeners are bound here.
    target.iconImageView = null;
    target.titleTextView = null;
    target.usernameTextView = null;
  }
}
