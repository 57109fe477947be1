/*
 * Fills and clears the view fields of an ImageChooserDialog. The constructor looks up each id
 * under a source view and stores the result on the dialog. A field is left null when its view is
 * absent. The one-argument form uses the dialog window's decor view, which needs setContentView to
 * have run. unbind nulls every field and drops the target, so each binding can be cleared only
 * once.
 */
package co.valrifen.android.base.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import me.grantland.widget.AutofitTextView;

public class ImageChooserDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ImageChooserDialog target;

  @UiThread
  public ImageChooserDialog_ViewBinding(ImageChooserDialog target) {
    // getWindow() is dereferenced directly, so this form needs a dialog whose window exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageChooserDialog_ViewBinding(ImageChooserDialog target, View source) {
    this.target = target;

    // A missing id yields null instead of an exception; the quoted field name only labels errors
    // such as a wrong view type.
    target.topButton = Utils.findOptionalViewAsType(source, R.id.base_bottom_search_web_btn, "field 'topButton'", LinearLayout.class);
    target.bottomButton = Utils.findOptionalViewAsType(source, R.id.base_bottom_take_photo_btn, "field 'bottomButton'", LinearLayout.class);
    target.thirdButtomLayout = Utils.findOptionalViewAsType(source, R.id.base_bottom_choose_from_galley_btn, "field 'thirdButtomLayout'", LinearLayout.class);
    target.searchWebIcon = Utils.findOptionalViewAsType(source, R.id.base_bottom_search_web_icon, "field 'searchWebIcon'", ImageView.class);
    target.searchWebLabel = Utils.findOptionalViewAsType(source, R.id.base_bottom_search_web_label, "field 'searchWebLabel'", AutofitTextView.class);
    target.takePhotoIcon = Utils.findOptionalViewAsType(source, R.id.base_bottom_take_photo_icon, "field 'takePhotoIcon'", ImageView.class);
    target.takePhotoLabel = Utils.findOptionalViewAsType(source, R.id.base_bottom_take_photo_label, "field 'takePhotoLabel'", AutofitTextView.class);
    target.galleryIcon = Utils.findOptionalViewAsType(source, R.id.base_bottom_choose_from_galley_icon, "field 'galleryIcon'", ImageView.class);
    target.galleryLabel = Utils.findOptionalViewAsType(source, R.id.base_bottom_choose_from_galley_label, "field 'galleryLabel'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageChooserDialog target = this.target;
    // A second call fails here rather than touching a dialog it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topButton = null;
    target.bottomButton = null;
    target.thirdButtomLayout = null;
    target.searchWebIcon = null;
    target.searchWebLabel = null;
    target.takePhotoIcon = null;
    target.takePhotoLabel = null;
    target.galleryIcon = null;
    target.galleryLabel = null;
  }
}
