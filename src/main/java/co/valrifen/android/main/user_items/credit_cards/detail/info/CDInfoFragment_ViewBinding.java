/*
 * Connects CDInfoFragment to its inflated layout. The constructor fills thirteen view fields by id
 * and attaches one debounced click listener and three long-click listeners, keeping each
 * listened-to view so its listener can be removed later. unbind reverses both steps and uses the
 * cleared target field to refuse a second call. The constructor is marked to run on the UI thread,
 * with the fragment's root view as source.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.info;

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

/**
 * ButterKnife binding for CDInfoFragment: looks up the views its @BindView fields name and
 * wires its click methods; unbind drops both again.
 */
public class CDInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind treats null here as a repeated
   * call.
   */
  private CDInfoFragment target;

  /**
   * Held only so unbind can detach the listeners set on these views.
   */
  private View viewCdInfoRestoreBtn;
  private View viewCdInfoNumberView;
  private View viewCdInfoCvvView;
  private View viewCdInfoAdditionalInfoView;

  @UiThread
  public CDInfoFragment_ViewBinding(final CDInfoFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout lacks the id, so the fragment must cope
    // with a missing view.
    target.nicknameTV = Utils.findOptionalViewAsType(source, R.id.cd_info_nickname_text_view, "field 'nicknameTV'", TextView.class);
    target.cardholderTV = Utils.findOptionalViewAsType(source, R.id.cd_info_cardholder_text_view, "field 'cardholderTV'", TextView.class);
    target.numberCV = Utils.findOptionalViewAsType(source, R.id.cd_info_number_view, "field 'numberCV'", CardView.class);
    target.numberTV = Utils.findOptionalViewAsType(source, R.id.cd_info_number_text_view, "field 'numberTV'", TextView.class);
    target.expTV = Utils.findOptionalViewAsType(source, R.id.cd_info_exp_text_view, "field 'expTV'", TextView.class);
    target.cvvCV = Utils.findOptionalViewAsType(source, R.id.cd_info_cvv_view, "field 'cvvCV'", CardView.class);
    target.cvvTV = Utils.findOptionalViewAsType(source, R.id.cd_info_cvv_text_view, "field 'cvvTV'", TextView.class);
    target.additionalInfoView = Utils.findOptionalViewAsType(source, R.id.cd_info_additional_info_view, "field 'additionalInfoView'", CardView.class);
    target.additionalInfoTextView = Utils.findOptionalViewAsType(source, R.id.cd_info_additional_info_text_view, "field 'additionalInfoTextView'", TextView.class);
    target.tagsView = Utils.findOptionalViewAsType(source, R.id.cd_info_tags_view, "field 'tagsView'", CardView.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source, R.id.cd_info_tags_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source, R.id.cd_info_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);
    target.restoreBtn = Utils.findOptionalViewAsType(source, R.id.cd_info_restore_btn, "field 'restoreBtn'", Button.class);
    // The restore button is looked up a second time as a required view, because a click method
    // needs it. A layout without this id fails here even though restoreBtn itself is optional. The
    // same holds for the number, CVV and additional-info views below.
    view = Utils.findRequiredView(source, R.id.cd_info_restore_btn, "method 'onRestoreClicked'");
    viewCdInfoRestoreBtn = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable post, so a fast double tap reaches onRestoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_info_number_view, "method 'onNumberLongClick'");
    viewCdInfoNumberView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's return value goes back to Android: true marks the long press as handled.
        return target.onNumberLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_info_cvv_view, "method 'onCvvLongClick'");
    viewCdInfoCvvView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onCvvLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_info_additional_info_view, "method 'onAdditionalInfoLongClick'");
    viewCdInfoAdditionalInfoView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onAdditionalInfoLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CDInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a step below fails, a later unbind reports the
    // bindings as already cleared.
    this.target = null;

    target.nicknameTV = null;
    target.cardholderTV = null;
    target.numberCV = null;
    target.numberTV = null;
    target.expTV = null;
    target.cvvCV = null;
    target.cvvTV = null;
    target.additionalInfoView = null;
    target.additionalInfoTextView = null;
    target.tagsView = null;
    target.tagsLayout = null;
    target.customFieldRV = null;
    target.restoreBtn = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // fragment.
    viewCdInfoRestoreBtn.setOnClickListener(null);
    viewCdInfoRestoreBtn = null;
    viewCdInfoNumberView.setOnLongClickListener(null);
    viewCdInfoNumberView = null;
    viewCdInfoCvvView.setOnLongClickListener(null);
    viewCdInfoCvvView = null;
    viewCdInfoAdditionalInfoView.setOnLongClickListener(null);
    viewCdInfoAdditionalInfoView = null;
  }
}
