/*
 * Shows the change-ownership sheet for one item. One constructor takes a ready drawable, and the
 * other takes a URL that the image loader downloads. onCreate inflates the layout, binds the
 * views, widens the window, fills in the title and picture, and attaches the caller's adapter to
 * the profile list. The view fields are filled only in onCreate, so they stay null until the sheet
 * is created.
 */
package co.valrifen.android.main.user_items.change_ownership;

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

/**
 * Bottom sheet that asks which profile becomes the owner of an item: the item's name and picture
 * on top, then the profiles of the adapter. A tap on a profile posts ChangeOwnershipEvent, and the
 * settings screen that handles it dismisses the sheet.
 */
public class ChangeOwnershipDialog extends BottomSheetDialog {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @Nullable
    @BindView(R.id.change_ownership_title)
    TextView titleTextView;

    @Nullable
    @BindView(R.id.change_ownership_image)
    ImageView itemImageView;

    @Nullable
    @BindView(R.id.change_ownership_recycler)
    RecyclerView profilesRecyclerView;

    /**
     * Only one picture source is set: either the drawable, or the loader together with its URL;
     * the other pair stays null.
     */
    @NonNull
    private final String itemName;
    @Nullable
    private final Drawable itemImage;
    @Nullable
    private final MykiImageLoader imageLoader;
    @Nullable
    private final String itemImageUrl;
    @NonNull
    private final OwnershipAdapter ownershipAdapter;

    /**
     * Cancel only closes the sheet and posts no event.
     */
    @OnClick(R.id.change_ownership_cancel)
    void onCancelClick() {
        dismiss();
    }

    /**
     * For an item whose picture is a drawable of the app (a flag, a card brand).
     */
    public ChangeOwnershipDialog(@NonNull final Context context, @NonNull final String itemName,
                                 @Nullable final Drawable itemImage,
                                 @NonNull final OwnershipAdapter ownershipAdapter) {
        super(context);
        this.itemName = itemName;
        this.itemImage = itemImage;
        // No loader here, so onCreate shows the drawable or, when that is null, leaves the image
        // view as the layout has it.
        this.imageLoader = null;
        this.itemImageUrl = null;
        this.ownershipAdapter = ownershipAdapter;
    }

    /**
     * For an item whose picture is downloaded (an account's site logo).
     */
    public ChangeOwnershipDialog(@NonNull final Context context,
                                 @NonNull final MykiImageLoader imageLoader,
                                 @NonNull final String itemName, @NonNull final String itemImageUrl,
                                 @NonNull final OwnershipAdapter ownershipAdapter) {
        super(context);
        this.itemName = itemName;
        this.itemImage = null;
        this.imageLoader = imageLoader;
        this.itemImageUrl = itemImageUrl;
        this.ownershipAdapter = ownershipAdapter;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_ownership_view);
        // Binding has to follow setContentView, because it looks the views up in the content just
        // set.
        ButterKnife.bind(this);

        // getWindow can return null; the sheet then keeps its default width.
        if (getWindow() != null) {
            // Copies the current attributes so only the width changes, to the full parent width.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }

        titleTextView.setText(itemName);
        // The drawable is checked first; otherwise the loader fetches the URL into the image view,
        // with ic_placeholder passed along.
        if (itemImage != null) {
            itemImageView.setImageDrawable(itemImage);
        } else if (imageLoader != null && itemImageUrl != null) {
            imageLoader.downloadInto(itemImageUrl, R.drawable.ic_placeholder, itemImageView);
        }

        // Vertical and not reversed, so profiles run top to bottom in adapter order.
        profilesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        profilesRecyclerView.setAdapter(ownershipAdapter);
    }
}
