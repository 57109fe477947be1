/*
 * Fills the holder's three view fields from the row layout and clears them again on unbind; each
 * holder instance may be unbound only once.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class TwofaSettingsViewHolder_ViewBinding implements Unbinder {
  private TwofaSettingsViewHolder target;

  @UiThread
  public TwofaSettingsViewHolder_ViewBinding(TwofaSettingsViewHolder target, View source) {
    this.target = target;

    // Optional lookups, matching the @Nullable fields, so a missing id leaves the field null
    // instead of failing.
    target.titleView = Utils.findOptionalViewAsType(source,
        R.id.ad_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(source,
        R.id.ad_settings_item_body_text_view, "field 'bodyView'", TextView.class);
    target.switchCompat = Utils.findOptionalViewAsType(source,
        R.id.ad_settings_item_switch, "field 'switchCompat'", SwitchCompat.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call finds null and throws.
    TwofaSettingsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
  }
}
