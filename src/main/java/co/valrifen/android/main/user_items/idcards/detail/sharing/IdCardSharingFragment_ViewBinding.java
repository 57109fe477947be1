/*
 * Connects the fragment's two view fields to views in the inflated layout and sets them back to
 * null on unbind.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdCardSharingFragment_ViewBinding implements Unbinder {
  private IdCardSharingFragment target;

  @UiThread
  public IdCardSharingFragment_ViewBinding(IdCardSharingFragment target, View source) {
    this.target = target;

    // Looked up without a type check because the field is a plain View; it stays null if the id is
    // missing.
    target.emptyUiView = source.findViewById(R.id.id_card_sharing_empty_ui);
    // Optional lookup: gives null when the view is absent and fails if the view found is not a
    // RecyclerView.
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.id_card_sharing_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardSharingFragment target = this.target;
    // A second unbind call throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyUiView = null;
    target.contentUiRecyclerView = null;
  }
}
