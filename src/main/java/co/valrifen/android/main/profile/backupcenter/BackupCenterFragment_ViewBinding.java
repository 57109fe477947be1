/*
 * Binds the fragment's toolbar and RecyclerView fields from an inflated view and clears them again
 * on unbind.
 */
package co.valrifen.android.main.profile.backupcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class BackupCenterFragment_ViewBinding implements Unbinder {
  private BackupCenterFragment target;

  @UiThread
  public BackupCenterFragment_ViewBinding(BackupCenterFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is missing, but the description string is
    // used in the error if the view has another type.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.profile_content_ui, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupCenterFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentUiRecyclerView = null;
  }
}
