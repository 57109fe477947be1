/*
 * Holds the title, description and switch views of one vault row in the move-to-folder list. The
 * constructor binds them from the row view, and newInstance only wraps that constructor for
 * MoveToFolderItemsAdapter.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

public class MoveToFolderItemViewHolder extends RecyclerView.ViewHolder {

		@Nullable
		@BindView(R.id.move_to_folder_item_folder_description)
		TextView description;

		@Nullable
		@BindView(R.id.move_to_folder_item_folder_name_tv)
		TextView title;

		@Nullable
		@BindView(R.id.move_to_folder_item_switch)
		SwitchCompat switchCompat;

		public MoveToFolderItemViewHolder(View itemView) {
				super(itemView);

				// Each field is an optional binding, so an id missing from the row layout leaves
				// that field null.
				ButterKnife.bind(this, itemView);
		}

		public static MoveToFolderItemViewHolder newInstance(View parent) {

				return new MoveToFolderItemViewHolder(parent);
		}
}
