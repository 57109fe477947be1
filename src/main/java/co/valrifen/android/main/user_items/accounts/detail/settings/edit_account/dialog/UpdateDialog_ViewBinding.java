/*
 * Connects UpdateDialog to its layout: it fills the dialog's view fields from its view tree and
 * routes taps on the apply button to onApplyPressed. unbind undoes both.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View scdBtnView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // When no source view is given, views are searched in the window's decor view, which holds the
    // content installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.iconView = Utils.findOptionalViewAsType(source, R.id.scd_icon_image_view, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findOptionalViewAsType(source, R.id.scd_name_text_view, "field 'nameView'", TextView.class);
    target.usernameView = Utils.findOptionalViewAsType(source, R.id.scd_phone_number_text_view, "field 'usernameView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(source, R.id.scd_body_text_view, "field 'bodyView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.scd_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
    // The button is a required lookup, so a layout without it fails here. The other views are
    // optional and stay null when absent.
    scdBtnView = Utils.findRequiredView(source, R.id.scd_btn, "method 'onApplyPressed'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run the handler twice.
    scdBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onApplyPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameView = null;
    target.usernameView = null;
    target.bodyView = null;
    target.contentUiRecyclerView = null;

    // Removing the listener stops the button from calling into the dialog after unbind.
    scdBtnView.setOnClickListener(null);
    scdBtnView = null;
  }
}
