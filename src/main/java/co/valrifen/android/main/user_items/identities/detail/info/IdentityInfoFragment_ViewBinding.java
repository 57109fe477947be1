/*
 * Connects an IdentityInfoFragment's view fields to views found under a root view, and later
 * disconnects them. The constructor looks up each view by resource id and stores it on the
 * fragment. Two of the views are required and also get listeners: a long press on the
 * additional-info card calls onAdditionalInfoLongClick, and a click on the restore button calls
 * onRestoreClicked. unbind must follow the constructor exactly once; it nulls every bound field
 * and detaches both listeners, and a second call throws.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import com.google.android.flexbox.FlexboxLayout;

public class IdentityInfoFragment_ViewBinding implements Unbinder {

  /**
   * Held until unbind; a null value marks the bindings as cleared, which is what unbind checks
   * before doing anything.
   */
  private IdentityInfoFragment target;

  /**
   * Kept so unbind can remove the long-click listener from the same view it was set on.
   */
  private View additionalInfoLongClickView;

  /**
   * Kept so unbind can remove the click listener from the restore button it was set on.
   */
  private View restoreClickView;

  /**
   * Must run on the UI thread with the inflated layout as source. Optional lookups here happen
   * before the required ones, so a missing required id fails only after the earlier fields are
   * already set.
   */
  @UiThread
  public IdentityInfoFragment_ViewBinding(final IdentityInfoFragment target, View source) {
    this.target = target;

    // Reused by both required lookups, because each found view must become a typed field and also
    // receive a listener.
    View view;
    // Optional lookup: if the layout has no view with this id, the field stays null instead of
    // failing. The fragment must therefore null-check each of these card and text pairs before
    // using them.
    target.nicknameCV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_detail_info_nickname_view,
            "field 'nicknameCV'",
            CardView.class);
    target.nicknameTV = Utils.findOptionalViewAsType(source,
        R.id.identity_detail_info_nickname_text_view, "field 'nicknameTV'", TextView.class);
    target.titleCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_detail_info_title_view, "field 'titleCV'", CardView.class);
    target.titleTV =
        Utils.findOptionalViewAsType(source,
            R.id.identity_detail_info_title_text_view, "field 'titleTV'", TextView.class);
    target.firstnameCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_firstname_view, "field 'firstnameCV'", CardView.class);
    target.firstnameTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_firstname_text_view,
            "field 'firstnameTV'",
            TextView.class);
    target.lastnameCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_lastname_view, "field 'lastnameCV'", CardView.class);
    target.lastnameTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_lastname_text_view,
            "field 'lastnameTV'",
            TextView.class);
    target.middlenameCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_middlename_view, "field 'middlenameCV'", CardView.class);
    target.middlenameTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_middlename_text_view,
            "field 'middlenameTV'",
            TextView.class);
    target.genderCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_gender_view, "field 'genderCV'", CardView.class);
    target.genderTV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_gender_text_view, "field 'genderTV'", TextView.class);
    target.emailCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_email_view, "field 'emailCV'", CardView.class);
    target.emailTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_email_text_view,
            "field 'emailTV'",
            TextView.class);
    target.numberCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_number_view, "field 'numberCV'", CardView.class);
    target.numberTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_number_text_view,
            "field 'numberTV'",
            TextView.class);
    target.firstaddressCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_firstaddress_view, "field 'firstaddressCV'",
            CardView.class);
    target.firstaddressTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_firstaddress_text_view,
            "field 'firstaddressTV'",
            TextView.class);
    target.secondaddressCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_secondaddress_view, "field 'secondaddressCV'",
            CardView.class);
    target.secondaddressTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_secondaddress_text_view,
            "field 'secondaddressTV'",
            TextView.class);
    target.zipcodeCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_zipcode_view, "field 'zipcodeCV'", CardView.class);
    target.zipcodeTV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_zipcode_text_view, "field 'zipcodeTV'", TextView.class);
    target.cityCV =
        Utils.findOptionalViewAsType(
            source, R.id.identity_info_city_view, "field 'cityCV'", CardView.class);
    target.cityTV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_city_text_view,
            "field 'cityTV'",
            TextView.class);
    // Country has only a text view here; unlike the other fields, no card view is bound for it.
    target.countryTextView =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_info_country_text_view,
            "field 'countryTextView'",
            TextView.class);
    // Required lookup: if the layout lacks this id, binding throws an exception whose message
    // names the long-click method that needed the view.
    view =
        Utils.findRequiredView(
            source,
            R.id.identity_detail_info_additional_info_view,
            "method 'onAdditionalInfoLongClick'");
    // castView checks that the found view really is a CardView and throws with the field name if
    // it is not.
    target.additionalInfoView = Utils.castView(view, R.id.identity_detail_info_additional_info_view,
            "field 'additionalInfoView'", CardView.class);
    additionalInfoLongClickView = view;
    // The fragment method's return value is passed straight back, so the fragment decides whether
    // the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onAdditionalInfoLongClick();
      }
    });
    target.additionalInfoTextView =
        Utils.findOptionalViewAsType(source,
            R.id.identity_detail_info_additional_info_text_view, "field 'additionalInfoTextView'",
            TextView.class);
    target.tagsView =
        Utils.findOptionalViewAsType(
            source, R.id.identity_detail_info_tags_view, "field 'tagsView'", CardView.class);
    target.tagsLayout =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_detail_info_tags_layout,
            "field 'tagsLayout'",
            FlexboxLayout.class);
    target.customFieldRV =
        Utils.findOptionalViewAsType(
            source,
            R.id.identity_detail_info_custom_fields_recycleview,
            "field 'customFieldRV'",
            RecyclerView.class);

    // Also required: a layout without the restore button makes binding throw rather than leave the
    // click unhandled.
    view =
        Utils.findRequiredView(
            source,
            R.id.identity_detail_info_restore_btn,
            "method 'onRestoreClicked'");
    target.restoreBtn =
        Utils.castView(view, R.id.identity_detail_info_restore_btn, "field 'restoreBtn'",
            Button.class);
    restoreClickView = view;
    // The debouncing listener drops further clicks until its posted reset has run, so a quick
    // double tap calls onRestoreClicked only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onRestoreClicked();
          }
        });
  }

  /**
   * Clears everything the constructor set. The target is taken and nulled first, so a repeated
   * call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    IdentityInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these stops the fragment from keeping references to views of a hierarchy that may
    // already be destroyed.
    target.nicknameCV = null;
    target.nicknameTV = null;
    target.titleCV = null;
    target.titleTV = null;
    target.firstnameCV = null;
    target.firstnameTV = null;
    target.lastnameCV = null;
    target.lastnameTV = null;
    target.middlenameCV = null;
    target.middlenameTV = null;
    target.genderCV = null;
    target.genderTV = null;
    target.emailCV = null;
    target.emailTV = null;
    target.numberCV = null;
    target.numberTV = null;
    target.firstaddressCV = null;
    target.firstaddressTV = null;
    target.secondaddressCV = null;
    target.secondaddressTV = null;
    target.zipcodeCV = null;
    target.zipcodeTV = null;
    target.cityCV = null;
    target.cityTV = null;
    target.countryTextView = null;
    target.additionalInfoView = null;
    target.additionalInfoTextView = null;
    target.tagsView = null;
    target.tagsLayout = null;
    target.customFieldRV = null;
    target.restoreBtn = null;

    // The anonymous listeners capture the fragment, so leaving them on the views would keep the
    // fragment reachable through its old views.
    additionalInfoLongClickView.setOnLongClickListener(null);
    additionalInfoLongClickView = null;

    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
  }
}
