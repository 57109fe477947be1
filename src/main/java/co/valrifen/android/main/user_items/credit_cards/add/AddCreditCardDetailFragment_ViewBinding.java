/*
 * ButterKnife binding for the card form. The constructor looks up 22 optional views into the
 * fragment's fields, including the card preview, then finds five required views and gives each a
 * debouncing click listener that calls a fragment method. The clickable views are also kept here,
 * because unbind has to remove their listeners after it has nulled the fragment's fields. unbind
 * works only once; a second call throws IllegalStateException.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import com.google.android.flexbox.FlexboxLayout;
import me.grantland.widget.AutofitTextView;

/**
 * ButterKnife binding for AddCreditCardDetailFragment: looks up the views its @BindView fields name and
 * wires its @OnClick methods; unbind drops both again.
 */
public class AddCreditCardDetailFragment_ViewBinding implements Unbinder {
  private AddCreditCardDetailFragment target;

  /**
   * Kept only so unbind can detach each listener; the fragment holds no reference to these views.
   */
  private View viewAddNewCreditCard;
  private View viewAddTags;
  private View viewAddTags2;
  private View viewAddcustomfields;
  private View viewAddCreditCardDetailBackButton;

  @UiThread
  public AddCreditCardDetailFragment_ViewBinding(final AddCreditCardDetailFragment target, View source) {
    this.target = target;

    // One local reused for each of the five clickable views before it is stored in its own field.
    View view;
    // An optional lookup leaves the field null when the layout lacks the id, so a fragment using
    // these fields must allow for null.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.cardNameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_card_name_input_layout, "field 'cardNameInputLayout'", TextInputLayout.class);
    target.cardNameEditText = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_card_name_edit_text, "field 'cardNameEditText'", TextInputEditText.class);
    target.cardholderNameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_cardholder_name_input_layout, "field 'cardholderNameInputLayout'", TextInputLayout.class);
    target.cardholderNameEditText = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_cardholder_name_edit_text, "field 'cardholderNameEditText'", TextInputEditText.class);
    target.cardNumberInputLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_card_number_input_layout, "field 'cardNumberInputLayout'", TextInputLayout.class);
    target.cardNumberEditText = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_card_number_edit_text, "field 'cardNumberEditText'", TextInputEditText.class);
    target.cvvInputLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_cvv_input_layout, "field 'cvvInputLayout'", TextInputLayout.class);
    target.cvvEditText = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_cvv_edit_text, "field 'cvvEditText'", TextInputEditText.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.yearMonthLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_exp_spinners, "field 'yearMonthLayout'", LinearLayout.class);
    target.selectExpTextView = Utils.findOptionalViewAsType(source, R.id.add_credit_card_select_exp_textview, "field 'selectExpTextView'", TextView.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    // The credit_card_item ids are searched under the same root view as the form fields.
    target.cardView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_view, "field 'cardView'", CardView.class);
    target.cardNumberTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_number, "field 'cardNumberTextView'", AutofitTextView.class);
    target.expView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_exp, "field 'expView'", TextView.class);
    target.cardNameTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_name, "field 'cardNameTextView'", TextView.class);
    target.cardholderNameTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_cardholder_name, "field 'cardholderNameTextView'", TextView.class);
    target.cardTypeImageView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_image_view, "field 'cardTypeImageView'", ImageView.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_credit_card_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    // findRequiredView throws when the id is missing, unlike the optional lookups above, so the
    // layout must contain all five clickable ids.
    view = Utils.findRequiredView(source, R.id.add_new_credit_card, "method 'onAddPressed'");
    viewAddNewCreditCard = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has run
    // the reset queued by the previous one, so a quick double tap calls onAddPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tags, "method 'onAddTags'");
    viewAddTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // A second view wired to the same method; tapping either add_tags or add_tags_2 calls
    // onAddTags.
    view = Utils.findRequiredView(source, R.id.add_tags_2, "method 'onAddTags'");
    viewAddTags2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.addCustomFields, "method 'onAddCustomFieldsPressed'");
    viewAddcustomfields = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    // The back button calls the fragment's own onBackPressed method, not the activity's.
    view = Utils.findRequiredView(source, R.id.add_credit_card_detail_back_button, "method 'onBackPressed'");
    viewAddCreditCardDetailBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditCardDetailFragment target = this.target;
    // The target is copied and cleared first, so a repeated unbind fails here instead of touching
    // already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.cardNameInputLayout = null;
    target.cardNameEditText = null;
    target.cardholderNameInputLayout = null;
    target.cardholderNameEditText = null;
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.additionalInfoEditText = null;
    target.profileLayout = null;
    target.yearMonthLayout = null;
    target.selectExpTextView = null;
    target.tagsLayout = null;
    target.profileLabel = null;
    target.cardView = null;
    target.cardNumberTextView = null;
    target.expView = null;
    target.cardNameTextView = null;
    target.cardholderNameTextView = null;
    target.cardTypeImageView = null;
    target.customFieldRV = null;

    // Each click view is non-null here because its required lookup succeeded. Its listener is
    // removed before the reference is dropped, so the view no longer calls the fragment.
    viewAddNewCreditCard.setOnClickListener(null);
    viewAddNewCreditCard = null;
    viewAddTags.setOnClickListener(null);
    viewAddTags = null;
    viewAddTags2.setOnClickListener(null);
    viewAddTags2 = null;
    viewAddcustomfields.setOnClickListener(null);
    viewAddcustomfields = null;
    viewAddCreditCardDetailBackButton.setOnClickListener(null);
    viewAddCreditCardDetailBackButton = null;
  }
}
