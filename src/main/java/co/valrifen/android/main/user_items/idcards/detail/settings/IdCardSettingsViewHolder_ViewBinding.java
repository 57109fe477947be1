/*
 * Assigns the holder's four view fields by looking up their ids in the row view, and clears them
 * again on unbind. Each lookup is optional, so a layout without one of the ids leaves that field
 * null instead of failing.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdCardSettingsViewHolder_ViewBinding implements Unbinder {

  /**
   * Set to null once unbind has run, which marks the bindings as cleared.
   */
  private IdCardSettingsViewHolder target;

  @UiThread
  public IdCardSettingsViewHolder_ViewBinding(final IdCardSettingsViewHolder target,
      final View source) {
    this.target = target;

    target.titleView = Utils.findOptionalViewAsType(source,
        R.id.id_card_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(source,
        R.id.id_card_settings_item_body_text_view, "field 'bodyView'", TextView.class);
    target.switchCompat = Utils
        .findOptionalViewAsType(source, R.id.id_card_settings_item_switch, "field 'switchCompat'",
            SwitchCompat.class);
    target.disabledTv = Utils.findOptionalViewAsType(source,
        R.id.disabled_text_view, "field 'disabledTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final IdCardSettingsViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
