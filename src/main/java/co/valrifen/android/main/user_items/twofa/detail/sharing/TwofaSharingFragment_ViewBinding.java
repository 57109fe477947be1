/*
 * Looks up the fragment's empty-state view and list by id in the inflated layout and stores them
 * in its fields; unbind clears both fields and can run only once.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for TwofaSharingFragment; both views are looked up optionally.
 */
public class TwofaSharingFragment_ViewBinding implements Unbinder {
  private TwofaSharingFragment target;

  @UiThread
  public TwofaSharingFragment_ViewBinding(final TwofaSharingFragment target, View source) {
    this.target = target;

    // Optional lookup: a missing id leaves the field null instead of throwing, matching the
    // @Nullable fields.
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_empty_ui, "field 'emptyUiView'", View.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.twofa_sharing_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaSharingFragment target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyUiView = null;
    target.contentUiRecyclerView = null;
  }
}
