/*
 * Bottom-sheet dialog that lists Vault entries in a vertical RecyclerView. The constructor only
 * stores the context, an adapter and the vault list. onCreate inflates and binds the views, widens
 * the window, and attaches a MoveToFolderItemsAdapter built over the stored list. Tapping the view
 * bound to onCancelClick dismisses the dialog.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.R;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.models.Vault;

import java.util.List;

public class MoveToFolderDialog extends BottomSheetDialog {

		@Nullable
		@BindView(R.id.move_to_folder_cancel)
		TextView cancelBtn;

		@Nullable
		@BindView(R.id.move_to_folder_add)
		TextView addBtn;

		@Nullable
		@BindView(R.id.move_to_folder_recycler)
		RecyclerView foldersRV;

		/**
		 * Holds the adapter passed to the constructor until onCreate replaces it with one built
		 * over vaultList.
		 */
		@NonNull
		private MoveToFolderItemsAdapter moveToFolderItemsAdapter;

		@OnClick(R.id.move_to_profile_cancel)
		void onCancelClick() {
				dismiss();
		}

		@NonNull
		private Context context;

		@NonNull
		private List<Vault> vaultList;

		public MoveToFolderDialog(@NonNull Context context, @NonNull MoveToFolderItemsAdapter adapter, @NonNull List<Vault> vaultList) {
				super(context);
				this.context = context;
				this.moveToFolderItemsAdapter = adapter;
				this.vaultList = vaultList;
		}

		@Override protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.move_to_folder_view);
				// Binding must come after setContentView, because the annotated views exist only
				// once the layout is inflated. Before this call foldersRV is still null.
				ButterKnife.bind(this);

				if (getWindow() != null) {
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						// Copying the current attributes first keeps every other window setting
						// and changes only the width.
						lp.copyFrom(getWindow().getAttributes());
						//This makes the dialog take up the full width
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
						getWindow().setAttributes(lp);
				}

				foldersRV.setLayoutManager(new LinearLayoutManager(context));
				moveToFolderItemsAdapter = new MoveToFolderItemsAdapter(context, vaultList);
				foldersRV.setAdapter(moveToFolderItemsAdapter);
		}
}
