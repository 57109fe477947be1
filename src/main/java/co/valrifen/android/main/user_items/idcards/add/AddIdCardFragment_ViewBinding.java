/*
 * Connects AddIdCardFragment to its inflated layout. The constructor looks up eighteen form views
 * by resource id and assigns them to the fragment's fields. It then finds nine clickable views and
 * attaches listeners that call the fragment's handler methods. Those nine views are also kept here
 * so that unbind() can later detach the listeners, drop every reference and null the fragment's
 * view fields. Construct this after the layout exists and call unbind() once when the view is torn
 * down; a second call throws.
 */
package co.valrifen.android.main.user_items.idcards.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * ButterKnife binding for {@code AddIdCardFragment}: its form views and the click handlers of its
 * pickers and buttons.
 */
public class AddIdCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null here is how unbind detects that it
   * already ran.
   */
  private AddIdCardFragment target;

  /**
   * The clickable views are stored only so that unbind() can remove their listeners; the fragment
   * has no field for them.
   */
  private View viewAddIdCardTypePickerLayout;
  private View viewAddIdCardCountryPickerLayout;
  private View viewAddIdCardIssSpinners;
  private View viewAddIdCardExpSpinners;
  private View viewAddIdCardProfilePickerLayout;
  private View viewAddIdCardAddImageBtn;
  private View viewAddIdCardAddTagLayout;
  private View viewAddIdCardAddCustomField;
  private View viewAddIdCardAddButton;

  @UiThread
  public AddIdCardFragment_ViewBinding(final AddIdCardFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null when the id is absent from the layout, so each of these
    // eighteen fragment fields may be null and the fragment must check before use. A view of the
    // wrong type still fails, with an exception naming the field.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.add_id_card_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.typeTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_type_picker_label, "field 'typeTextView'", TextView.class);
    target.idNumberInputLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_id_number_input_layout, "field 'idNumberInputLayout'", TextInputLayout.class);
    target.idNumberEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_id_number_edit_text, "field 'idNumberEditText'", TextInputEditText.class);
    target.nameOnIDInputLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_name_on_id_input_layout, "field 'nameOnIDInputLayout'", TextInputLayout.class);
    target.nameOnIDEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_name_on_id_edit_text, "field 'nameOnIDEditText'", TextInputEditText.class);
    target.countryTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_country_picker_label, "field 'countryTextView'", TextView.class);
    target.issTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_iss_text, "field 'issTextView'", TextView.class);
    target.expTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_exp_text, "field 'expTextView'", TextView.class);
    target.imagesRV = Utils.findOptionalViewAsType(source, R.id.id_card_image_pager, "field 'imagesRV'", RecyclerView.class);
    target.emptyTxt = Utils.findOptionalViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_id_card_profile_picker_label, "field 'profileLabel'", TextView.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_id_card_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    // findRequiredView throws an IllegalStateException naming the handler method if this id is
    // missing. Every layout used with this fragment must therefore contain all nine clickable
    // views.
    view = Utils.findRequiredView(source, R.id.add_id_card_type_picker_layout, "method 'addTypePressed'");
    viewAddIdCardTypePickerLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run on the
    // main thread. Its enabled flag is shared by all such listeners, so a quick second tap on this
    // view or any other bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which keeps the fragment reachable from this
        // view until unbind() clears the listener.
        target.addTypePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_country_picker_layout, "method 'addCountryPressed'");
    viewAddIdCardCountryPickerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCountryPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_iss_spinners, "method 'onIssuanceDatePressed'");
    viewAddIdCardIssSpinners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIssuanceDatePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_exp_spinners, "method 'onExpirationDatePressed'");
    viewAddIdCardExpSpinners = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpirationDatePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_profile_picker_layout, "method 'onProfilePressed'");
    viewAddIdCardProfilePickerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_add_image_btn, "method 'onAddImagePressed'");
    viewAddIdCardAddImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_add_tag_layout, "method 'onAddTags'");
    viewAddIdCardAddTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_add_custom_field, "method 'onAddCustomFieldsPressed'");
    viewAddIdCardAddCustomField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    // Last of the nine click bindings; unbind() clears them in this same order.
    view = Utils.findRequiredView(source, R.id.add_id_card_add_button, "method 'onAddPressed'");
    viewAddIdCardAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPressed();
      }
    });
  }

  /**
   * Copying target to a local and nulling the field before any clearing makes a repeated unbind
   * fail fast with the exception rather than clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddIdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view fields lets the fragment outlive its view without holding the old
    // hierarchy. Any code that reads these fields after unbind sees null.
    target.toolbar = null;
    target.scrollView = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.typeTextView = null;
    target.idNumberInputLayout = null;
    target.idNumberEditText = null;
    target.nameOnIDInputLayout = null;
    target.nameOnIDEditText = null;
    target.countryTextView = null;
    target.issTextView = null;
    target.expTextView = null;
    target.imagesRV = null;
    target.emptyTxt = null;
    target.profileLabel = null;
    target.tagsLayout = null;
    target.customFieldRV = null;
    target.additionalInfoEditText = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // fragment; a view kept alive elsewhere would otherwise still call into it.
    viewAddIdCardTypePickerLayout.setOnClickListener(null);
    viewAddIdCardTypePickerLayout = null;
    viewAddIdCardCountryPickerLayout.setOnClickListener(null);
    viewAddIdCardCountryPickerLayout = null;
    viewAddIdCardIssSpinners.setOnClickListener(null);
    viewAddIdCardIssSpinners = null;
    viewAddIdCardExpSpinners.setOnClickListener(null);
    viewAddIdCardExpSpinners = null;
    viewAddIdCardProfilePickerLayout.setOnClickListener(null);
    viewAddIdCardProfilePickerLayout = null;
    viewAddIdCardAddImageBtn.setOnClickListener(null);
    viewAddIdCardAddImageBtn = null;
    viewAddIdCardAddTagLayout.setOnClickListener(null);
    viewAddIdCardAddTagLayout = null;
    viewAddIdCardAddCustomField.setOnClickListener(null);
    viewAddIdCardAddCustomField = null;
    viewAddIdCardAddButton.setOnClickListener(null);
    viewAddIdCardAddButton = null;
  }
}
