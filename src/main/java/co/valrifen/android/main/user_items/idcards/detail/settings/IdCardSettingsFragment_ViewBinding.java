/*
 * Stores the settings screen's recycler view and delete button in the fragment and routes
 * debounced delete clicks to onDeleteClick. Construct it on the UI thread after inflation. unbind
 * nulls both fields, removes the listener and throws if called a second time.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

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
 * ButterKnife binding for {@code IdCardSettingsFragment}. The recycler view is optional, while the
 * delete button carries the click handler and is required.
 */
public class IdCardSettingsFragment_ViewBinding implements Unbinder {
  private IdCardSettingsFragment target;

  private View deleteButtonView;

  @UiThread
  public IdCardSettingsFragment_ViewBinding(IdCardSettingsFragment target, View source) {
    this.target = target;

    // Null when the layout has no view with this id, so the fragment must check it before use.
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source,
        R.id.id_card_settings_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.id_card_settings_delete_btn,
        "field 'deleteButton' and method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.id_card_settings_delete_btn,
        "field 'deleteButton'", Button.class);
    deleteButtonView = view;
    // Debounced, so a rapid double tap reaches onDeleteClick only once.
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
    IdCardSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;

    // deleteButtonView outlives the cleared field above, so the listener can still be detached
    // here.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
