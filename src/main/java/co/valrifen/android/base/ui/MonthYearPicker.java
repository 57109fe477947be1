package co.valrifen.android.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import co.valrifen.android.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog that picks a month and a year, such as a card's expiry. The month is given zero-based,
 * like Calendar.MONTH, and read back as the two-digit month number ("03" for March).
 */
@SuppressLint("InflateParams")
public class MonthYearPicker {

  /**
   * How many years before and after the current one the year wheel offers; it always also
   * reaches the year the picker starts on.
   */
  private static final int YEARS_BEFORE = 10;
  private static final int YEARS_AFTER = 20;

  @NonNull private final Activity activity;
  @NonNull private final View view;
  @Nullable private NumberPicker monthNumberPicker;
  @Nullable private NumberPicker yearNumberPicker;
  @Nullable private AlertDialog pickerDialog;
  /**
   * Set only by build(), just before the dialog is created; show() throws until then.
   */
  private boolean build = false;

  public MonthYearPicker(@NonNull final Activity activity) {
    this.activity = activity;
    // Inflated once with no parent and reused by every build, which first detaches it from the
    // previous dialog.
    view = activity.getLayoutInflater().inflate(R.layout.month_year_picker_view, null);
  }

  /**
   * Prepares the dialog; it has to be called before {@link #show()}.
   *
   * @param month the month to start on, zero-based; out of range values are brought to the nearest
   *     month
   * @param year the year to start on
   */
  public void build(final int month, final int year,
      @Nullable final DialogInterface.OnClickListener onClickPositive,
      @Nullable final DialogInterface.OnClickListener onClickNegative) {

    // getShortMonths() may return 13 names, the last one empty for the Gregorian calendar; only
    // the first 12 are read.
    final String[] shortMonths = new DateFormatSymbols(Locale.getDefault()).getShortMonths();
    final String[] monthNames = new String[12];
    for (int index = 0; index < monthNames.length; index++) {
      monthNames[index] = String.format(Locale.getDefault(), "%02d %s", index + 1,
          shortMonths[index]);
    }

    monthNumberPicker = view.findViewById(R.id.month_year_picker_month);
    // The old displayed values are dropped before the bounds change, so no step pairs an array
    // with a range it does not fit.
    monthNumberPicker.setDisplayedValues(null);
    monthNumberPicker.setMinValue(0);
    monthNumberPicker.setMaxValue(monthNames.length - 1);
    monthNumberPicker.setDisplayedValues(monthNames);
    // Clamped to 0..11: -1 starts on January and 14 on December.
    monthNumberPicker.setValue(Math.max(0, Math.min(month, monthNames.length - 1)));
    // Blocking descendant focus keeps the inner text field from taking focus and opening the
    // keyboard; values are chosen by scrolling.
    monthNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    yearNumberPicker = view.findViewById(R.id.month_year_picker_year);
    // With current year C the wheel spans C-10..C+20. A start year outside that widens the
    // matching end, so setValue below always lands in range.
    yearNumberPicker.setMinValue(Math.min(year, currentYear - YEARS_BEFORE));
    yearNumberPicker.setMaxValue(Math.max(year, currentYear + YEARS_AFTER));
    yearNumberPicker.setValue(year);
    // Without wrapping, the wheel stops at the first and last year instead of jumping between
    // them.
    yearNumberPicker.setWrapSelectorWheel(false);
    yearNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    // The view can only have one parent; a second build reuses it in a new dialog.
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }

    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);
    builder.setView(view);
    builder.setTitle(activity.getString(R.string.month_year_picker_title));
    builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickPositive);
    builder.setNegativeButton(activity.getString(R.string.negative_button_text), onClickNegative);

    build = true;

    pickerDialog = builder.create();
  }

  public void show() {
    if (build && pickerDialog != null) {
      pickerDialog.show();
      // The buttons exist only once the dialog is shown.
      pickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
          ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
      pickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
          ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
    } else {
      throw new IllegalStateException("Build picker before use");
    }
  }

  /**
   * The picked month as its two-digit number, "01" for January to "12" for December.
   */
  @NonNull
  public String getSelectedMonthName() {
    if (monthNumberPicker == null) {
      throw new IllegalStateException("Build picker before use");
    }
    // The picker value is zero-based, so 2 becomes "03"; Locale.ENGLISH keeps the digits ASCII.
    return String.format(Locale.ENGLISH, "%02d", monthNumberPicker.getValue() + 1);
  }

  /**
   * The picked year with all its digits.
   */
  public int getSelectedYear() {
    if (yearNumberPicker == null) {
      throw new IllegalStateException("Build picker before use");
    }
    return yearNumberPicker.getValue();
  }
}
