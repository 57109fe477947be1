package co.valrifen.android.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.model.MykiImageLoader;

/**
 * Bottom sheet that asks the user to confirm an action: an icon, a title, a body, optionally a
 * choice of options, and a top and a bottom button. The top button is the one that goes ahead
 * (delete, revoke, share, OK), the bottom one keeps things as they are. The sheet does not act by
 * itself: each button reports to the listener, which also dismisses the sheet.
 */
@SuppressLint("InflateParams")
public class BaseBottomDialog extends BottomSheetDialog {

  /**
   * Option reported when the sheet shows no options, or when the first one is chosen.
   */
  public static final int OPTION_VIEW = 0;

  /**
   * Option reported when the second option is chosen.
   */
  public static final int OPTION_EDIT = 1;

  /**
   * Used only by the setInfo overloads that take an icon URL.
   */
  @NonNull private final MykiImageLoader imageLoader;
  /**
   * The chosen constructor sets exactly one of the two listeners; onButtonClicked prefers the
   * option listener.
   */
  @Nullable private final OnButtonClickListener onButtonClickListener;
  @Nullable private final OnOptionButtonClickListener onOptionButtonClickListener;

  @NonNull private final ImageView iconView;
  @NonNull private final TextView titleView;
  @NonNull private final TextView bodyView;
  @NonNull private final RadioGroup optionsGroup;
  @NonNull private final View topButton;
  @NonNull private final ImageView topButtonIcon;
  @NonNull private final TextView topButtonLabel;
  @NonNull private final View bottomButton;
  @NonNull private final ImageView bottomButtonIcon;
  @NonNull private final TextView bottomButtonLabel;

  /**
   * A sheet with a top and a bottom button.
   */
  public BaseBottomDialog(@NonNull final Context context, @NonNull final MykiImageLoader imageLoader,
      @NonNull final OnButtonClickListener onButtonClickListener) {
    this(false, context, imageLoader, onButtonClickListener);
  }

  /**
   * With singleButton the sheet has the top button only, for a message the user just
   * acknowledges.
   */
  public BaseBottomDialog(final boolean singleButton, @NonNull final Context context,
      @NonNull final MykiImageLoader imageLoader,
      @NonNull final OnButtonClickListener onButtonClickListener) {
    this(context, imageLoader, onButtonClickListener, null, singleButton);
  }

  /**
   * A sheet with a top and a bottom button whose listener is also told the option chosen in the
   * sheet (see {@link #setInfo(boolean, String, String, Drawable)}).
   */
  public BaseBottomDialog(@NonNull final Context context, @NonNull final MykiImageLoader imageLoader,
      @NonNull final OnOptionButtonClickListener onOptionButtonClickListener) {
    this(context, imageLoader, null, onOptionButtonClickListener, false);
  }

  private BaseBottomDialog(@NonNull final Context context,
      @NonNull final MykiImageLoader imageLoader,
      @Nullable final OnButtonClickListener onButtonClickListener,
      @Nullable final OnOptionButtonClickListener onOptionButtonClickListener,
      final boolean singleButton) {
    super(context);
    this.imageLoader = imageLoader;
    this.onButtonClickListener = onButtonClickListener;
    this.onOptionButtonClickListener = onOptionButtonClickListener;

    // The content is set up here rather than in onCreate, so the setters can be called before
    // show().
    final View view =
        LayoutInflater.from(getContext()).inflate(R.layout.base_bottom_dialog_view, null);
    setContentView(view);

    // Every id below must exist in base_bottom_dialog_view. The fields are used without null
    // checks, so a missing view fails on its first use.
    iconView = view.findViewById(R.id.base_bottom_dialog_icon);
    titleView = view.findViewById(R.id.base_bottom_dialog_title);
    bodyView = view.findViewById(R.id.base_bottom_dialog_body);
    optionsGroup = view.findViewById(R.id.base_bottom_dialog_options);
    topButton = view.findViewById(R.id.base_bottom_dialog_top_btn);
    topButtonIcon = view.findViewById(R.id.base_bottom_dialog_top_icon);
    topButtonLabel = view.findViewById(R.id.base_bottom_dialog_top_label);
    bottomButton = view.findViewById(R.id.base_bottom_dialog_bottom_btn);
    bottomButtonIcon = view.findViewById(R.id.base_bottom_dialog_bottom_icon);
    bottomButtonLabel = view.findViewById(R.id.base_bottom_dialog_bottom_label);

    // The options stay hidden until a setInfo call asks for them.
    optionsGroup.setVisibility(View.GONE);
    // With a single button the bottom button stays hidden; setBottomButton still sets its label
    // and icon, which remain out of sight.
    bottomButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);

    topButton.setOnClickListener(v -> onButtonClicked(true));
    bottomButton.setOnClickListener(v -> onButtonClicked(false));
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the width changes; the other attributes are copied first.
    if (getWindow() != null) {
      final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      lp.copyFrom(getWindow().getAttributes());
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      getWindow().setAttributes(lp);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Fully open, so both buttons are in sight without dragging the sheet up.
    final View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
    // When the view with this id is absent, the sheet's state is left as the behaviour sets it.
    if (sheet != null) {
      BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  @NonNull
  public BaseBottomDialog setInfo(@NonNull final String title, @NonNull final String body,
      @Nullable final Drawable icon) {
    // Shows no options.
    return setInfo(false, title, body, icon);
  }

  /**
   * The icon is loaded from the URL.
   */
  @NonNull
  public BaseBottomDialog setInfo(@NonNull final String title, @NonNull final String body,
      @NonNull final String iconUrl) {
    return setInfo(false, title, body, iconUrl);
  }

  /**
   * With showOptions the sheet lets the user choose how the item is shared: to be seen only
   * ({@link #OPTION_VIEW}, chosen at first) or also changed ({@link #OPTION_EDIT}). The choice is
   * reported to an {@link OnOptionButtonClickListener}.
   */
  @NonNull
  public BaseBottomDialog setInfo(final boolean showOptions, @NonNull final String title,
      @NonNull final String body, @Nullable final Drawable icon) {
    setTexts(showOptions, title, body);
    // A null icon hides the icon view rather than leaving it empty.
    iconView.setImageDrawable(icon);
    iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    return this;
  }

  /**
   * As {@link #setInfo(boolean, String, String, Drawable)}, with the icon loaded from the URL.
   */
  @NonNull
  public BaseBottomDialog setInfo(final boolean showOptions, @NonNull final String title,
      @NonNull final String body, @NonNull final String iconUrl) {
    setTexts(showOptions, title, body);
    // The icon view is made visible at once; what it shows until the download ends is up to the
    // loader.
    iconView.setVisibility(View.VISIBLE);
    imageLoader.downloadInto(iconUrl, iconView);
    return this;
  }

  /**
   * The button that goes ahead; its click reports true.
   */
  @NonNull
  public BaseBottomDialog setTopButton(@NonNull final String label, @Nullable final Drawable icon) {
    topButtonLabel.setText(label);
    topButtonIcon.setImageDrawable(icon);
    // The icon view is hidden when no drawable is given. The bottom button follows the same rule.
    topButtonIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    return this;
  }

  /**
   * The button that keeps things as they are; its click reports false.
   */
  @NonNull
  public BaseBottomDialog setBottomButton(@NonNull final String label,
      @Nullable final Drawable icon) {
    bottomButtonLabel.setText(label);
    bottomButtonIcon.setImageDrawable(icon);
    bottomButtonIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    return this;
  }

  private void setTexts(final boolean showOptions, @NonNull final String title,
      @NonNull final String body) {
    titleView.setText(title);
    bodyView.setText(body);
    // Hiding the options leaves the checked one as it was, and selectedOption still reads it.
    optionsGroup.setVisibility(showOptions ? View.VISIBLE : View.GONE);
  }

  private int selectedOption() {
    // Any checked id but the edit one counts as OPTION_VIEW, including -1 when none is checked.
    // The group is read even while it is hidden.
    return optionsGroup.getCheckedRadioButtonId() == R.id.base_bottom_dialog_option_edit
        ? OPTION_EDIT : OPTION_VIEW;
  }

  private void onButtonClicked(final boolean topButtonClicked) {
    // The option listener takes the click when it is set, otherwise the plain listener does. If
    // both were null, the click would do nothing.
    if (onOptionButtonClickListener != null) {
      onOptionButtonClickListener.onClick(this, topButtonClicked, selectedOption());
    } else if (onButtonClickListener != null) {
      onButtonClickListener.onClick(this, topButtonClicked);
    }
  }

  /**
   * Receives the sheet, so that it can dismiss it, and whether the top button was clicked.
   */
  public interface OnButtonClickListener {
    void onClick(@NonNull BaseBottomDialog dialog, boolean topButtonClicked);
  }

  /**
   * As {@link OnButtonClickListener}, also receiving the option chosen in the sheet.
   */
  public interface OnOptionButtonClickListener {
    void onClick(@NonNull BaseBottomDialog dialog, boolean topButtonClicked, int option);
  }
}
