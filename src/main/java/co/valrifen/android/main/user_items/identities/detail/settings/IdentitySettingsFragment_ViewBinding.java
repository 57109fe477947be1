/*
 * Connects the fragment to its inflated layout. The constructor looks up the optional list view
 * and the required delete button, stores the button in the fragment and routes its clicks through
 * a debouncing listener to onDeleteClick. unbind reverses all of this, and a second call throws.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdentitySettingsFragment_ViewBinding implements Unbinder {
  private IdentitySettingsFragment target;

  private View deleteButtonView;

  @UiThread
  public IdentitySettingsFragment_ViewBinding(
      IdentitySettingsFragment target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves the field null instead of failing.
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source,
        R.id.identity_settings_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
    // Required lookup: binding fails if the layout has no delete button.
    View view = Utils.findRequiredView(source, R.id.identity_settings_delete_btn, "method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.identity_settings_delete_btn, "field 'deleteButton'", Button.class);
    // Kept so unbind can clear the listener after the fragment's field has been nulled.
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    IdentitySettingsFragment target = this.target;
    // Nulling target first makes a second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
