/*
 * Connects CDSettingsFragment to its layout. The constructor copies four views from source into
 * the fragment's fields and attaches click listeners that forward to onEditClick,
 * onChangeOwnershipClick and onDeleteClick, keeping its own references to the three clicked views.
 * unbind must run exactly once; it clears both the fragment's fields and the listeners, so the
 * views no longer reach the fragment.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for CDSettingsFragment: looks up the views its @BindView fields name and
 * wires its click methods; unbind drops both again.
 */
public class CDSettingsFragment_ViewBinding implements Unbinder {
  private CDSettingsFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View viewCdSettingsEditView;
  private View viewCdSettingsChangeOwnershipView;
  private View viewCdSettingsDeleteBtn;

  @UiThread
  public CDSettingsFragment_ViewBinding(final CDSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout lacks the id. The required lookups below
    // use the same three ids and throw when any is missing, so only changeOwnershipBody can really
    // be absent.
    target.editView = Utils.findOptionalViewAsType(source, R.id.cd_settings_edit_view, "field 'editView'", View.class);
    target.changeOwnershipView = Utils.findOptionalViewAsType(source, R.id.cd_settings_change_ownership_view, "field 'changeOwnershipView'", View.class);
    target.changeOwnershipBody = Utils.findOptionalViewAsType(source, R.id.cd_settings_change_ownership_body, "field 'changeOwnershipBody'", TextView.class);
    target.deleteButton = Utils.findOptionalViewAsType(source, R.id.cd_settings_delete_btn, "field 'deleteButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.cd_settings_edit_view, "method 'onEditClick'");
    viewCdSettingsEditView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap on edit, ownership or delete fires its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_settings_change_ownership_view, "method 'onChangeOwnershipClick'");
    viewCdSettingsChangeOwnershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeOwnershipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_settings_delete_btn, "method 'onDeleteClick'");
    viewCdSettingsDeleteBtn = view;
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
    CDSettingsFragment target = this.target;
    // A second unbind throws rather than doing nothing. target is nulled before the fields are
    // cleared, so that rule holds even if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editView = null;
    target.changeOwnershipView = null;
    target.changeOwnershipBody = null;
    target.deleteButton = null;

    viewCdSettingsEditView.setOnClickListener(null);
    viewCdSettingsEditView = null;
    viewCdSettingsChangeOwnershipView.setOnClickListener(null);
    viewCdSettingsChangeOwnershipView = null;
    viewCdSettingsDeleteBtn.setOnClickListener(null);
    viewCdSettingsDeleteBtn = null;
  }
}
