/*
 * Holds one tag row of the list: ButterKnife fills the three optional view fields from the row
 * view, and bind writes the tag name and shows the divider on every row but the last.
 */
package co.valrifen.android.main.user_items.tags;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Tag;

class TagViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.tag_item_label_text_view)
    TextView labelTextView;

    @Nullable
    @BindView(R.id.tag_item_delete_image_view)
    ImageView deleteImageView;

    @Nullable
    @BindView(R.id.tag_item_divider)
    View divider;

    TagViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(@NonNull Tag tag, boolean isLast) {
        labelTextView.setText(tag.getName());
        // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
        // height as the others.
        divider.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }
}
