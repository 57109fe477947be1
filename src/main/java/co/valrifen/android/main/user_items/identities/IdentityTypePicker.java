/*
 * Lets the user pick one entry from a fixed array of names through a NumberPicker shown inside an
 * AlertDialog. The constructor inflates the layout once. build sets the picker's range and labels
 * from the array, attaches the two button listeners and creates the dialog. show must come after
 * build, and getSelectedType maps the picker's current index back into the same array.
 */
package co.valrifen.android.main.user_items.identities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.NumberPicker;

import co.valrifen.android.R;

@SuppressLint("InflateParams")
public class IdentityTypePicker {

    private Activity activity;
    private AlertDialog pickerDialog;
    private View view;
    private NumberPicker profileNumberPicker;
    /**
     * Set only in build; show throws IllegalStateException while it is still false.
     */
    private boolean build = false;
    private String[] profileNames;
    private String currentProfile;

    public IdentityTypePicker(@NonNull final Activity activity, @NonNull final String[] profileNames) {
        this.profileNames = profileNames;
        this.activity = activity;
        view = activity.getLayoutInflater().inflate(R.layout.profile_type_picker_view, null);
    }

    public void build(final DialogInterface.OnClickListener onClickListener,
                      final DialogInterface.OnClickListener onCancelListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);
        builder.setView(view);
        profileNumberPicker = view.findViewById(R.id.profile_number_picker);
        profileNumberPicker.setMinValue(0);
        // The range is array indices, so three names give 0 to 2, one value per displayed label.
        profileNumberPicker.setMaxValue(profileNames.length - 1);
        profileNumberPicker.setDisplayedValues(profileNames);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // labels are chosen by scrolling rather than typed.
        profileNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        builder.setTitle(activity.getString(R.string.job_title));
        builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickListener);
        builder.setNegativeButton(activity.getString(R.string.negative_button_text), onCancelListener);
        build = true;
        pickerDialog = builder.create();
    }

    public void show() {
        if (!build) {
            throw new IllegalStateException("Build picker before use");
        }
        pickerDialog.show();
        // Colors are set after show because AlertDialog hands out its buttons only once the dialog
        // has been created.
        pickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
        pickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
        pickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
    }

    public String getSelectedType() {
        // profileNumberPicker is assigned in build, so this relies on build having run first.
        return profileNames[profileNumberPicker.getValue()];
    }
}
