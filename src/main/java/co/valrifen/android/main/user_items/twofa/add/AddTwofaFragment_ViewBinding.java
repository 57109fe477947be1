/*
 * Connects the add-2FA fragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's handlers. The clickable views are also kept in this object's own fields so unbind()
 * can later take their listeners off. unbind() clears every fragment field and listener and drops
 * the fragment reference, after which another call throws. The constructor needs the inflated
 * root, and unbind must come before a second binding of the same object would be needed.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import com.google.android.flexbox.FlexboxLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for AddTwofaFragment: looks up its views and wires its debounced click handlers.
 */
public class AddTwofaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind is detected.
   */
  private AddTwofaFragment target;

  /**
   * Each view_ field keeps a clickable view for unbind(), including those the fragment has no
   * field for, such as the custom-field and both tags buttons.
   */
  private View view_add_twofa_detail_back_btn;

  private View view_add_twofa_detail_add_btn;

  private View view_add_twofa_detail_generate_password;

  private View view_add_twofa_detail_account_picker_layout;

  private View view_add_twofa_detail_add_custom_fields_btn;

  private View view_add_twofa_detail_add_tags_btn;

  private View view_add_twofa_detail_add_tags_btn2;

  /**
   * Views and listeners are set here on the UI thread, so the layout must already be inflated into
   * source.
   */
  @UiThread
  public AddTwofaFragment_ViewBinding(final AddTwofaFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the fragment field null when the id is absent from the layout, so the
    // fragment must allow null for these views; the required lookups below throw instead, naming
    // the field and method in the message.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    // The back button is both a field and a click target, so it is found as required and then
    // cast; a view of another type with this id fails at castView.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_back_btn, "field 'backButton' and method 'onBackPressed'");
    target.backButton = Utils.castView(view, R.id.add_twofa_detail_back_btn, "field 'backButton'", ImageView.class);
    view_add_twofa_detail_back_btn = view;
    // The debouncing listener drops a second tap that arrives straight after the first, so a quick
    // double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_add_btn, "field 'addButton' and method 'onAddPressed'");
    target.addButton = Utils.castView(view, R.id.add_twofa_detail_add_btn, "field 'addButton'", Button.class);
    view_add_twofa_detail_add_btn = view;
    // Debounced like the other buttons, so a double tap on add calls onAddPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPressed();
      }
    });
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.secretInputLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_input_layout, "field 'secretInputLayout'", TextInputLayout.class);
    target.secretEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_secret_edit_text, "field 'secretEditText'", TextInputEditText.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_tags_chips_layout, "field 'tagsLayout'", FlexboxLayout.class);
    // The view with this id is bound to scanQrButton and its click goes to onScanQrPressed.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_generate_password, "field 'scanQrButton' and method 'onScanQrPressed'");
    target.scanQrButton = Utils.castView(view, R.id.add_twofa_detail_generate_password, "field 'scanQrButton'", ImageButton.class);
    view_add_twofa_detail_generate_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanQrPressed();
      }
    });
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    target.profileLayout = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_layout, "field 'profileLayout'", LinearLayout.class);
    target.profileLabel = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_profile_picker_label, "field 'profileLabel'", TextView.class);
    // The linked-account row is required because its click calls onLinkToAccountClicked; the name,
    // placeholder label and icon inside it are optional lookups.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout' and method 'onLinkToAccountClicked'");
    target.linkedAccountLayout = Utils.castView(view, R.id.add_twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
    view_add_twofa_detail_account_picker_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkToAccountClicked();
      }
    });
    target.linkedAccountLabel = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_name_text_view, "field 'linkedAccountLabel'", TextView.class);
    target.noLinkedAccountTV = Utils.findOptionalViewAsType(source, R.id.add_twofa_detail_account_picker_label, "field 'noLinkedAccountTV'", TextView.class);
    target.linkedAccountIV = Utils.findOptionalViewAsType(source, R.id.linked_account_detail_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
    // This button and both tags buttons have no fragment field; only the listener and the view_
    // field below hold them.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_add_custom_fields_btn, "method 'onAddCustomFieldsPressed'");
    view_add_twofa_detail_add_custom_fields_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCustomFieldsPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_add_tags_btn, "method 'onAddTags'");
    view_add_twofa_detail_add_tags_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTags();
      }
    });
    // The second tags button calls its own handler, onAddTags2, not onAddTags.
    view = Utils.findRequiredView(source, R.id.add_twofa_detail_add_tags_btn2, "method 'onAddTags2'");
    view_add_twofa_detail_add_tags_btn2 = view;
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
    AddTwofaFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment no longer holds views after its layout is torn
    // down.
    target.scrollView = null;
    target.backButton = null;
    target.toolbar = null;
    target.addButton = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.secretInputLayout = null;
    target.secretEditText = null;
    target.additionalInfoEditText = null;
    target.tagsLayout = null;
    target.scanQrButton = null;
    target.customFieldRV = null;
    target.profileLayout = null;
    target.profileLabel = null;
    target.linkedAccountLayout = null;
    target.linkedAccountLabel = null;
    target.noLinkedAccountTV = null;
    target.linkedAccountIV = null;
    // Each listener captures the fragment, so taking it off the view stops the view from holding
    // the fragment.
    view_add_twofa_detail_back_btn.setOnClickListener(null);
    view_add_twofa_detail_back_btn = null;
    view_add_twofa_detail_add_btn.setOnClickListener(null);
    view_add_twofa_detail_add_btn = null;
    view_add_twofa_detail_generate_password.setOnClickListener(null);
    view_add_twofa_detail_generate_password = null;
    view_add_twofa_detail_account_picker_layout.setOnClickListener(null);
    view_add_twofa_detail_account_picker_layout = null;
    view_add_twofa_detail_add_custom_fields_btn.setOnClickListener(null);
    view_add_twofa_detail_add_custom_fields_btn = null;
    view_add_twofa_detail_add_tags_btn.setOnClickListener(null);
    view_add_twofa_detail_add_tags_btn = null;
    view_add_twofa_detail_add_tags_btn2.setOnClickListener(null);
    view_add_twofa_detail_add_tags_btn2 = null;
  }
}
