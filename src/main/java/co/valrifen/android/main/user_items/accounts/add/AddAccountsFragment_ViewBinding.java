/*
 * Binds the toolbar, progress bar and RecyclerView fields of AddAccountsFragment to views found in
 * the given root, and clears them again on unbind. Each target can be unbound only once.
 */
package co.valrifen.android.main.user_items.accounts.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class AddAccountsFragment_ViewBinding implements Unbinder {
  private AddAccountsFragment target;

  @UiThread
  public AddAccountsFragment_ViewBinding(AddAccountsFragment target, View source) {
    this.target = target;

    // The optional lookups leave a field null when its id is absent from the layout, and throw
    // only when the view found has the wrong type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The progress bar is read with a plain findViewById and has no type check.
    target.loadingUiView = source.findViewById(R.id.progress_bar);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountsFragment target = this.target;
    // A second unbind throws instead of doing nothing, and the target is dropped before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingUiView = null;
    target.contentUiRecyclerView = null;
  }
}
