/*
 * Connects the accounts layout's views to the fragment's fields and clears them again. The
 * constructor looks up the empty view, the content view, the count text and the list by id; a
 * missing id leaves that field null. unbind nulls all four fields and forgets the fragment, so it
 * can run only once.
 */
package co.valrifen.android.main.user_items.accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the accounts page's views; each one is optional, so a missing id leaves its field null.
 */
public class AccountsFragment_ViewBinding implements Unbinder {
  private AccountsFragment target;

  @UiThread
  public AccountsFragment_ViewBinding(AccountsFragment target, View source) {
    this.target = target;

    // These two fields are typed View, so plain findViewById is enough and no type check is
    // needed.
    target.emptyUiView = source.findViewById(R.id.accounts_empty_ui);
    target.contentUiView = source.findViewById(R.id.accounts_content_ui);
    // findOptionalViewAsType returns null when the id is absent and checks the type when the view
    // is found.
    target.numberOfAccountsTextView = Utils.findOptionalViewAsType(source,
        R.id.accounts_number_of_accounts_text_view, "field 'numberOfAccountsTextView'",
        TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source,
        R.id.accounts_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a partial unbind cannot be
    // repeated.
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfAccountsTextView = null;
    target.contentUiRecyclerView = null;
  }
}
