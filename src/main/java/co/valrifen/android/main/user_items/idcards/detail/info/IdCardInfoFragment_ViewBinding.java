/*
 * Looks up the ID card info screen's views in the inflated layout and stores them in the
 * fragment's fields. It also wires a long click on the number row and a debounced click on the
 * restore button to fragment methods. Build it on the UI thread after the layout exists. The
 * twelve optional lookups may leave fields null, so the fragment must null-check them, while the
 * two listener views are required and throw when absent. A second unbind throws
 * IllegalStateException.
 */
package co.valrifen.android.main.user_items.idcards.detail.info;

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
 * Binds the views and click handlers of an IdCardInfoFragment to its fields; unbind reverses every
 * step so the fragment holds no views after its layout is gone.
 */
public class IdCardInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how unbind detects a
   * repeated call.
   */
  private IdCardInfoFragment target;

  /**
   * Held only so unbind can remove the long click listener, since the fragment has no field for
   * this view.
   */
  private View numberLongClickView;

  /**
   * Same view as target.restoreBtn, kept separately so its listener can still be removed after the
   * fragment's field is nulled.
   */
  private View restoreClickView;

  @UiThread
  public IdCardInfoFragment_ViewBinding(final IdCardInfoFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType yields null when the id is missing from the layout and throws only
    // when the view has another type; the quoted string names the field in that error.
    target.nicknameTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_nickname_text_view, "field 'nicknameTV'", TextView.class);
    target.typeTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_type_text_view, "field 'typeTV'", TextView.class);
    target.numberTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_number_text_view, "field 'numberTV'", TextView.class);
    target.nameOnIdTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_name_text_view, "field 'nameOnIdTV'", TextView.class);
    target.countryTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_country_text_view, "field 'countryTV'", TextView.class);
    target.issuanceDateTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_iss_text_view, "field 'issuanceDateTV'", TextView.class);
    target.expirationDateTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_exp_text_view, "field 'expirationDateTV'", TextView.class);
    target.additionalInfoView = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_additional_info_view, "field 'additionalInfoView'", CardView.class);
    target.additionalInfoTV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_additional_info_text_view, "field 'additionalInfoTV'", TextView.class);
    target.tagsView = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_tags_view, "field 'tagsView'", CardView.class);
    target.tagsLayout = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_tags_layout, "field 'tagsLayout'", FlexboxLayout.class);
    target.customFieldRV = Utils.findOptionalViewAsType(source,
        R.id.id_card_info_custom_fields_recycleview, "field 'customFieldRV'", RecyclerView.class);

    // The long click handler needs the view, so it is required.
    view = Utils.findRequiredView(source, R.id.id_card_info_number_view,
        "method 'onNumberLongClick'");
    numberLongClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The fragment's result is passed through: returning true consumes the long press so no
        // ordinary click follows it.
        return target.onNumberLongClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.id_card_info_restore_btn,
        "field 'restoreBtn' and method 'onRestoreClicked'");
    // castView throws, naming the field, if the view found under this id is not a Button.
    target.restoreBtn = Utils.castView(view, R.id.id_card_info_restore_btn, "field 'restoreBtn'",
        Button.class);
    restoreClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a double tap runs onRestoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second call stops at the check above.
    this.target = null;

    target.nicknameTV = null;
    target.typeTV = null;
    target.numberTV = null;
    target.nameOnIdTV = null;
    target.countryTV = null;
    target.issuanceDateTV = null;
    target.expirationDateTV = null;
    target.additionalInfoView = null;
    target.additionalInfoTV = null;
    target.tagsView = null;
    target.tagsLayout = null;
    target.customFieldRV = null;
    target.restoreBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so a view that
    // outlives the fragment doesn't keep it reachable.
    numberLongClickView.setOnLongClickListener(null);
    numberLongClickView = null;
    restoreClickView.setOnClickListener(null);
    restoreClickView = null;
  }
}
