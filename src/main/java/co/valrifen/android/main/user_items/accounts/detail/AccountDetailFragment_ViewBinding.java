/*
 * Connects AccountDetailFragment's toolbar, header, tab, scroll and pager fields to views in its
 * layout. It also wires the share button to onShareClick and the edit button to onEdit. The nine
 * layout fields are optional and stay null if their id is absent. The share and edit views are
 * required, so a layout missing either one fails at construction. unbind undoes all of this once,
 * clearing the fields and detaching both click listeners.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class AccountDetailFragment_ViewBinding implements Unbinder {

  private AccountDetailFragment target;

  /**
   * Kept so unbind can detach the listener from the same view; the fragment's shareFab field is
   * cleared separately.
   */
  private View shareFabClickView;

  private View editButtonClickView;

  @UiThread
  public AccountDetailFragment_ViewBinding(final AccountDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils
        .findOptionalViewAsType(source, R.id.account_detail_toolbar, "field 'toolbar'",
            Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.account_detail_app_bar_layout,
        "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils
        .findOptionalViewAsType(source, R.id.account_detail_collapsing_toolbar,
            "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.accountTabs = Utils
        .findOptionalViewAsType(source, R.id.account_detail_tab_layout, "field 'accountTabs'",
            TabLayout.class);
    target.iconView = Utils
        .findOptionalViewAsType(source, R.id.account_detail_icon_image_view, "field 'iconView'",
            ImageView.class);
    target.nameView = Utils.findOptionalViewAsType(source, R.id.account_detail_name_text_view,
        "field 'nameView'", TextView.class);
    target.usernameView = Utils
        .findOptionalViewAsType(source, R.id.account_detail_username_text_view,
            "field 'usernameView'", TextView.class);
    target.nestedScrollView = Utils
        .findOptionalViewAsType(source, R.id.account_detail_scroll, "field 'nestedScrollView'",
            NestedScrollView.class);
    target.accountDetailViewPager = Utils
        .findOptionalViewAsType(source, R.id.account_detail_view_pager, "field 'accountDetailViewPager'",
            ViewPager.class);
    View view;
    // findRequiredView fails if the id is absent, and the message names the click method that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.account_detail_share_fab, "method 'onShareClick'");
    target.shareFab = Utils.castView(view, R.id.account_detail_share_fab, "field 'shareFab'",
        FloatingActionButton.class);
    shareFabClickView = view;
    // DebouncingOnClickListener drops a click that follows too closely after one it handled, so a
    // quick double tap reaches onShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_edit_btn, "method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.account_detail_edit_btn, "field 'editButton'",
        Button.class);
    editButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.accountTabs = null;
    target.iconView = null;
    target.nameView = null;
    target.usernameView = null;
    target.nestedScrollView = null;
    target.accountDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;

    // Both listeners hold a reference to the fragment, so removing them stops the views from
    // calling into it after unbind.
    shareFabClickView.setOnClickListener(null);
    shareFabClickView = null;
    editButtonClickView.setOnClickListener(null);
    editButtonClickView = null;
  }
}
