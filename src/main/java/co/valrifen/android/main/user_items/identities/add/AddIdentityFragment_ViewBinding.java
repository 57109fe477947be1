/*
 * Binds AddIdentityFragment's view fields and click handlers to the views of an inflated layout,
 * and releases them again in unbind. The constructor looks up each field by resource id. The text
 * inputs, labels, scroll view, toolbar, tags layout and custom-field list are optional and stay
 * null when the id is absent. The eight clickable views are required, and their lookup throws if
 * the id is missing. Each clickable view gets a debouncing listener that forwards to one fragment
 * method and is kept in a field so unbind can detach it. unbind may run only once; it clears every
 * bound field and listener so the fragment holds no views after teardown.
 */
package co.valrifen.android.main.user_items.identities.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import com.google.android.flexbox.FlexboxLayout;

public class AddIdentityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddIdentityFragment target;

  /**
   * Each view field holds one required clickable view, set once in the constructor and used only
   * by unbind to remove its listener.
   */
  private View view2131230933;

  private View view2131230916;

  private View view2131230942;

  private View view2131230917;

  private View view2131230947;

  private View view2131230946;

  private View view2131230918;

  private View view2131230923;

  @UiThread
  public AddIdentityFragment_ViewBinding(final AddIdentityFragment target, View source) {
    this.target = target;

    // Reused for each required clickable view: the view is found, cast into a fragment field where
    // there is one, stored for unbind, and then given its listener.
    View view;
    // An optional lookup returns null when the id is not in the layout. It throws only when a view
    // with that id exists but is not of the requested type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.identity_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.firstnameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_firstname_input_layout, "field 'firstnameInputLayout'", TextInputLayout.class);
    target.firstnameEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_firstname_edit_text, "field 'firstnameEditText'", TextInputEditText.class);
    target.middlenameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_middlename_input_layout, "field 'middlenameInputLayout'", TextInputLayout.class);
    target.middlenameEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_middlename_edit_text, "field 'middlenameEditText'", TextInputEditText.class);
    target.lastnameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_lastname_input_layout, "field 'lastnameInputLayout'", TextInputLayout.class);
    target.lastnameEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_lastname_edit_text, "field 'lastnameEditText'", TextInputEditText.class);
    target.emailInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    target.numberInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_number_input_layout, "field 'numberInputLayout'", TextInputLayout.class);
    target.numberEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_number_edit_text, "field 'numberEditText'", TextInputEditText.class);
    target.firstaddressInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_firstaddress_input_layout, "field 'firstaddressInputLayout'", TextInputLayout.class);
    target.firstaddressEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_firstaddress_edit_text, "field 'firstaddressEditText'", TextInputEditText.class);
    target.secondaddressInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_secondaddress_input_layout, "field 'secondaddressInputLayout'", TextInputLayout.class);
    target.secondaddressEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_secondaddress_edit_text, "field 'secondaddressEditText'", TextInputEditText.class);
    target.zipcodeInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_zipcode_input_layout, "field 'zipcodeInputLayout'", TextInputLayout.class);
    target.zipcodeEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_zipcode_edit_text, "field 'zipcodeEditText'", TextInputEditText.class);
    target.cityInputLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_city_edit_text, "field 'cityEditText'", TextInputEditText.class);
    // This id must exist because the view carries the onTitlePressed handler. The quoted string
    // only names the method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.add_identity_title_picker_layout, "method 'onTitlePressed'");
    // Throws if the required view is not a LinearLayout, so the layout's element type must match
    // this field.
    target.typePickerLayout = Utils.castView(view, R.id.add_identity_title_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    view2131230946 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onTitlePressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitlePressed();
      }
    });
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.add_identity_title_picker_label, "field 'titleTextView'", TextView.class);
    // Gender follows the same pattern as the title picker: a required layout stored in a field, a
    // click handler, and an optional label looked up after it.
    view = Utils.findRequiredView(source, R.id.add_identity_gender_picker_layout, "method 'onGenderPressed'");
    target.genderPickerLayout = Utils.castView(view, R.id.add_identity_gender_picker_layout, "field 'genderPickerLayout'", LinearLayout.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderPressed();
      }
    });
    target.genderTextView = Utils.findOptionalViewAsType(source, R.id.add_identity_gender_picker_label, "field 'genderTextView'", TextView.class);
    // The country picker's field is countryPickerLayout, but its click handler is
    // addCountryPressed.
    view = Utils.findRequiredView(source, R.id.add_identity_country_picker_layout, "method 'addCountryPressed'");
    target.countryPickerLayout = Utils.castView(view, R.id.add_identity_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCountryPressed();
      }
    });
    target.countryTextView = Utils.findOptionalViewAsType(source, R.id.add_identity_country_picker_label, "field 'countryTextView'", TextView.class);
    // The profile label is looked up before its picker layout; the order does not matter because
    // each lookup is independent.
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_identity_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    // Required because it carries onProfilePressed; it is also stored in profileLayout.
    view = Utils.findRequiredView(source, R.id.add_identity_profile_picker_layout, "method 'onProfilePressed'");
    target.profileLayout = Utils.castView(view, R.id.add_identity_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePressed();
      }
    });
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_identity_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_identity_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_identity_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    // The custom-field add button has no fragment field, so the view field set below is the only
    // reference that lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.add_identity_detail_custom_fields_add_button, "method 'onAddCustomFieldsPressed'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    // The add button is required and triggers onAddPressed. Like the custom-field button, it is
    // not exposed as a fragment field.
    view = Utils.findRequiredView(source, R.id.add_identity_add_button, "method 'onAddPressed'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    // Two separate views route to two separate methods: this button to onAddTags, and the tags
    // layout below to onAddTags2.
    view = Utils.findRequiredView(source, R.id.add_identity_detail_tags_add_button, "method 'onAddTags'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // The tags layout is clickable as a whole and calls onAddTags2. It is distinct from
    // tagsLayout, which is the optional chips layout bound earlier.
    view = Utils.findRequiredView(source, R.id.add_identity_detail_tags_layout, "method 'onAddTags2'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before teardown, so a second unbind
    // finds null and throws IllegalStateException instead of clearing fields again.
    AddIdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view hierarchy, so the
    // views can be collected while the fragment instance lives on.
    target.toolbar = null;
    target.scrollView = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.firstnameInputLayout = null;
    target.firstnameEditText = null;
    target.middlenameInputLayout = null;
    target.middlenameEditText = null;
    target.lastnameInputLayout = null;
    target.lastnameEditText = null;
    target.emailInputLayout = null;
    target.emailEditText = null;
    target.numberInputLayout = null;
    target.numberEditText = null;
    target.firstaddressInputLayout = null;
    target.firstaddressEditText = null;
    target.secondaddressInputLayout = null;
    target.secondaddressEditText = null;
    target.zipcodeInputLayout = null;
    target.zipcodeEditText = null;
    target.cityInputLayout = null;
    target.cityEditText = null;
    target.typePickerLayout = null;
    target.titleTextView = null;
    target.genderPickerLayout = null;
    target.genderTextView = null;
    target.countryPickerLayout = null;
    target.countryTextView = null;
    target.profileLabel = null;
    target.profileLayout = null;
    target.additionalInfoEditText = null;
    target.tagsLayout = null;
    target.customFieldRV = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a listener left on a view would keep the fragment reachable from it.
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
