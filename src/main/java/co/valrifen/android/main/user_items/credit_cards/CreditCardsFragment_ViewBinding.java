/*
 * Built with the fragment and its root view, it looks up four optional views, stores each straight
 * into the fragment's field and keeps the fragment as its target. unbind sets those four fields
 * back to null and forgets the target, so calling it a second time throws IllegalStateException.
 */
package co.valrifen.android.main.user_items.credit_cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for CreditCardsFragment: looks up the views its @BindView fields name;
 * unbind drops them again.
 */
public class CreditCardsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private CreditCardsFragment target;

  @UiThread
  public CreditCardsFragment_ViewBinding(final CreditCardsFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with that id, so any of
    // these four fields may be null afterwards.
    target.contentUiView = Utils.findOptionalViewAsType(source, R.id.credit_cards_content_ui, "field 'contentUiView'", View.class);
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.credit_cards_empty_ui, "field 'emptyUiView'", View.class);
    target.numberOfAccountsTextView = Utils.findOptionalViewAsType(source, R.id.credit_cards_number_of_cards_text_view, "field 'numberOfAccountsTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.credit_cards_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardsFragment target = this.target;
    // The target is read into a local and its field cleared before the fields are nulled, so only
    // the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiView = null;
    target.emptyUiView = null;
    target.numberOfAccountsTextView = null;
    target.contentUiRecyclerView = null;
  }
}
