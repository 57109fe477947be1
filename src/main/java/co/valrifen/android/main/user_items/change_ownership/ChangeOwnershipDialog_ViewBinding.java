/*
 * Connects a ChangeOwnershipDialog to its views. The one-argument constructor searches the dialog
 * window's decor view, and the other searches any given root. Three optional lookups fill the
 * title, image and list fields, and clicks on the cancel view go to onCancelClick. unbind clears
 * those fields and the listener, and can run once.
 */
package co.valrifen.android.main.user_items.change_ownership;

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

/**
 * Binds the change-ownership sheet. The cancel view is required, as it carries the click.
 */
public class ChangeOwnershipDialog_ViewBinding implements Unbinder {
  private ChangeOwnershipDialog target;

  private View viewCancel;

  @UiThread
  public ChangeOwnershipDialog_ViewBinding(ChangeOwnershipDialog target) {
    // getWindow must return a window here, or this call throws before any lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOwnershipDialog_ViewBinding(final ChangeOwnershipDialog target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_title, "field 'titleTextView'", TextView.class);
    target.itemImageView = Utils.findOptionalViewAsType(source, R.id.change_ownership_image, "field 'itemImageView'", ImageView.class);
    target.profilesRecyclerView = Utils.findOptionalViewAsType(source, R.id.change_ownership_recycler, "field 'profilesRecyclerView'", RecyclerView.class);
    // Required lookup: a layout without the cancel view throws here.
    view = Utils.findRequiredView(source, R.id.change_ownership_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOwnershipDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.itemImageView = null;
    target.profilesRecyclerView = null;

    // Detaching the listener ends the anonymous class's hold on the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
