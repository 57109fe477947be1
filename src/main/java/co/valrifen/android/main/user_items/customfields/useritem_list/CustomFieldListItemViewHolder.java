package co.valrifen.android.main.user_items.customfields.useritem_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;

/**
 * One custom field row: the field's name, its value (an edit box on the forms, plain text on the
 * info screens), a show/hide button for hidden fields and, on the forms, a remove button.
 */
class CustomFieldListItemViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    final TextView labelTextView;
    @NonNull
    final EditText valueEditText;
    @NonNull
    final TextView valueTextView;
    @NonNull
    final ImageView revealImageView;
    @NonNull
    final ImageView deleteImageView;

    /**
     * The watcher of the bound field, removed before the row is bound to another one.
     */
    @Nullable
    TextWatcher valueWatcher;

    /**
     * Whether the value is shown in the clear; it is reset to false on every bind and flipped by
     * the show/hide button.
     */
    boolean revealed;

    /**
     * All five views must exist in custom_field_list_item, because the adapter uses them without
     * null checks.
     */
    CustomFieldListItemViewHolder(@NonNull final View itemView) {
        super(itemView);
        labelTextView = itemView.findViewById(R.id.custom_field_list_item_label);
        valueEditText = itemView.findViewById(R.id.custom_field_list_item_value_edit);
        valueTextView = itemView.findViewById(R.id.custom_field_list_item_value_text);
        revealImageView = itemView.findViewById(R.id.custom_field_list_item_reveal);
        deleteImageView = itemView.findViewById(R.id.custom_field_list_item_delete);
    }
}
