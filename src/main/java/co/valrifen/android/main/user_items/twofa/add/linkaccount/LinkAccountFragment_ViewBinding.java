/*
 * Looks up the link-account fragment's views in the inflated layout, writes them into its fields
 * and wires the back button to onBackPressed, and unbind undoes all of it. The five optional
 * lookups leave a field null when the layout lacks that id. The back button is required, and its
 * lookup fails when the id is missing. A binding serves one target, so a second unbind throws.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for LinkAccountFragment: its views and the back button.
 */
public class LinkAccountFragment_ViewBinding implements Unbinder {
  private LinkAccountFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view_link_account_back_btn;

  @UiThread
  public LinkAccountFragment_ViewBinding(final LinkAccountFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.link_account_toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyUiView = Utils.findOptionalViewAsType(source, R.id.accounts_empty_ui, "field 'emptyUiView'", View.class);
    target.numberOfAccountsTextView = Utils.findOptionalViewAsType(source, R.id.accounts_number_of_accounts_text_view, "field 'numberOfAccountsTextView'", TextView.class);
    target.contentUiView = Utils.findOptionalViewAsType(source, R.id.accounts_content_ui, "field 'contentUiView'", View.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.accounts_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.link_account_back_btn, "field 'backButton' and method 'onBackPressed'");
    target.backButton = Utils.castView(view, R.id.link_account_back_btn, "field 'backButton'", ImageView.class);
    view_link_account_back_btn = view;
    // The debouncing listener drops clicks that arrive before its reset has run on the main
    // thread, so a quick double press calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.toolbar = null;
    target.emptyUiView = null;
    target.numberOfAccountsTextView = null;
    target.contentUiView = null;
    target.contentUiRecyclerView = null;
    target.backButton = null;
    // Removing the listener drops the anonymous class's reference to the fragment.
    view_link_account_back_btn.setOnClickListener(null);
    view_link_account_back_btn = null;
  }
}
