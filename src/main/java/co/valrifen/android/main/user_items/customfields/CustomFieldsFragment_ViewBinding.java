/*
 * Connects a CustomFieldsFragment to its inflated layout. The constructor looks up five optional
 * views and stores them in the fragment's fields. It then requires the back and add buttons and
 * attaches debounced click listeners that call onBackClick and onAddClick. unbind reverses all of
 * this and may run only once, because a second call finds target already null and throws.
 */
package co.valrifen.android.main.user_items.customfields;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds the custom fields screen. The back and add buttons are required, as they carry the
 * clicks.
 */
public class CustomFieldsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where a null value marks the binding as already released.
   */
  private CustomFieldsFragment target;

  /**
   * Kept so unbind can take the click listener off the back button later.
   */
  private View viewBack;

  /**
   * Kept so unbind can take the click listener off the add button later.
   */
  private View viewAdd;

  @UiThread
  public CustomFieldsFragment_ViewBinding(final CustomFieldsFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType leaves the field null when the layout has no view with this id, so
    // the fragment must check these fields before use.
    target.labelEditText = Utils.findOptionalViewAsType(source, R.id.custom_fields_label_edit_text, "field 'labelEditText'", EditText.class);
    target.typeGroup = Utils.findOptionalViewAsType(source, R.id.custom_fields_type_group, "field 'typeGroup'", RadioGroup.class);
    target.secureCheckBox = Utils.findOptionalViewAsType(source, R.id.custom_fields_secure_check, "field 'secureCheckBox'", CheckBox.class);
    // A plain lookup without a type check, since the field is a View; it is null if the layout
    // lacks the id.
    target.emptyUiView = source.findViewById(R.id.custom_fields_empty_ui);
    target.templatesRecyclerView = Utils.findOptionalViewAsType(source, R.id.custom_fields_recycler, "field 'templatesRecyclerView'", RecyclerView.class);
    // findRequiredView throws when the button is missing, because the click handler could not be
    // attached otherwise.
    view = Utils.findRequiredView(source, R.id.custom_fields_back_button, "method 'onBackClick'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fields_add_button, "method 'onAddClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFieldsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelEditText = null;
    target.typeGroup = null;
    target.secureCheckBox = null;
    target.emptyUiView = null;
    target.templatesRecyclerView = null;

    // Detaching the listeners drops their reference to the fragment, so the button views no longer
    // hold on to it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
