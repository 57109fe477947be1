/*
 * Shows a dialog in which the user scrolls a NumberPicker through the given names and confirms or
 * cancels with listeners the caller supplies. The constructor inflates the picker layout. build
 * wires up the picker and creates the AlertDialog, show displays it, and getSelectedType maps the
 * picker's index back to a name. build must run before the other two.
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
public class GenderPicker {

    private Activity activity;

    private AlertDialog pickerDialog;

    private NumberPicker profileNumberPicker;

    private String[] profileNames;

    private String currentProfile;

    private View view;

    /**
     * Only build sets this flag. show checks it and throws IllegalStateException when the dialog
     * was never created.
     */
    private boolean build = false;

    public GenderPicker(@NonNull Activity activity, @NonNull String[] profileNames) {
        this.profileNames = profileNames;
        this.activity = activity;
        // The layout is inflated with a null parent because the dialog hosts it, not a view group.
        // The class suppresses the InflateParams lint warning for this.
        view = activity.getLayoutInflater().inflate(R.layout.profile_type_picker_view, null);
    }

    public void build(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);

        builder.setView(view);

        profileNumberPicker = view.findViewById(R.id.profile_number_picker);
        profileNumberPicker.setMinValue(0);
        // Picker values are indexes 0..length-1 into profileNames. An empty array gives a max of
        // -1, which NumberPicker rejects.
        profileNumberPicker.setMaxValue(profileNames.length - 1);
        profileNumberPicker.setDisplayedValues(profileNames);
        // Blocking descendant focus keeps the picker's text field from taking focus, so values are
        // scrolled rather than typed.
        profileNumberPicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle(activity.getString(R.string.gender));
        builder.setPositiveButton(activity.getString(R.string.positive_button_text), positiveListener);
        builder.setNegativeButton(activity.getString(R.string.negative_button_text), negativeListener);

        build = true;

        pickerDialog = builder.create();
    }


    public void show(){

        if(build) {
            // The dialog's buttons exist only once it is shown, so they are recoloured after
            // show().
            pickerDialog.show();
            pickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
            pickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
            pickerDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null));
        }else{
            throw new IllegalStateException("Build picker before use");
        }
    }

    public String getSelectedType(){
        // The picker's value is an index: for example, value 2 returns profileNames[2].
        // profileNumberPicker is only assigned in build.
        return profileNames[profileNumberPicker.getValue()];
    }
}
