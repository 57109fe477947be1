/*
 * Looks up the row's label, delete icon and divider by id and stores them in a TagViewHolder, then
 * clears those fields again on unbind; ButterKnife.bind constructs it for the holder.
 */
package co.valrifen.android.main.user_items.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class TagViewHolder_ViewBinding implements Unbinder {
  private TagViewHolder target;

  @UiThread
  public TagViewHolder_ViewBinding(TagViewHolder target, View source) {
    this.target = target;

    // An id missing from the row layout leaves the field null instead of throwing, which matches
    // the nullable holder fields.
    target.labelTextView = Utils.findOptionalViewAsType(source, R.id.tag_item_label_text_view, "field 'labelTextView'", TextView.class);
    target.deleteImageView = Utils.findOptionalViewAsType(source, R.id.tag_item_delete_image_view, "field 'deleteImageView'", ImageView.class);
    target.divider = source.findViewById(R.id.tag_item_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTextView = null;
    target.deleteImageView = null;
    target.divider = null;
  }
}
