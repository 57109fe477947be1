/*
 * Connects EditTwofaFragment to its inflated layout. The constructor finds each view under the
 * given root, stores it in the matching fragment field and attaches click listeners that forward
 * to onDonePressed, onLinkToAccountClicked, onAddCustomFieldsPressed and onAddTags. Views found as
 * optional may be left null when the layout lacks them, while the five clickable views are
 * required and binding fails if any is missing. Each clickable view is also kept here so unbind
 * can detach its listener, after which this binding cannot be used again.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditTwofaFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private EditTwofaFragment target;

  /**
   * Holds the done button; this and the next four fields keep each clickable view only so that
   * unbind can remove its listener.
   */
  private View view2131231426;

  private View view2131230956;

  private View view2131230958;

  private View view2131230960;

  private View view2131230976;

  @UiThread
  public EditTwofaFragment_ViewBinding(final EditTwofaFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null when the id is absent and throws if the view found has a
    // different class, so the fragment must null-check these fields.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.edit_twofa_toolbar, "field 'toolbar'", Toolbar.class);
    target.secretLayout = Utils.findOptionalViewAsType(source, R.id.twofa_edit_secret_layout, "field 'secretLayout'", LinearLayout.class);
    target.secretTextView = Utils.findOptionalViewAsType(source, R.id.twofa_detail_name_text_view, "field 'secretTextView'", TextView.class);
    // findRequiredView throws when the id is missing. The same view is then cast to Button for the
    // doneButton field, so it serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.edit_twofa_done_btn, "method 'onDonePressed'");
    target.doneButton = Utils.castView(view, R.id.edit_twofa_done_btn, "field 'doneButton'", Button.class);
    view2131231426 = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a fast
    // double tap on Done calls onDonePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonePressed();
      }
    });
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.secretInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_input_layout, "field 'secretInputLayout'", TextInputLayout.class);
    target.secretEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_edit_text, "field 'secretEditText'", TextInputEditText.class);
    target.scanQrButton = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_generate_password, "field 'scanQrButton'", ImageButton.class);
    // The linked-account row is both stored in linkedAccountLayout and made clickable, so it must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_account_picker_layout, "method 'onLinkToAccountClicked'");
    target.linkedAccountLayout = Utils.castView(view, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkToAccountClicked();
      }
    });
    target.noLinkedAccountTV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_account_picker_label, "field 'noLinkedAccountTV'", TextView.class);
    target.linkedAccountLabel = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_name_text_view, "field 'linkedAccountLabel'", TextView.class);
    target.linkedAccountIV = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    // Only a listener is attached here; the add button is kept in no fragment field.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_custom_fields_add_btn, "method 'onAddCustomFieldsPressed'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_tag_picker_layout, "method 'onAddTags'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // Tapping the chips area opens the tag picker too.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_tags_chips_layout, "method 'onAddTags'");
    // The chips layout was already found as optional for tagsLayout above, but this required
    // lookup means binding fails if it is absent.
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets the field be cleared before the views are released; a
    // second unbind finds null and throws.
    EditTwofaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment view field drops the references to the detached views, so later
    // access from the fragment sees null instead of stale views.
    target.toolbar = null;
    target.secretLayout = null;
    target.secretTextView = null;
    target.doneButton = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.secretInputLayout = null;
    target.secretEditText = null;
    target.scanQrButton = null;
    target.linkedAccountLayout = null;
    target.noLinkedAccountTV = null;
    target.linkedAccountLabel = null;
    target.linkedAccountIV = null;
    target.profileLayout = null;
    target.profileLabel = null;
    target.additionalInfoEditText = null;
    target.tagsLayout = null;
    target.customFieldRV = null;

    // Each stored clickable view loses its listener, which refers to the fragment, before the
    // reference here is dropped.
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
