/*
 * Bottom-sheet dialog that shows a list of profiles through an adapter supplied by the caller,
 * along with a title and a keep-copy switch row bound from the layout. Both constructors only
 * store the context and the adapter. onCreate inflates the layout, binds the views, stretches the
 * window to full width, and attaches the adapter with a vertical LinearLayoutManager. The cancel
 * view calls onCancelClick, which dismisses the dialog.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valrifen.android.R;

public class MoveToProfileDialog extends BottomSheetDialog {

		@Nullable
		@BindView(R.id.move_to_profile_cancel)
		TextView cancelBtn;

		@Nullable
		@BindView(R.id.keep_copy_layout)
		LinearLayout keepCopyLayout;

		@Nullable
		@BindView(R.id.keep_copy_switch)
		SwitchCompat keepCopySwitch;

		@Nullable
		@BindView(R.id.move_to_profile_profiles_recycler)
		RecyclerView profilesRV;

		@Nullable
		@BindView(R.id.move_to_profile_title)
		TextView title;

		/**
		 * The caller supplies this adapter and onCreate attaches it as it is. The dialog neither
		 * builds nor changes it.
		 */
		@NonNull
		private MoveToProfileItemsAdapter moveToProfileItemsAdapter;

		@OnClick(R.id.move_to_profile_cancel)
		void onCancelClick() {
				dismiss();
		}

		@NonNull
		private Context context;

		public MoveToProfileDialog(@NonNull Context context, @NonNull MoveToProfileItemsAdapter adapter) {
				super(context);
				this.context = context;
				this.moveToProfileItemsAdapter = adapter;
		}

		public MoveToProfileDialog(@NonNull Context context, @NonNull String moveToFolderName, @NonNull Drawable moveToFolderImage, @NonNull MoveToProfileItemsAdapter adapter) {
				super(context);
				this.context = context;
				this.moveToProfileItemsAdapter = adapter;
		}

		@Override protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.move_to_profile_view);
				// Binding runs after setContentView because the views exist only once the layout
				// is inflated. Before this, profilesRV is null.
				ButterKnife.bind(this);

				if (getWindow() != null) {
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						lp.copyFrom(getWindow().getAttributes());
						//This makes the dialog take up the full width
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
						getWindow().setAttributes(lp);
				}

				// Setting the adapter before the layout manager is fine, because RecyclerView lays
				// out nothing until both are present.
				profilesRV.setAdapter(moveToProfileItemsAdapter);
				profilesRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		}
}
