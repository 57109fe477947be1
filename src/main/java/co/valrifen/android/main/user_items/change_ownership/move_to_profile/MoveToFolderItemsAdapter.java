/*
 * Binds a plain list of Vault objects to rows that show each vault's name and description. Every
 * position reports the same view type and every row is inflated from one layout, so every holder
 * is a MoveToFolderItemViewHolder. onBindViewHolder relies on that when it casts the holder.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.models.Vault;

import java.util.List;

public class MoveToFolderItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		private static final int TYPE_ITEM = 1;
		private static final int TYPE_HEADER = 2;
		private List<Vault> vaults;
		private Context mContext;
		/**
		 * Each bind overwrites this with the holder just bound, so it only ever points at one row.
		 */
		MoveToFolderItemViewHolder moveToFolderItemViewHolder;

		public MoveToFolderItemsAdapter(Context context, List<Vault> vaults) {
				mContext = context;
				this.vaults = vaults;
		}

		@Override
		public int getItemCount() {
				// The count follows the list size, so an empty list shows no rows. The list is
				// read on every call, so changes to it appear only after a notify call.
				return vaults.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

				moveToFolderItemViewHolder = (MoveToFolderItemViewHolder)holder;
				Vault vault = vaults.get(position);
				moveToFolderItemViewHolder.title.setText(vault.getName());
				moveToFolderItemViewHolder.description.setText(vault.getDescription());

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return MoveToFolderItemViewHolder.newInstance(
						LayoutInflater.from(parent.getContext()).inflate(R.layout.move_to_folder_item_view, parent, false));
		}

		@Override
		public int getItemViewType(int position) {

				return TYPE_ITEM;
		}
}
