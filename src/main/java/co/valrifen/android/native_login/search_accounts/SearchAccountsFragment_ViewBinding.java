/*
 * Connects SearchAccountsFragment to its layout: the constructor writes the search field, the list
 * and the empty view into the fragment's fields, and unbind sets them to null again. It keeps a
 * reference to the fragment until unbind, and a second unbind throws.
 */
package co.valrifen.android.native_login.search_accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the search's field, list and empty state; each one is optional, so a missing id leaves its
 * field null.
 */
public class SearchAccountsFragment_ViewBinding implements Unbinder {
  private SearchAccountsFragment target;

  @UiThread
  public SearchAccountsFragment_ViewBinding(SearchAccountsFragment target, View source) {
    this.target = target;

    target.searchEditText = Utils.findOptionalViewAsType(source, R.id.search_accounts_edit_text,
        "field 'searchEditText'", EditText.class);
    target.accountsRecyclerView = Utils.findOptionalViewAsType(source,
        R.id.search_accounts_recycler, "field 'accountsRecyclerView'", RecyclerView.class);
    // Looked up without a type check, since the field is a plain View.
    target.emptyUiView = source.findViewById(R.id.search_accounts_empty_ui);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAccountsFragment target = this.target;
    // target is cleared just below, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.accountsRecyclerView = null;
    target.emptyUiView = null;
  }
}
