/*
 * Lets the user pick one profile by company name from a Realm result set, inside an AlertDialog.
 * The constructor copies each profile's company name into an array in result order, so picker
 * index i names profiles.get(i) as long as the results keep that order. build then sizes the
 * picker to that count and creates the dialog, which show requires. After build,
 * getSelectedProfile and setSelectedProfile translate between picker positions and Profile
 * objects.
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
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

@SuppressLint("InflateParams")
public class ProfilePicker {

  private NumberPicker profileNumberPicker;
  private Activity activity;
  private AlertDialog pickerDialog;
  private OrderedRealmCollection<Profile> profiles;
  private String[] profileNames;
  private View view;
  private String currentProfile;
  private boolean build = false;

  public ProfilePicker(@NonNull Activity activity, @NonNull RealmResults<Profile> profiles) {

    this.activity = activity;

    view = activity.getLayoutInflater().inflate(R.layout.profile_picker_view, null);

    this.profiles = profiles;

    profileNames = new String[this.profiles.size()];

    for (int index = 0; index < this.profiles.size(); index++) {
      profileNames[index] = this.profiles.get(index).getCompanyName();
    }
  }

  public void build(DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {
    build("", onClickPositive, onClickNegative);
  }

  public void build(String currentProfile, DialogInterface.OnClickListener onClickPositive,
      DialogInterface.OnClickListener onClickNegative) {

    // Falls back to the first profile's company name when StringUtil.isNotNullOrEmpty rejects the
    // argument, which needs at least one profile. This only sets what getCurrentProfile returns
    // and does not move the picker.
    this.currentProfile =
        !StringUtil.isNotNullOrEmpty(currentProfile) ? profiles.get(0).getCompanyName()
            : currentProfile;

    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.date_dialog);

    builder.setView(view);

    profileNumberPicker = (NumberPicker) view.findViewById(R.id.profile_number_picker);
    profileNumberPicker.setMinValue(0);
    profileNumberPicker.setMaxValue(profiles.size() - 1);
    // Starts on the last profile, not on currentProfile; with three profiles this is index 2.
    profileNumberPicker.setValue(profiles.size() - 1);
    profileNumberPicker.setDisplayedValues(profileNames);
    profileNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

    builder.setTitle(activity.getString(R.string.profile_picker_title));

    builder.setPositiveButton(activity.getString(R.string.positive_button_text), onClickPositive);

    builder.setNegativeButton(activity.getString(R.string.negative_button_text), onClickNegative);

    build = true;

    pickerDialog = builder.create();
  }

  public void show() {
    if (build) {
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

  public Profile getSelectedProfile() {
    // Requires build, and maps the picker's index straight back into the result set.
    return profiles.get(profileNumberPicker.getValue());
  }

  public void setSelectedProfile(Profile p) {
    // Matches by company name with no break, so with duplicate names the last match wins; with no
    // match the selection is left unchanged. Must run after build, which creates the picker
    // reference.
    for (int i = 0; i < profileNames.length; i++) {
      if (profileNames[i].equals(p.getCompanyName())) {
        profileNumberPicker.setValue(i);
      }
    }
  }

  /**
   * Null until build runs.
   */
  public String getCurrentProfile() {
    return currentProfile;
  }
}
