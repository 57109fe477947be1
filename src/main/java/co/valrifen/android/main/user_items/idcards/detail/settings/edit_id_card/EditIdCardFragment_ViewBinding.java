/*
 * Looks up the edit form's views in the inflated layout, stores them in the fragment's fields, and
 * attaches click listeners to seven controls that call the fragment's handlers. Optional lookups
 * leave a field null when the id is missing, while required ones throw. A layout used here must
 * therefore contain the issue and expiry rows and labels and every clickable control. The listener
 * views are kept so unbind can detach them; unbind then nulls everything and works only once per
 * binding.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings.edit_id_card;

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

/**
 * ButterKnife binding for {@code EditIdCardFragment}: its form views and the click handlers of its
 * buttons.
 */
public class EditIdCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard there uses this to reject a second call.
   */
  private EditIdCardFragment target;

  /**
   * Holds each view that got a listener, because several click targets have no fragment field and
   * unbind must still reach them.
   */
  private View viewIdCardDetailAddCustomField;
  private View viewUploadbutton;
  private View viewEditIdCardTypePickerLayout;
  private View viewEditIdCardCountryPickerLayout;
  private View viewSaveIdCardBtn;
  private View viewEditIdCardDetailAddTagButton;
  private View viewEditIdCardDetailAddTagLayout;

  @UiThread
  public EditIdCardFragment_ViewBinding(final EditIdCardFragment target, View source) {
    this.target = target;

    // Reused for each click target: it holds the view between lookup, cast and listener setup.
    View view;
    // Optional lookup: a missing id leaves the field null, so fragment code has to handle a null
    // here.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.edit_id_card_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.idNumberEditText = Utils.findOptionalViewAsType(source, R.id.edit_id_card_id_number_edit_text, "field 'idNumberEditText'", TextInputEditText.class);
    target.nameOnIDNameEditText = Utils.findOptionalViewAsType(source, R.id.edit_id_card_name_on_id_edit_text, "field 'nameOnIDNameEditText'", TextInputEditText.class);
    // Required lookup: binding throws IllegalStateException when the layout has no view with this
    // id, or when the view found is of another type.
    target.issTextView = Utils.findRequiredViewAsType(source, R.id.edit_id_card_iss_text, "field 'issTextView'", TextView.class);
    target.expTextView = Utils.findRequiredViewAsType(source, R.id.edit_id_card_exp_text, "field 'expTextView'", TextView.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.edit_id_card_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.edit_id_card_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.imagesRV = Utils.findOptionalViewAsType(source, R.id.id_card_image_pager, "field 'imagesRV'", RecyclerView.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.edit_id_card_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.emptyTxt = Utils.findOptionalViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.edit_id_card_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.issLinearLayout = Utils.findRequiredViewAsType(source, R.id.edit_id_card_iss_spinners, "field 'issLinearLayout'", LinearLayout.class);
    target.expLinearLayout = Utils.findRequiredViewAsType(source, R.id.edit_id_card_exp_spinners, "field 'expLinearLayout'", LinearLayout.class);
    // This view is both a field and a click target. It is found once as a plain View, then cast
    // for the field and given the listener. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.edit_id_card_country_picker_layout, "field 'countryPickerLayout' and method 'addCountryPressed'");
    target.countryPickerLayout = Utils.castView(view, R.id.edit_id_card_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    viewEditIdCardCountryPickerLayout = view;
    // The debouncing listener drops a tap that arrives before its reset is posted back to the main
    // thread, so a fast double tap calls addCountryPressed once. The guard is shared by all such
    // listeners, so a near-simultaneous tap on another bound control is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCountryPressed();
      }
    });
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_id_card_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.idNumberInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_id_card_id_number_input_layout, "field 'idNumberInputLayout'", TextInputLayout.class);
    target.nameOnIDInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_id_card_name_on_id_input_layout, "field 'nameOnIDInputLayout'", TextInputLayout.class);
    target.countryTextView = Utils.findOptionalViewAsType(source, R.id.edit_id_card_country_picker_label, "field 'countryTextView'", TextView.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.edit_id_card_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    // Same pattern as the country picker: field plus click handler, with the view also saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.edit_id_card_type_picker_layout, "field 'typePickerLayout' and method 'addTypePressed'");
    target.typePickerLayout = Utils.castView(view, R.id.edit_id_card_type_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    viewEditIdCardTypePickerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTypePressed();
      }
    });
    target.typeTextView = Utils.findOptionalViewAsType(source, R.id.edit_id_card_type_picker_label, "field 'typeTextView'", TextView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.id_card_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    // Click-only target: the fragment has no field for it, so this saved reference is the only one
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.id_card_detail_add_custom_field, "method 'onAddCustomFieldsPressed'");
    viewIdCardDetailAddCustomField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadButton, "method 'onCaptureClicked'");
    viewUploadbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCaptureClicked();
      }
    });
    // Saving the edited card runs through the fragment's onAddPressed.
    view = Utils.findRequiredView(source, R.id.save_id_card_btn, "method 'onAddPressed'");
    viewSaveIdCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_id_card_detail_add_tag_button, "method 'onAddTags'");
    viewEditIdCardDetailAddTagButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // The add-tag layout has its own handler, separate from the one the add-tag button calls.
    view = Utils.findRequiredView(source, R.id.edit_id_card_detail_add_tag_layout, "method 'onAddTags2'");
    viewEditIdCardDetailAddTagLayout = view;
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
    EditIdCardFragment target = this.target;
    // The first unbind nulls target, so any later call fails here before touching the already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so even if a later step throws, a retry is rejected by the guard
    // rather than half-repeating the work.
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is destroyed;
    // fragment code that reads them after unbind gets null.
    target.toolbar = null;
    target.nicknameEditText = null;
    target.idNumberEditText = null;
    target.nameOnIDNameEditText = null;
    target.issTextView = null;
    target.expTextView = null;
    target.customFieldRV = null;
    target.additionalInfoEditText = null;
    target.imagesRV = null;
    target.tagsLayout = null;
    target.emptyTxt = null;
    target.profileLayout = null;
    target.issLinearLayout = null;
    target.expLinearLayout = null;
    target.countryPickerLayout = null;
    target.nicknameInputLayout = null;
    target.idNumberInputLayout = null;
    target.nameOnIDInputLayout = null;
    target.countryTextView = null;
    target.profileLabel = null;
    target.typePickerLayout = null;
    target.typeTextView = null;
    target.scrollView = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable through the view tree.
    viewIdCardDetailAddCustomField.setOnClickListener(null);
    viewIdCardDetailAddCustomField = null;
    viewUploadbutton.setOnClickListener(null);
    viewUploadbutton = null;
    viewEditIdCardTypePickerLayout.setOnClickListener(null);
    viewEditIdCardTypePickerLayout = null;
    viewEditIdCardCountryPickerLayout.setOnClickListener(null);
    viewEditIdCardCountryPickerLayout = null;
    viewSaveIdCardBtn.setOnClickListener(null);
    viewSaveIdCardBtn = null;
    viewEditIdCardDetailAddTagButton.setOnClickListener(null);
    viewEditIdCardDetailAddTagButton = null;
    viewEditIdCardDetailAddTagLayout.setOnClickListener(null);
    viewEditIdCardDetailAddTagLayout = null;
  }
}
