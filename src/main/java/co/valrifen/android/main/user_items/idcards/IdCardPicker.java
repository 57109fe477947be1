package co.valrifen.android.main.user_items.idcards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.NumberPicker;

import co.valrifen.android.R;

/**
 * Dialog with a wheel of ID card types (passport, driver's license, ...). The type stays on the
 * wheel after the dialog closes, so getSelectedType can be read at any time after build.
 */
@SuppressLint("InflateParams")
public class IdCardPicker {

  @NonNull
  private final Activity activity;
  @NonNull
  private final String[] types;
  @NonNull
  private final View view;
  @Nullable
  private AlertDialog pickerDialog;
  @Nullable
  private NumberPicker typeNumberPicker;

  public IdCardPicker(@NonNull final Activity activity, @NonNull final String[] types) {
    this.activity = activity;
    this.types = types;
    // Inflated once without a parent; the dialog created by build takes it as its content.
    view = activity.getLayoutInflater().inflate(R.layout.id_card_type_picker_view, null);
  }

  /**
   * Sets up the wheel, one entry per type in the given order, and the dialog buttons. types must
   * not be empty.
   */
  public void build(@Nullable final DialogInterface.OnClickListener onClickListener,
      @Nullable final DialogInterface.OnClickListener onCancelListener) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);
    builder.setView(view);
    typeNumberPicker = view.findViewById(R.id.id_card_type_number_picker);
    typeNumberPicker.setMinValue(0);
    // Wheel values are indexes into types, from 0 to length - 1. For example, three types give
    // 0..2, and getSelectedType maps the index back.
    typeNumberPicker.setMaxValue(types.length - 1);
    typeNumberPicker.setDisplayedValues(types);
    // Keeps the wheel's inner edit field from taking focus and opening the keyboard.
    typeNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    builder.setTitle(activity.getString(R.string.id_card_type));
    builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickListener);
    builder.setNegativeButton(activity.getString(R.string.negative_button_text), onCancelListener);
    pickerDialog = builder.create();
  }

  public void show() {
    // Calling show before build fails at once rather than showing nothing.
    if (pickerDialog == null) {
      throw new IllegalStateException("Build picker before use");
    }
    pickerDialog.show();
    // The buttons exist only once the dialog is shown.
    final int accent = ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null);
    pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
    pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
  }

  /**
   * The type on the wheel; only valid after build.
   */
  public String getSelectedType() {
    // Reads the wheel's current index, so it still answers after the dialog was cancelled.
    return types[typeNumberPicker.getValue()];
  }
}
