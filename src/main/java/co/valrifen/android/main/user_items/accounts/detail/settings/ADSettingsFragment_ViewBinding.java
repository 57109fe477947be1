/*
 * Connects the settings fragment to its layout. The constructor looks up the list, which may be
 * absent, and the delete button, which must exist, and routes button taps to onDeleteClick. unbind
 * reverses all of this, and may run only once.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the settings tab's list and its delete button.
 */
public class ADSettingsFragment_ViewBinding implements Unbinder {
  private ADSettingsFragment target;

  private View deleteButtonClickView;

  @UiThread
  public ADSettingsFragment_ViewBinding(final ADSettingsFragment target, View source) {
    this.target = target;

    // An optional lookup, so a layout without this id leaves the field null instead of throwing.
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source,
        R.id.ad_settings_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
    // A required lookup: a layout without the delete button throws here, with a message naming the
    // click method this view serves.
    View view = Utils.findRequiredView(source, R.id.ad_settings_delete_btn, "method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.ad_settings_delete_btn, "field 'deleteButton'",
        Button.class);
    // Kept so that unbind can still remove the listener after the target's fields are cleared.
    deleteButtonClickView = view;
    // The debouncing listener drops taps that follow the first one before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADSettingsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;
    target.contentUiRecyclerView = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // click callback.
    deleteButtonClickView.setOnClickListener(null);
    deleteButtonClickView = null;
  }
}
