/*
 * Binds the CDSharingFragment's empty-state view and share-list RecyclerView from the inflated
 * layout and clears them on unbind; a second unbind throws IllegalStateException.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for CDSharingFragment: looks up the views its @BindView fields name;
 * unbind drops them again.
 */
public class CDSharingFragment_ViewBinding implements Unbinder {
  private CDSharingFragment target;

  @UiThread
  public CDSharingFragment_ViewBinding(final CDSharingFragment target, View source) {
    this.target = target;

    // These are optional lookups: a layout without these ids leaves the fields null instead of
    // failing the bind.
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.cd_sharing_empty_ui, "field 'emptyUiView'", View.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.cd_sharing_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CDSharingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.emptyUiView = null;
    target.contentUiRecyclerView = null;
  }
}
