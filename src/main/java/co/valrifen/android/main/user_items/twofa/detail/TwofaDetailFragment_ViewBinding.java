/*
 * Wires a TwofaDetailFragment to the view tree built from its layout. The constructor looks up
 * each view by id, stores it in the fragment's fields and attaches the two listeners, and unbind
 * undoes all of it. Views that carry no listener are looked up as optional and may be left null.
 * The edit button and the code text view are required, so a layout that lacks either makes
 * construction throw. The two listener-bearing views are also kept here so that unbind can detach
 * their listeners, and unbind may run only once per binding.
 */
package co.valrifen.android.main.user_items.twofa.detail;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import co.valrifen.android.R;

/**
 * ButterKnife binding for TwofaDetailFragment: its views, the edit button and the long press that copies the code.
 */
public class TwofaDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses that null to reject a second call.
   */
  private TwofaDetailFragment target;

  private View view_twofa_detail_edit_btn;

  private View view_twofa_detail_name_text_view;

  @UiThread
  public TwofaDetailFragment_ViewBinding(final TwofaDetailFragment target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.twofa_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.twofa_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Required because a method is bound to it: findRequiredView throws IllegalStateException,
    // with this message naming the field and method, when the id is absent.
    view = Utils.findRequiredView(source, R.id.twofa_detail_edit_btn, "field 'editButton' and method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.twofa_detail_edit_btn, "field 'editButton'", Button.class);
    view_twofa_detail_edit_btn = view;
    // Debounced, so a quick double tap calls onEdit once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.twofaTabs = Utils.findOptionalViewAsType(source, R.id.twofa_detail_tab_layout, "field 'twofaTabs'", TabLayout.class);
    target.nestedScrollView = Utils.findOptionalViewAsType(source, R.id.twofa_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.twofa_detail_name_text_view, "field 'secretView' and method 'onTwofaLongClicked'");
    target.secretView = Utils.castView(view, R.id.twofa_detail_name_text_view, "field 'secretView'", TextView.class);
    view_twofa_detail_name_text_view = view;
    // Returns onTwofaLongClicked's own boolean, so the fragment decides whether the press is
    // consumed. True stops the view from handling it any further.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTwofaLongClicked();
      }
    });
    target.secretLayout = Utils.findOptionalViewAsType(source, R.id.twofa_detail_secret_layout, "field 'secretLayout'", LinearLayout.class);
    target.shareFab = Utils.findOptionalViewAsType(source, R.id.twofa_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.twofa_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.twofaDetailViewPager = Utils.findOptionalViewAsType(source, R.id.twofa_detail_view_pager, "field 'twofaDetailViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwofaDetailFragment target = this.target;
    // Fails fast on a second unbind instead of clearing fields of a fragment this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.editButton = null;
    target.twofaTabs = null;
    target.nestedScrollView = null;
    target.secretView = null;
    target.secretLayout = null;
    target.shareFab = null;
    target.toolbar = null;
    target.twofaDetailViewPager = null;
    // The anonymous listeners capture the fragment. Leaving them on the views would keep the
    // fragment reachable and still receiving onEdit and long-press calls after unbind.
    view_twofa_detail_edit_btn.setOnClickListener(null);
    view_twofa_detail_edit_btn = null;
    view_twofa_detail_name_text_view.setOnLongClickListener(null);
    view_twofa_detail_name_text_view = null;
  }
}
