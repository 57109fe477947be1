/*
 * Fills the holder's four view fields from their layout ids when the binding is built, and clears
 * them on unbind. Each lookup is optional, so an id absent from the layout leaves its field null
 * instead of failing. unbind also drops the holder reference, so a second call throws
 * IllegalStateException.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdentitySettingsViewHolder_ViewBinding implements Unbinder {
  private IdentitySettingsViewHolder target;

  @UiThread
  public IdentitySettingsViewHolder_ViewBinding(IdentitySettingsViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is missing, and otherwise casts the view to
    // the given class.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.id_card_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(source, R.id.id_card_settings_item_body_text_view, "field 'bodyView'", TextView.class);
    target.switchCompat = Utils.findOptionalViewAsType(source, R.id.id_card_settings_item_switch, "field 'switchCompat'", SwitchCompat.class);
    target.disabledTv = Utils.findOptionalViewAsType(source, R.id.disabled_text_view, "field 'disabledTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentitySettingsViewHolder target = this.target;
    // target was set to null by an earlier unbind, so this call is a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to its views.
    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
