/*
 * Binds the views of the edit-identity layout to fields of an EditIdentityFragment and wires seven
 * clickable views to its handler methods. The constructor looks up most views as optional, so
 * those fields are null when the layout lacks the id. The seven click targets are required, and
 * their lookup throws if one is missing. Each click target is also kept in a field of this class
 * so unbind can detach its listener. unbind then nulls every bound fragment field and may run only
 * once per binding.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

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

public class EditIdentityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here is how a second unbind call is detected.
   */
  private EditIdentityFragment target;

  /**
   * These seven view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View titlePickerLayoutView;

  private View genderPickerLayoutView;

  private View countryPickerLayoutView;

  private View addCustomFieldsView;

  private View addPressedView;

  private View addTagsView;

  private View addTagsChipsView;

  @UiThread
  public EditIdentityFragment_ViewBinding(EditIdentityFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each required view in turn, before it is stored in its own
    // field.
    View view;
    // An optional lookup returns null when the id is absent from source. If a view exists but has
    // another type, the cast inside the lookup fails with an exception that quotes the field
    // description.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.identity_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.firstnameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_firstname_input_layout, "field 'firstnameInputLayout'", TextInputLayout.class);
    target.firstnameEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_firstname_edit_text, "field 'firstnameEditText'", TextInputEditText.class);
    target.middlenameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_middlename_input_layout, "field 'middlenameInputLayout'", TextInputLayout.class);
    target.middlenameEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_middlename_edit_text, "field 'middlenameEditText'", TextInputEditText.class);
    target.lastnameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_lastname_input_layout, "field 'lastnameInputLayout'", TextInputLayout.class);
    target.lastnameEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_lastname_edit_text, "field 'lastnameEditText'", TextInputEditText.class);
    target.emailInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    target.numberInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_number_input_layout, "field 'numberInputLayout'", TextInputLayout.class);
    target.numberEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_number_edit_text, "field 'numberEditText'", TextInputEditText.class);
    target.firstaddressInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_firstaddress_input_layout, "field 'firstaddressInputLayout'", TextInputLayout.class);
    target.firstaddressEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_firstaddress_edit_text, "field 'firstaddressEditText'", TextInputEditText.class);
    target.secondaddressInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_secondaddress_input_layout, "field 'secondaddressInputLayout'", TextInputLayout.class);
    target.secondaddressEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_secondaddress_edit_text, "field 'secondaddressEditText'", TextInputEditText.class);
    target.zipcodeInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_zipcode_input_layout, "field 'zipcodeInputLayout'", TextInputLayout.class);
    target.zipcodeEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_zipcode_edit_text, "field 'zipcodeEditText'", TextInputEditText.class);
    target.cityInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_city_edit_text, "field 'cityEditText'", TextInputEditText.class);
    // A required lookup throws when the id is missing, and the quoted method name appears in that
    // error. The same view is then cast to LinearLayout for the fragment field, so one view serves
    // as both field and click target.
    view = Utils.findRequiredView(source, R.id.edit_identity_title_picker_layout, "method 'onTitlePressed'");
    target.typePickerLayout = Utils.castView(view, R.id.edit_identity_title_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    titlePickerLayoutView = view;
    // The debouncing listener drops a second click that arrives before its reset runs, so a fast
    // double tap calls onTitlePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitlePressed();
      }
    });
    // The label is optional even though its picker layout is required, so code setting the title
    // text must allow for null.
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.edit_identity_title_picker_label, "field 'titleTextView'", TextView.class);
    // Same pattern as the title picker: a required lookup, then a cast into the genderPickerLayout
    // field, then a debounced click handler.
    view = Utils.findRequiredView(source, R.id.edit_identity_gender_picker_layout, "method 'onGenderPressed'");
    target.genderPickerLayout = Utils.castView(view, R.id.edit_identity_gender_picker_layout, "field 'genderPickerLayout'", LinearLayout.class);
    genderPickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderPressed();
      }
    });
    target.genderTextView = Utils.findOptionalViewAsType(source, R.id.edit_identity_gender_picker_label, "field 'genderTextView'", TextView.class);
    // The country picker's field is named countryPickerLayout, but its click handler is
    // addCountryPressed.
    view = Utils.findRequiredView(source, R.id.edit_identity_country_picker_layout, "method 'addCountryPressed'");
    target.countryPickerLayout = Utils.castView(view, R.id.edit_identity_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    countryPickerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCountryPressed();
      }
    });
    target.countryTextView = Utils.findOptionalViewAsType(source, R.id.edit_identity_country_picker_label, "field 'countryTextView'", TextView.class);
    // All five lookups from here to customFieldRV are optional and have no click handlers, so each
    // field may be null.
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.edit_identity_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.edit_identity_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.edit_identity_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.edit_identity_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    // This button is bound only for its click handler and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.add_custom_field_btn, "method 'onAddCustomFieldsPressed'");
    addCustomFieldsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCustomFieldsPressed();
      }
    });
    // The save button's click calls onAddPressed.
    view = Utils.findRequiredView(source, R.id.edit_identity_save_button, "method 'onAddPressed'");
    addPressedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPressed();
      }
    });
    // Two different views each open a tag flow: this one calls onAddTags, and the layout below
    // calls onAddTags2.
    view = Utils.findRequiredView(source, R.id.add_tags_view, "method 'onAddTags'");
    addTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_identity_add_tags_layout, "method 'onAddTags2'");
    addTagsChipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTags2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled through it.
    EditIdentityFragment target = this.target;
    // A second unbind call finds target null and throws, so a binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every fragment view field is null, so fragment code that runs later must not
    // use these fields without checking.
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

    // Each stored view gets its listener removed before the reference is dropped. The constructor
    // sets all seven, so none is null here on the first unbind.
    titlePickerLayoutView.setOnClickListener(null);
    titlePickerLayoutView = null;
    genderPickerLayoutView.setOnClickListener(null);
    genderPickerLayoutView = null;
    countryPickerLayoutView.setOnClickListener(null);
    countryPickerLayoutView = null;
    addCustomFieldsView.setOnClickListener(null);
    addCustomFieldsView = null;
    addPressedView.setOnClickListener(null);
    addPressedView = null;
    addTagsView.setOnClickListener(null);
    addTagsView = null;
    addTagsChipsView.setOnClickListener(null);
    addTagsChipsView = null;
  }
}
