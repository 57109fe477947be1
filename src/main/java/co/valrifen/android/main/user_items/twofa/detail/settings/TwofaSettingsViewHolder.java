/*
 * Row holder for the settings list: it shows a title and body, and either toggles a switch or runs
 * the item's action when tapped.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

public class TwofaSettingsViewHolder extends RecyclerView.ViewHolder {

  /**
   * All three views are found with optional lookups, so each may be null if the row layout lacks
   * its id.
   */
  @Nullable @BindView(R.id.ad_settings_item_title_text_view) TextView titleView;
  @Nullable @BindView(R.id.ad_settings_item_body_text_view) TextView bodyView;
  @Nullable @BindView(R.id.ad_settings_item_switch) SwitchCompat switchCompat;

  TwofaSettingsViewHolder(@NonNull final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * For switch rows, turning the switch on runs action() and turning it off runs action2().
   * Tapping the row only flips the switch, and the switch's listener then picks the action. For
   * rows without a switch, a tap runs action() directly and action2() is never used.
   */
  void bind(@NonNull final View view, @NonNull final TwofaSettingsItem item) {
    this.titleView.setText(item.title());
    this.bodyView.setText(item.body());
    this.switchCompat.setVisibility(item.hasSwitch() ? View.VISIBLE : View.GONE);
    if (item.hasSwitch()) {
      this.switchCompat.setChecked(item.isChecked());
      this.switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          item.action()
              .run();
        } else {
          item.action2()
              .run();
        }
      });
    }

    view.setOnClickListener(v -> {
      if (item.hasSwitch()) {
        this.switchCompat.setChecked(!this.switchCompat.isChecked());
      } else {
        item.action()
            .run();
      }
    });
  }
}
