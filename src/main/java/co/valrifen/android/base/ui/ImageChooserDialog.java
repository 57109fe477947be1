/*
 * Shows a bottom sheet with three image-source buttons (search web, take photo, choose from
 * gallery) and forwards each tap to the handler given at construction. onCreate inflates the
 * layout, binds the nullable view fields through ButterKnife, widens the window to the full screen
 * width, sets icons and labels, and wires the buttons. The handler receives the dialog itself and
 * an option number, so it can dismiss the dialog and act on the choice.
 */
package co.valrifen.android.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

import me.grantland.widget.AutofitTextView;

public class ImageChooserDialog extends BottomSheetDialog {

  /**
   * Filled by optional lookups, so each field stays null if the layout lacks its id; onCreate uses
   * them all without a check, so the layout must provide every one.
   */
  @Nullable @BindView(R.id.base_bottom_take_photo_btn) LinearLayout bottomButton;
  @Nullable @BindView(R.id.base_bottom_search_web_btn) LinearLayout topButton;
  @Nullable @BindView(R.id.base_bottom_choose_from_galley_btn) LinearLayout thirdButtomLayout;

  @Nullable @BindView(R.id.base_bottom_search_web_icon) ImageView searchWebIcon;
  @Nullable @BindView(R.id.base_bottom_search_web_label) AutofitTextView searchWebLabel;
  @Nullable @BindView(R.id.base_bottom_take_photo_icon) ImageView takePhotoIcon;
  @Nullable @BindView(R.id.base_bottom_take_photo_label) AutofitTextView takePhotoLabel;
  @Nullable @BindView(R.id.base_bottom_choose_from_galley_icon) ImageView galleryIcon;
  @Nullable @BindView(R.id.base_bottom_choose_from_galley_label) AutofitTextView galleryLabel;

  @NonNull private OnClickHandler onClickHandler;

  public ImageChooserDialog(@NonNull Context context, @NonNull OnClickHandler onClickHandler) {
    super(context);
    this.onClickHandler = onClickHandler;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_chooser_dialog_view);
    // Must follow setContentView, because binding searches the window's decor view, which holds
    // the inflated layout only after it is set.
    ButterKnife.bind(this);

    if (getWindow() != null) {
      // Copies the current attributes first so that only the width changes and the rest of the
      // window setup is kept.
      WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      lp.copyFrom(getWindow().getAttributes());
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      getWindow().setAttributes(lp);
    }

    searchWebIcon.setImageResource(R.drawable.ic_search_web);
    searchWebLabel.setText(getContext().getString(R.string.search_web));

    takePhotoIcon.setImageResource(R.drawable.ic_take_photo);
    takePhotoLabel.setText(getContext().getString(R.string.take_photo));

    galleryIcon.setImageResource(R.drawable.ic_choose_gallery);
    galleryLabel.setText(getContext().getString(R.string.choose_from_gallery));

    // Option numbers are fixed here: 1 for the search-web button, 2 for take-photo and 3 for
    // gallery.
    topButton.setOnClickListener(v -> onClickHandler.getOnClick(this, 1));

    bottomButton.setOnClickListener(v -> onClickHandler.getOnClick(this, 2));

    thirdButtomLayout.setOnClickListener(v -> onClickHandler.getOnClick(this, 3));
  }

  /**
   * Callback for the three buttons; option is 1, 2 or 3 as assigned in onCreate, and dialog is the
   * instance whose button was tapped.
   */
  public interface OnClickHandler {
    void getOnClick(@NonNull ImageChooserDialog dialog, int option);
  }
}
