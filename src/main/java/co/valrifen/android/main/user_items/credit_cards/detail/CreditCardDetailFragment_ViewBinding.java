/*
 * Connects CreditCardDetailFragment to its inflated layout: the constructor takes the root view,
 * writes fourteen widget fields on the fragment and attaches debounced click listeners to the
 * share button and the edit button. The two clicked views are also kept in this object, so unbind
 * can detach their listeners after it has cleared the fragment's fields. A binding is single-use:
 * unbind may run once and throws on a second call.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;
import me.grantland.widget.AutofitTextView;

/**
 * ButterKnife binding for CreditCardDetailFragment: looks up the views its @BindView fields name and
 * wires its @OnClick methods; unbind drops both again.
 */
public class CreditCardDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreditCardDetailFragment target;

  /**
   * Held apart from the fragment's fields so their listeners can still be removed after those
   * fields are nulled.
   */
  private View viewCreditCardDetailShareFab;
  private View viewCreditCardDetailEditBtn;

  @UiThread
  public CreditCardDetailFragment_ViewBinding(final CreditCardDetailFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout lacks that id instead of throwing, but a
    // view of the wrong type still throws.
    target.editButton = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_edit_btn, "field 'editButton'", Button.class);
    target.cardNumberView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_number, "field 'cardNumberView'", AutofitTextView.class);
    target.cardholderNameView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_cardholder_name, "field 'cardholderNameView'", TextView.class);
    target.cardNameView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_name, "field 'cardNameView'", TextView.class);
    target.expDateView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_exp, "field 'expDateView'", TextView.class);
    target.cardTypeImageView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_image_view, "field 'cardTypeImageView'", ImageView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.credit_card_item_card_view, "field 'cardView'", CardView.class);
    target.creditCardDetailViewPager = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_view_pager, "field 'creditCardDetailViewPager'", ViewPager.class);
    target.accountTabs = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.shareFab = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.credit_card_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    // Same id as shareFab, looked up again as required: a layout without the share button fails
    // here, even though the field lookup above allowed it.
    view = Utils.findRequiredView(source, R.id.credit_card_detail_share_fab, "method 'onShareClick'");
    viewCreditCardDetailShareFab = view;
    // DebouncingOnClickListener drops clicks arriving before the main thread has processed the
    // previous one, so a double tap does not run onShareClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // The edit button follows the same pattern, required here though optional for the editButton
    // field.
    view = Utils.findRequiredView(source, R.id.credit_card_detail_edit_btn, "method 'onEdit'");
    viewCreditCardDetailEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardDetailFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editButton = null;
    target.cardNumberView = null;
    target.cardholderNameView = null;
    target.cardNameView = null;
    target.expDateView = null;
    target.cardTypeImageView = null;
    target.cardView = null;
    target.creditCardDetailViewPager = null;
    target.accountTabs = null;
    target.toolbar = null;
    target.shareFab = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, which
    // would otherwise stay reachable through the views.
    viewCreditCardDetailShareFab.setOnClickListener(null);
    viewCreditCardDetailShareFab = null;
    viewCreditCardDetailEditBtn.setOnClickListener(null);
    viewCreditCardDetailEditBtn = null;
  }
}
