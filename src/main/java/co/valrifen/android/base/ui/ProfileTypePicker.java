/*
 * Offers a dialog for choosing one of nine fixed profile types. The constructor inflates the
 * type-picker layout. build binds the NumberPicker in it to the type names and creates the
 * AlertDialog, and show displays it only after build. getSelectedType turns the picker position
 * back into the name.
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

@SuppressLint("InflateParams")
public class ProfileTypePicker {

  private NumberPicker profileNumberPicker;
  private Activity activity;
  private AlertDialog pickerDialog;
  private View view;
  private String currentProfile;
  private boolean build = false;

  private String[] profileNames;

  public ProfileTypePicker(@NonNull Activity activity) {

    // Array order is the picker order: index 0 is Work and index 8 is Others.
    profileNames = new String[]{"Work", "Freelance", "Family", "University", "School", "Marketing",
        "Sales", "Design", "Others"};

    this.activity = activity;

    view = activity.getLayoutInflater().inflate(R.layout.profile_type_picker_view, null);
  }

  public void build(DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {
    build("", onClickPositive, onClickNegative);
  }

  public void build(String currentProfile, DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);

    builder.setView(view);

    // The layout must contain this id. build also has to run before getSelectedType, which reads
    // this field.
    profileNumberPicker = (NumberPicker) view.findViewById(R.id.profile_number_picker);
    profileNumberPicker.setMinValue(0);
    profileNumberPicker.setMaxValue(profileNames.length - 1);
    profileNumberPicker.setDisplayedValues(profileNames);
    // Blocks focus on the inner text field, so a type can only be scrolled to, not typed.
    profileNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    builder.setTitle(activity.getString(R.string.profile_type_picker_title));

    builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickPositive);

    builder.setNegativeButton(activity.getString(R.string.negative_button_text), onClickNegative);

    build = true;

    pickerDialog = builder.create();
  }

  public void show() {
    if (build) {
      // Shown before colouring, since the buttons exist only once the dialog is shown; all three
      // get the accent colour.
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

  public String getSelectedType() {
    // Returns the displayed name, not the index; position 2 gives Family.
    return profileNames[profileNumberPicker.getValue()];
  }
}
