/*
 * Wraps a NumberPicker in an AlertDialog for choosing one of five fixed lock delays. The
 * constructor inflates the picker layout once. build sets up the picker from the stored
 * lock-schedule index and creates the dialog, and show refuses to run until build has set the
 * flag. Callers read the choice as an index through getSelectedPeriod and turn stored indexes into
 * names with getSelectedPeriodName.
 */
package co.valrifen.android.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import co.valrifen.android.R;
import co.valrifen.android.base.model.PreferenceModel;

@SuppressLint("InflateParams")
public class LockSchedulePicker {

  private NumberPicker profileNumberPicker;
  private Activity activity;
  private AlertDialog pickerDialog;
  private View view;
  private String currentSchedule;
  private boolean build = false;
  private PreferenceModel preferenceModel;

  private String[] scheduleNames;

  public LockSchedulePicker(@NonNull Activity activity, @NonNull PreferenceModel preferenceModel) {

    // Index order is the stored value: 0 is Immediately through 4 is Never. Both getLockSchedule
    // values and getSelectedPeriod results index this array.
    scheduleNames = new String[]{"Immediately", "30 seconds", "1 minute", "5 minutes", "Never"};

    this.activity = activity;

    this.preferenceModel = preferenceModel;

    view = activity.getLayoutInflater().inflate(R.layout.profile_picker_view, null);
  }

  public void build(DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {
    build("", onClickPositive, onClickNegative);
  }

  public void build(String currentSchedule, DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);

    builder.setView(view);

    profileNumberPicker = (NumberPicker) view.findViewById(R.id.profile_number_picker);
    profileNumberPicker.setMinValue(0);
    profileNumberPicker.setMaxValue(scheduleNames.length - 1);
    // Preselects the saved index, which must lie within 0 to 4 to match a name.
    profileNumberPicker.setValue(preferenceModel.getLockSchedule());
    profileNumberPicker.setDisplayedValues(scheduleNames);
    // Keeps the picker's inner text field from taking focus, so values change only by scrolling
    // and no keyboard opens.
    profileNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    builder.setTitle(activity.getString(R.string.schedule_picker_title));

    builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickPositive);

    builder.setNegativeButton(activity.getString(R.string.negative_button_text), onClickNegative);

    build = true;

    pickerDialog = builder.create();
  }

  public void show() {
    if (build) {
      // Buttons are coloured after show() because AlertDialog creates its button views when first
      // shown; before that getButton returns null.
      pickerDialog.show();

      pickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
          ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
      pickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
          ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
      pickerDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
          ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
    } else {
      throw new IllegalStateException("Build picker before use");
    }
  }

  public int getSelectedPeriod() {
    // Reads the picker created in build, so build must have run. Returns the index rather than the
    // name.
    return profileNumberPicker.getValue();
  }

  public String getSelectedPeriodName(@NonNull int selectedDays) {
    // -1 is read as the last entry: -1 becomes 4, giving Never, while 2 gives 1 minute. Any other
    // value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
    selectedDays = selectedDays == -1 ? 4 : selectedDays;
    return scheduleNames[selectedDays];
  }
}
