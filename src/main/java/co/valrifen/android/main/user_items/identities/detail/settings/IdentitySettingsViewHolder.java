/*
 * Shows one row of the identity settings list from an IdentitySettingsItem: a title, a body, an
 * optional switch and a disabled label. On a switch row, turning the switch on runs action and
 * turning it off runs action2. Tapping the row flips the switch, which goes through the same
 * listener, or runs action directly when the row has no switch.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

public class IdentitySettingsViewHolder extends RecyclerView.ViewHolder {

  @Nullable
  @BindView(R.id.id_card_settings_item_title_text_view)
  TextView titleView;
  @Nullable
  @BindView(R.id.id_card_settings_item_body_text_view)
  TextView bodyView;
  @Nullable
  @BindView(R.id.id_card_settings_item_switch)
  SwitchCompat switchCompat;
  @Nullable
  @BindView(R.id.disabled_text_view)
  TextView disabledTv;

  IdentitySettingsViewHolder(@NonNull final View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  void bind(@NonNull final View view, @NonNull final IdentitySettingsItem item) {
    titleView.setText(item.title());
    bodyView.setText(item.body());

    // The switch is hidden with GONE, so rows without it take no space for it.
    switchCompat.setVisibility(item.hasSwitch() ? View.VISIBLE : View.GONE);
    if (item.hasSwitch()) {
      switchCompat.setChecked(item.isChecked());
      // The listener fires on every checked-state change, whether it comes from the user or from
      // code.
      switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          item.action().run();
        } else {
          item.action2().run();
        }
      });
    }

    // The disabled label only changes visibility here; the click handlers are still attached.
    if (item.isDisabled()) {
      disabledTv.setVisibility(View.VISIBLE);
    } else {
      disabledTv.setVisibility(View.GONE);
    }

    view.setOnClickListener(v -> {
      if (item.hasSwitch()) {
        // Flipping through setChecked fires the listener above, so tapping the row and tapping the
        // switch run the same action.
        switchCompat.setChecked(!switchCompat.isChecked());
      } else {
        item.action().run();
      }
    });
  }
}
