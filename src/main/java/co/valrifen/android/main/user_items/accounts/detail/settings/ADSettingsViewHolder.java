package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

/**
 * One settings row: a title, a body, an optional switch, and a note when the row is disabled.
 */
class ADSettingsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Nullable for ButterKnife, but bind uses all four, so the row layout must contain each id.
     */
    @Nullable
    @BindView(R.id.ad_settings_item_title_text_view)
    TextView titleView;
    @Nullable
    @BindView(R.id.ad_settings_item_body_text_view)
    TextView bodyView;
    @Nullable
    @BindView(R.id.ad_settings_item_switch)
    SwitchCompat switchCompat;
    @Nullable
    @BindView(R.id.ad_settings_item_disabled_text_view)
    TextView disabledView;

    ADSettingsViewHolder(@NonNull final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    void bind(@NonNull final View view, @NonNull final ADSettingsItem item) {
        titleView.setText(item.title());
        bodyView.setText(item.body());
        switchCompat.setVisibility(item.hasSwitch() ? View.VISIBLE : View.GONE);
        if (item.hasSwitch()) {
            // The listener goes before the state is set, so binding does not fire an action.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(item.isChecked());
            // Each bind sets a new listener that captures this item, so a recycled holder never
            // runs a previous item's action.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    item.action().run();
                } else if (item.action2() != null) {
                    item.action2().run();
                }
            });
        }
        // Disabled only dims the row and shows the note; taps still run the actions.
        disabledView.setVisibility(item.isDisabled() ? View.VISIBLE : View.GONE);
        // Half opacity marks a disabled row. 1f restores it, since holders are recycled.
        view.setAlpha(item.isDisabled() ? 0.5f : 1f);
        view.setOnClickListener(v -> {
            if (item.hasSwitch()) {
                // Toggling fires the switch's listener, so a row tap acts as a switch tap.
                switchCompat.setChecked(!switchCompat.isChecked());
            } else {
                item.action().run();
            }
        });
    }
}
