/*
 * Looks up the row's four views in the given row view, stores them in the holder's fields, and
 * sets those fields back to null on unbind.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateDialogUserViewHolder_ViewBinding implements Unbinder {
  private UpdateDialogUserViewHolder target;

  @UiThread
  public UpdateDialogUserViewHolder_ViewBinding(UpdateDialogUserViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout has no view with that id, instead of
    // failing.
    target.iconView = Utils.findOptionalViewAsType(source, R.id.ud_user_item_image_view, "field 'iconView'", CircleImageView.class);
    target.nameView = Utils.findOptionalViewAsType(source, R.id.ud_user_item_name_text_view, "field 'nameView'", TextView.class);
    target.phoneNumberView = Utils.findOptionalViewAsType(source, R.id.ud_user_item_phonenumber_text_view, "field 'phoneNumberView'", TextView.class);
    target.updateButton = Utils.findOptionalViewAsType(source, R.id.ud_user_item_update_btn, "field 'updateButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogUserViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.phoneNumberView = null;
    target.updateButton = null;
  }
}
