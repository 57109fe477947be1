/*
 * Binds one HistoryViewHolder's fields to the child views of its row by id. Each typed field uses
 * an optional lookup, so a layout lacking that id leaves the field null instead of failing. The
 * divider is found with a plain findViewById. unbind clears the fields and may run only once per
 * binding.
 */
package co.valrifen.android.main.inbox.history.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HistoryViewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; unbind uses it to tell whether it already ran.
   */
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    // The optional lookup returns null when no child has this id; the string names the field for
    // the error raised if a found view has the wrong type.
    target.itemCircleImageView = Utils.findOptionalViewAsType(
        source, R.id.history_item_circle_image_view, "field 'itemCircleImageView'", CircleImageView.class);
    target.itemImageView = Utils.findOptionalViewAsType(
        source, R.id.history_item_image_view, "field 'itemImageView'", ImageView.class);
    target.titleView = Utils.findOptionalViewAsType(
        source, R.id.history_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findOptionalViewAsType(
        source, R.id.history_item_body_text_view, "field 'bodyView'", TextView.class);
    target.timeView = Utils.findOptionalViewAsType(
        source, R.id.history_item_time_text_view, "field 'timeView'", TextView.class);
    target.statusTextView = Utils.findOptionalViewAsType(
        source, R.id.history_item_status_text_view, "field 'statusTextView'", TextView.class);
    target.statusImageView = Utils.findOptionalViewAsType(
        source, R.id.history_item_status_image_view, "field 'statusImageView'", ImageView.class);
    // The divider is kept as a plain View, so no type check applies.
    target.divider = source.findViewById(R.id.history_item_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before clearing it, so it no longer references the holder or
    // its views.
    this.target = null;

    target.itemCircleImageView = null;
    target.itemImageView = null;
    target.titleView = null;
    target.bodyView = null;
    target.timeView = null;
    target.statusTextView = null;
    target.statusImageView = null;
    target.divider = null;
  }
}
