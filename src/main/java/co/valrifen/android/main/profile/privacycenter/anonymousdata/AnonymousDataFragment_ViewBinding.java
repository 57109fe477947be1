/*
 * ButterKnife binding for AnonymousDataFragment. The constructor looks up the toolbar and button
 * in the inflated view, stores them on the fragment and routes the button's clicks to
 * onAnonymousDataClicked. unbind reverses all of this and can run only once.
 */
package co.valrifen.android.main.profile.privacycenter.anonymousdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class AnonymousDataFragment_ViewBinding implements Unbinder {
  private AnonymousDataFragment target;

  private View view2131230992;

  @UiThread
  public AnonymousDataFragment_ViewBinding(final AnonymousDataFragment target, View source) {
    this.target = target;

    // Optional lookup: returns null instead of failing when the layout has no toolbar.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // This required lookup throws IllegalStateException if the button id is missing. The
    // description text names the click method that needs the view.
    view = Utils.findRequiredView(source, R.id.anonymous_data_btn, "method 'onAnonymousDataClicked'");
    target.optAnonymousDataBtn = Utils.castView(view, R.id.anonymous_data_btn, "field 'optAnonymousDataBtn'", Button.class);
    // Kept so that unbind can remove the listener after the fragment's field has been cleared.
    view2131230992 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap is less likely to flip the preference twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAnonymousDataClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnonymousDataFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.optAnonymousDataBtn = null;

    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
