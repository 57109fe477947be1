/*
 * Connects RecentFragment's three view fields to views in an inflated layout and later clears
 * them. The constructor looks up each id under the given root view, and unbind releases the target
 * so it can run only once.
 */
package co.valrifen.android.main.newmain.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // With an optional lookup the field is left null, with no error, when no view under source has
    // this id.
    target.recentTitle = Utils.findOptionalViewAsType(source, R.id.main_recent_title, "field 'recentTitle'", AppCompatTextView.class);
    target.searchIcon = Utils.findOptionalViewAsType(source, R.id.main_recent_search_ic, "field 'searchIcon'", ImageView.class);
    target.recentRV = Utils.findOptionalViewAsType(source, R.id.main_recent_rv, "field 'recentRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // A second unbind throws, because target is set to null below before the view fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentTitle = null;
    target.searchIcon = null;
    target.recentRV = null;
  }
}
