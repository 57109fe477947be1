/*
 * Holds one row of the settings list: a title, a body, an optional switch and a "disabled" label.
 * bind wires the switch so that turning it on runs item.action() and turning it off runs
 * item.action2(). A tap on the row flips the switch when there is one, and otherwise runs action()
 * directly.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

public class IdCardSettingsViewHolder extends RecyclerView.ViewHolder {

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

  IdCardSettingsViewHolder(@NonNull final View itemView) {
    super(itemView);
    // Fills the four view fields from itemView by id.
    ButterKnife.bind(this, itemView);
  }

  void bind(@NonNull final View view, @NonNull final IdCardSettingsItem item) {
    this.titleView.setText(item.title());
    this.bodyView.setText(item.body());
    // The switch is hidden with GONE, not INVISIBLE, so a row without a switch takes no space for
    // it.
    this.switchCompat.setVisibility(item.hasSwitch() ? View.VISIBLE : View.GONE);

    if (item.hasSwitch()) {
      this.switchCompat.setChecked(item.isChecked());

      // The listener fires on every change of checked state, including changes made by the row
      // click below.
      switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          item.action()
                  .run();
        }
        else {
          item.action2()
                  .run();
        }
      });

    }

    // The label only becomes visible; the row's click and switch handlers are attached the same
    // way as for an enabled row.
    if (item.isDisabled()) {
      disabledTv.setVisibility(View.VISIBLE);
    }
    else {
      disabledTv.setVisibility(View.GONE);
    }

    view.setOnClickListener(view1 -> {
      if (item.hasSwitch()) {
        // Flipping the switch triggers the listener above, so a row click reaches action() or
        // action2() through it.
        switchCompat.setChecked(!switchCompat.isChecked());
      }
      else {
        item.action().run();
      }
    });
  }
}
