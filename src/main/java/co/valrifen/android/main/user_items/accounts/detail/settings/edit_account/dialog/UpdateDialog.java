/*
 * Shows a full-width bottom sheet that names an account owner, explains a re-share and lists the
 * share recipients through an adapter the caller builds. The caller constructs the dialog, may set
 * an image by URL or by drawable, and then shows it. onCreate is the only place those values are
 * read, so they must be set before the dialog is first shown. Pressing the apply button runs the
 * caller's handler and then closes the sheet.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.R;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import java.util.Locale;

public class UpdateDialog extends BottomSheetDialog {
    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final String name;
    @NonNull
    private final String username;
    @NonNull
    private final UpdateDialogAdapter updateDialogAdapter;
    @NonNull
    private final OnApplyHandler onApplyHandler;

    @Nullable
    @BindView(R.id.scd_icon_image_view)
    ImageView iconView;
    @Nullable
    @BindView(R.id.scd_name_text_view)
    TextView nameView;
    @Nullable
    @BindView(R.id.scd_phone_number_text_view)
    TextView usernameView;
    @Nullable
    @BindView(R.id.scd_body_text_view)
    TextView bodyView;

    @BindView(R.id.scd_content_recycler)
    @Nullable
    RecyclerView contentUiRecyclerView;

    /**
     * Filled by setImage. When both a URL and a drawable are set, onCreate uses the URL and
     * ignores the drawable.
     */
    @Nullable
    private String imageUrl;
    @Nullable
    private Drawable imageDrawable;

    public UpdateDialog(@NonNull Context context,
                        @NonNull MykiImageLoader imageLoader,
                        @NonNull String name,
                        @NonNull String username,
                        @NonNull UpdateDialogAdapter updateDialogAdapter,
                        @NonNull OnApplyHandler onApplyHandler) {
        super(context, R.style.BottomSheetDialog);

        this.context = context;
        this.imageLoader = imageLoader;
        this.name = name;
        this.username = username;
        this.updateDialogAdapter = updateDialogAdapter;
        this.onApplyHandler = onApplyHandler;
    }

    @OnClick(R.id.scd_btn)
    void onApplyPressed() {
        // The handler runs before dismiss. If the handler throws, dismiss is never reached and the
        // sheet stays open.
        onApplyHandler.onAction();

        dismiss();
    }

    /**
     * Returns this so calls can chain, e.g. new UpdateDialog(...).setImage(url).show(). The value
     * only takes effect if it is set before onCreate runs.
     */
    @NonNull
    public UpdateDialog setImage(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;

        return this;
    }

    @NonNull
    public UpdateDialog setImage(@NonNull Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;

        return this;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_dialog_view);

        // Binding must come after setContentView, because the view fields are looked up in the
        // content that call just installed.
        ButterKnife.bind(this);

        if (getWindow() != null) {
            // Copies the current window attributes and changes only the width, so the sheet spans
            // the screen while every other window setting is kept.
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        }

        // A null or empty URL falls back to the drawable. If neither was set, the drawable is null
        // and the icon shows no image.
        if (StringUtil.isNotNullOrEmpty(imageUrl)) {
            imageLoader.downloadInto(imageUrl, iconView);
        } else {
            iconView.setImageDrawable(imageDrawable);
        }
        // Both strings are format patterns with the name substituted in, formatted with the
        // device's default locale.
        nameView.setText(String.format(Locale.getDefault(), context.getString(R.string.reshare_s), name));
        usernameView.setText(username);
        bodyView.setText(String.format(Locale.getDefault(), context.getString(R.string.ud_body_re_share), name));
        contentUiRecyclerView.setAdapter(updateDialogAdapter);
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Callback that onApplyPressed runs when the apply button is tapped, just before the dialog
     * closes.
     */
    public interface OnApplyHandler {
        void onAction();
    }
}
