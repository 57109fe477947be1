/*
 * Wires a TwofaSettingsFragment to its layout. The constructor finds the list and the delete
 * button in the source view and puts them in the fragment's fields. It also makes a button click
 * call onDeleteClick. unbind clears those fields and the listener, and may run only once for each
 * binding.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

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
 * ButterKnife binding for TwofaSettingsFragment: the rows list and the delete button.
 */
public class TwofaSettingsFragment_ViewBinding implements Unbinder {
  private TwofaSettingsFragment target;

  private View view_twofa_settings_delete_btn;

  @UiThread
  public TwofaSettingsFragment_ViewBinding(final TwofaSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookup: a layout without this id leaves the field null instead of throwing.
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.twofa_settings_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
    // Required lookup: a layout without the delete button makes binding throw, naming the field
    // and the method in the message.
    view = Utils.findRequiredView(source, R.id.twofa_settings_delete_btn, "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.twofa_settings_delete_btn, "field 'deleteButton'", Button.class);
    view_twofa_settings_delete_btn = view;
    // The debouncing listener drops taps that come before the previous tap's re-enable has run, so
    // a quick double tap calls onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaSettingsFragment target = this.target;
    // target is set to null just below, so a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;
    // Removing the listener stops the button from holding the fragment through the anonymous
    // class.
    view_twofa_settings_delete_btn.setOnClickListener(null);
    view_twofa_settings_delete_btn = null;
  }
}
