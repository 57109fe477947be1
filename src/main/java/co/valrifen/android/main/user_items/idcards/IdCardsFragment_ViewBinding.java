/*
 * Binds the views of an IdCardsFragment's layout into the fragment's fields and clears them again
 * on unbind. The constructor looks up each view by its layout id under the given root view. unbind
 * nulls the same fields, so the fragment keeps no views once unbound.
 */
package co.valrifen.android.main.user_items.idcards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * ButterKnife binding for IdCardsFragment; every view is looked up optionally, so a layout lacking
 * an id leaves that field null.
 */
public class IdCardsFragment_ViewBinding implements Unbinder {
  private IdCardsFragment target;

  @UiThread
  public IdCardsFragment_ViewBinding(final IdCardsFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view found is not of
    // the requested type.
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.id_cards_empty_ui, "field 'emptyUiView'", View.class);
    target.contentUiView = Utils.findOptionalViewAsType(source, R.id.id_cards_content_ui, "field 'contentUiView'", View.class);
    target.numberOfIdsTextView = Utils.findOptionalViewAsType(source, R.id.id_cards_number_of_cards_text_view, "field 'numberOfIdsTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.id_cards_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding holds no fragment after this
    // call.
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfIdsTextView = null;
    target.contentUiRecyclerView = null;
  }
}
