/*
 * Connects a TwofaInfoFragment to its inflated layout. The constructor finds each view by id,
 * fills the fragment's fields and attaches two tap listeners and two long-press listeners that
 * call back into the fragment, and unbind reverses this once. Only the four views that carry
 * listeners are required; a layout missing any of them makes construction throw. The other lookups
 * leave their field null when the id is absent, so fragment code must allow for that. The listener
 * views are kept in fields here so that unbind can detach them.
 */
package co.valrifen.android.main.user_items.twofa.detail.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import com.google.android.flexbox.FlexboxLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for TwofaInfoFragment: its views, the restore and linked-account taps and the long presses that copy fields.
 */
public class TwofaInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private TwofaInfoFragment target;

  private View view_twofa_detail_info_restore_btn;

  private View view_add_twofa_detail_additional_info_edit_text;

  private View view_add_twofa_detail_account_picker_layout;

  /**
   * Kept even though the fragment has no field for this view, because unbind still has to remove
   * its listener.
   */
  private View view_twofa_detail_account_nickname_edit_text;

  @UiThread
  public TwofaInfoFragment_ViewBinding(final TwofaInfoFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method. It appears in the IllegalStateException
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.twofa_detail_info_restore_btn, "field 'restoreBtn' and method 'onRestoreClicked'");
    target.restoreBtn = Utils.castView(view, R.id.twofa_detail_info_restore_btn, "field 'restoreBtn'", Button.class);
    view_twofa_detail_info_restore_btn = view;
    // Debounced, so a quick double tap calls onRestoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClicked();
      }
    });
    // Optional lookup: an absent id leaves the field null instead of throwing.
    target.twofaSecretLayout = Utils.findOptionalViewAsType(source, R.id.twofa_secret_password, "field 'twofaSecretLayout'", RelativeLayout.class);
    target.additionalInfoInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_additional_info_layout, "field 'additionalInfoInputLayout'", TextInputLayout.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.secretInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_input_layout, "field 'secretInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText' and method 'onAdditionalInfoLongClick'");
    target.additionalInfoEditText = Utils.castView(view, R.id.add_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    view_add_twofa_detail_additional_info_edit_text = view;
    // The fragment's return value decides whether the press is consumed. Returning true keeps the
    // edit text from handling the long press itself.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onAdditionalInfoLongClick();
      }
    });
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.secretEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_edit_text, "field 'secretEditText'", TextInputEditText.class);
    target.linkedAccountIV = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
    target.linkedAccountLabel = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_name_text_view, "field 'linkedAccountLabel'", TextView.class);
    // Required because linkedAccountClicked is bound to it.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout' and method 'linkedAccountClicked'");
    target.linkedAccountLayout = Utils.castView(view, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
    view_add_twofa_detail_account_picker_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkedAccountClicked();
      }
    });
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.noLinkedAccountTV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_account_picker_label, "field 'noLinkedAccountTV'", TextView.class);
    target.tagsLinearLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_tags_chips, "field 'tagsLinearLayout'", LinearLayout.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    target.passwordLinearLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_container, "field 'passwordLinearLayout'", RelativeLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    // Only a method is bound here: the view is looked up for its listener and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.twofa_detail_account_nickname_edit_text, "method 'onNickNameLongClick'");
    view_twofa_detail_account_nickname_edit_text = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onNickNameLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaInfoFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared, including optional ones that were never
    // found.
    target.restoreBtn = null;
    target.twofaSecretLayout = null;
    target.additionalInfoInputLayout = null;
    target.nicknameInputLayout = null;
    target.secretInputLayout = null;
    target.additionalInfoEditText = null;
    target.nicknameEditText = null;
    target.secretEditText = null;
    target.linkedAccountIV = null;
    target.linkedAccountLabel = null;
    target.linkedAccountLayout = null;
    target.tagsLayout = null;
    target.noLinkedAccountTV = null;
    target.tagsLinearLayout = null;
    target.profileLayout = null;
    target.profileLabel = null;
    target.passwordLinearLayout = null;
    target.customFieldRV = null;
    // The listeners are anonymous classes holding the fragment. They are removed so the views
    // neither keep the fragment reachable nor call into it after unbind.
    view_twofa_detail_info_restore_btn.setOnClickListener(null);
    view_twofa_detail_info_restore_btn = null;
    view_add_twofa_detail_additional_info_edit_text.setOnLongClickListener(null);
    view_add_twofa_detail_additional_info_edit_text = null;
    view_add_twofa_detail_account_picker_layout.setOnClickListener(null);
    view_add_twofa_detail_account_picker_layout = null;
    view_twofa_detail_account_nickname_edit_text.setOnLongClickListener(null);
    view_twofa_detail_account_nickname_edit_text = null;
  }
}
