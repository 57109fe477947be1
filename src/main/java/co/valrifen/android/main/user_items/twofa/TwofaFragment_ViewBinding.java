/*
 * Binds TwofaFragment's four view fields. The constructor finds each view by id under the source
 * view and assigns it, and unbind() sets those fields back to null and drops the target. After
 * that, a second unbind() throws.
 */
package co.valrifen.android.main.user_items.twofa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * ButterKnife binding for TwofaFragment; every view is looked up optionally.
 */
public class TwofaFragment_ViewBinding implements Unbinder {
  private TwofaFragment target;

  @UiThread
  public TwofaFragment_ViewBinding(TwofaFragment target, View source) {
    this.target = target;

    // With the optional lookup, an id that is absent from the layout leaves the field null instead
    // of throwing.
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.twofas_empty_ui, "field 'emptyUiView'", View.class);
    target.contentUiView = Utils.findOptionalViewAsType(source, R.id.twofas_content_ui, "field 'contentUiView'", View.class);
    target.numberOfTwofasTextView = Utils.findOptionalViewAsType(source, R.id.twofas_number_of_items_text_view, "field 'numberOfTwofasTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.twofas_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfTwofasTextView = null;
    target.contentUiRecyclerView = null;
  }
}
