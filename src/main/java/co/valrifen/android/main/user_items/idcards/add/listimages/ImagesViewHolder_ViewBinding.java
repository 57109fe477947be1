/*
 * Finds the picture and delete views inside a row, assigns them to the holder's fields, and clears
 * them again on unbind. Both lookups are optional, so a layout that lacks either id leaves that
 * field null instead of failing.
 */
package co.valrifen.android.main.user_items.idcards.add.listimages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class ImagesViewHolder_ViewBinding implements Unbinder {
  private ImagesViewHolder target;

  @UiThread
  public ImagesViewHolder_ViewBinding(ImagesViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.picture_iv, "field 'iconImageView'", ImageView.class);
    target.deleteImage = Utils.findOptionalViewAsType(source, R.id.delete_iv, "field 'deleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.deleteImage = null;
  }
}
