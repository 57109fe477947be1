/*
 * Connects an IdCardDetailFragment to its inflated layout. It finds the toolbar, app bar, tabs,
 * text and image views, images RecyclerView, scroll view and view pager, and assigns them to the
 * fragment's fields. It also wires the share and edit buttons to onShareClick and onEdit. The two
 * clicked views are kept in fields so that unbind can detach their listeners. The constructor is
 * marked for the UI thread, and unbind may run only once, after which the fragment holds no
 * reference to these views.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class IdCardDetailFragment_ViewBinding implements Unbinder {
  private IdCardDetailFragment target;

  /**
   * Kept only so that unbind can remove the listener, while the fragment's shareFab field is
   * cleared separately.
   */
  private View shareFabClickView;

  private View editButtonClickView;

  @UiThread
  public IdCardDetailFragment_ViewBinding(final IdCardDetailFragment target, View source) {
    this.target = target;

    View view;
    // An optional lookup returns null when its id is absent, so any of these fields may be null in
    // a layout that lacks that view.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.id_card_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.id_card_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.id_card_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.accountTabs = Utils.findOptionalViewAsType(source, R.id.id_card_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
    target.countryIV = Utils.findOptionalViewAsType(source, R.id.country_img, "field 'countryIV'", ImageView.class);
    target.emptyTxt = Utils.findOptionalViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.typeTV = Utils.findOptionalViewAsType(source, R.id.id_item_title_text_view, "field 'typeTV'", TextView.class);
    target.nicknameTV = Utils.findOptionalViewAsType(source, R.id.id_item_username_text_view, "field 'nicknameTV'", TextView.class);
    target.issDateTV = Utils.findOptionalViewAsType(source, R.id.id_iss_text_view, "field 'issDateTV'", TextView.class);
    target.expDateTV = Utils.findOptionalViewAsType(source, R.id.id_exp_text_view, "field 'expDateTV'", TextView.class);
    target.imagesRV = Utils.findOptionalViewAsType(source, R.id.id_card_image_pager, "field 'imagesRV'", RecyclerView.class);
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.id_card_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.idCardDetailViewPager = Utils.findOptionalViewAsType(source, R.id.id_card_detail_view_pager, "field 'idCardDetailViewPager'", ViewPager.class);
    // Unlike the fields above, this view is required because a click method is attached to it, so
    // a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.id_card_detail_share_fab, "method 'onShareClick'");
    // castView checks that the found view really is a FloatingActionButton before it is stored.
    target.shareFab = Utils.castView(view, R.id.id_card_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    shareFabClickView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a quick double tap calls onShareClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_detail_edit_btn, "method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.id_card_detail_edit_btn, "field 'editButton'", Button.class);
    editButtonClickView = view;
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
    IdCardDetailFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.accountTabs = null;
    target.countryIV = null;
    target.emptyTxt = null;
    target.typeTV = null;
    target.nicknameTV = null;
    target.issDateTV = null;
    target.expDateTV = null;
    target.imagesRV = null;
    target.nestedScrollView = null;
    target.idCardDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    shareFabClickView.setOnClickListener(null);
    shareFabClickView = null;
    editButtonClickView.setOnClickListener(null);
    editButtonClickView = null;
  }
}
