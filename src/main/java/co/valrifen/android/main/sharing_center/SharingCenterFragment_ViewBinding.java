/*
 * Connects SharingCenterFragment's toolbar, view pager and tab layout fields to the views with
 * matching ids inside a given root view, and clears them again on unbind. Because each lookup is
 * optional, a layout without one of these ids leaves that field null instead of failing. unbind
 * works only once; the fragment reference is dropped so a second call throws.
 */
package co.valrifen.android.main.sharing_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class SharingCenterFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; it is set to null after the first unbind, which also
   * marks the binding as cleared.
   */
  private SharingCenterFragment target;

  @UiThread
  public SharingCenterFragment_ViewBinding(SharingCenterFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, and the quoted field name appears
    // only in the error if the view has the wrong type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.sharing_center_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.sharing_center_view_pager, "field 'viewPager'", ViewPager.class);
    target.sharingTabs = Utils.findOptionalViewAsType(source, R.id.sharing_center_tab_layout, "field 'sharingTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingCenterFragment target = this.target;
    // A repeated unbind is reported as an IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.toolbar = null;
    target.viewPager = null;
    target.sharingTabs = null;
  }
}
