/*
 * Looks up the settings row's four views in the given root view and writes them into the view
 * holder's fields, then sets those fields back to null on unbind. The binding keeps a reference to
 * the view holder between the two calls, so unbind must come after construction. It works only
 * once, because the first unbind drops that reference.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * Binds a settings row's views; each is optional.
 */
public class ADSettingsViewHolder_ViewBinding implements Unbinder {
  private ADSettingsViewHolder target;

  @UiThread
  public ADSettingsViewHolder_ViewBinding(ADSettingsViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findOptionalViewAsType(source, R.id.ad_settings_item_title_text_view,
        "field 'titleView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(source, R.id.ad_settings_item_body_text_view,
        "field 'bodyView'", TextView.class);
    target.switchCompat = Utils.findOptionalViewAsType(source, R.id.ad_settings_item_switch,
        "field 'switchCompat'", SwitchCompat.class);
    target.disabledView = Utils.findOptionalViewAsType(source,
        R.id.ad_settings_item_disabled_text_view, "field 'disabledView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADSettingsViewHolder target = this.target;
    // A second unbind finds the reference already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledView = null;
  }
}
