/*
 * Binds the edit-card fragment's views. The constructor fills twenty view fields of the target by
 * id. It then finds five clickable views and gives each a listener that forwards to one of the
 * fragment's handler methods. The target and those five views are kept so that unbind can null the
 * fields and detach the listeners. unbind may run only once; a second call throws.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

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
 * ButterKnife binding for EditCardFragment: looks up the views its @BindView fields name and
 * wires its @OnClick methods; unbind drops both again.
 */
public class EditCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EditCardFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove the listener it was given.
   */
  private View viewEditCreditCardAddCustomFields;
  private View viewEditCardViewBackButton;
  private View viewEditCardViewDoneButton;
  private View viewEditCreditCardAddTags;
  private View viewEditCreditCardAddTags2;

  /**
   * Must run on the UI thread; source is the root view that every id is looked up under.
   */
  @UiThread
  public EditCardFragment_ViewBinding(final EditCardFragment target, View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the layout has no such id, so fragment code
    // must null-check these twenty fields.
    target.cardNameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_name_input_layout, "field 'cardNameInputLayout'", TextInputLayout.class);
    target.cardNameEditText = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_name_edit_text, "field 'cardNameEditText'", TextInputEditText.class);
    target.cardholderNameInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_cardholder_name_input_layout, "field 'cardholderNameInputLayout'", TextInputLayout.class);
    target.cardholderNameEditText = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_cardholder_name_edit_text, "field 'cardholderNameEditText'", TextInputEditText.class);
    target.cardNumberInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_number_input_layout, "field 'cardNumberInputLayout'", TextInputLayout.class);
    target.cardNumberEditText = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_number_edit_text, "field 'cardNumberEditText'", TextInputEditText.class);
    target.cvvInputLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_cvv_input_layout, "field 'cvvInputLayout'", TextInputLayout.class);
    target.cvvEditText = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_cvv_edit_text, "field 'cvvEditText'", TextInputEditText.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.monthYearLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_exp_spinners, "field 'monthYearLayout'", LinearLayout.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.cardNumberTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_number, "field 'cardNumberTextView'", AutofitTextView.class);
    target.cardNameTextView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_name, "field 'cardNameTextView'", TextView.class);
    target.cardholderNameView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_cardholder_name, "field 'cardholderNameView'", TextView.class);
    target.expView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_exp, "field 'expView'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_view, "field 'cardView'", CardView.class);
    target.cardTypeImageView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_image_view, "field 'cardTypeImageView'", ImageView.class);
    target.selectExpTextView = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_select_exp_textview, "field 'selectExpTextView'", TextView.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.edit_credit_card_scroll_view, "field 'scrollView'", ScrollView.class);
    // A required lookup throws when the id is absent, with the handler name from the message
    // string in the error, so every layout used with this fragment must contain all five clickable
    // ids.
    view = Utils.findRequiredView(source, R.id.edit_credit_card_add_custom_fields, "method 'onAddCustomFieldsPressed'");
    viewEditCreditCardAddCustomFields = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // re-enabled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target captured by the constructor parameter, not this.target; unbind removes
        // the listener, so it is not called after that.
        target.onAddCustomFieldsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_card_view_back_button, "method 'onBackPressed'");
    viewEditCardViewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_card_view_done_button, "method 'onDonePressed'");
    viewEditCardViewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_credit_card_add_tags, "method 'onAddTags'");
    viewEditCreditCardAddTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // A second add-tags control with a handler of its own, onAddTags2, distinct from onAddTags
    // above.
    view = Utils.findRequiredView(source, R.id.edit_credit_card_add_tags_2, "method 'onAddTags2'");
    viewEditCreditCardAddTags2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags2();
      }
    });
  }

  /**
   * Subclasses that override this must call it (CallSuper), or the fields and listeners stay
   * bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCardFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding a destroyed view hierarchy.
    target.cardNameInputLayout = null;
    target.cardNameEditText = null;
    target.cardholderNameInputLayout = null;
    target.cardholderNameEditText = null;
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.additionalInfoEditText = null;
    target.monthYearLayout = null;
    target.tagsLayout = null;
    target.cardNumberTextView = null;
    target.cardNameTextView = null;
    target.cardholderNameView = null;
    target.expView = null;
    target.cardView = null;
    target.cardTypeImageView = null;
    target.selectExpTextView = null;
    target.customFieldRV = null;
    target.scrollView = null;

    // The listener is detached before the reference is dropped; otherwise the view's listener
    // would still reach the fragment through the captured target.
    viewEditCreditCardAddCustomFields.setOnClickListener(null);
    viewEditCreditCardAddCustomFields = null;
    viewEditCardViewBackButton.setOnClickListener(null);
    viewEditCardViewBackButton = null;
    viewEditCardViewDoneButton.setOnClickListener(null);
    viewEditCardViewDoneButton = null;
    viewEditCreditCardAddTags.setOnClickListener(null);
    viewEditCreditCardAddTags = null;
    viewEditCreditCardAddTags2.setOnClickListener(null);
    viewEditCreditCardAddTags2 = null;
  }
}
