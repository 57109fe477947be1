/*
 * Wires a MoveToFolderDialog to its views. It fills the three optional view fields and attaches a
 * click listener that calls onCancelClick. The one-argument constructor searches the dialog
 * window's decor view, so a window must already exist. unbind() clears the fields, removes the
 * listener and can run only once.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class MoveToFolderDialog_ViewBinding implements Unbinder {
		private MoveToFolderDialog target;

		/**
		 * Kept so that unbind() can remove the click listener set on this view.
		 */
		private View view2131231893;

		@UiThread
		public MoveToFolderDialog_ViewBinding(MoveToFolderDialog target) {
				this(target, target.getWindow().getDecorView());
		}

		@UiThread
		public MoveToFolderDialog_ViewBinding(final MoveToFolderDialog target, View source) {
				this.target = target;

				View view;
				target.cancelBtn = Utils.findOptionalViewAsType(source, R.id.move_to_folder_cancel, "field 'cancelBtn'", TextView.class);
				target.addBtn = Utils.findOptionalViewAsType(source, R.id.move_to_folder_add, "field 'addBtn'", TextView.class);
				target.foldersRV = Utils.findOptionalViewAsType(source, R.id.move_to_folder_recycler, "field 'foldersRV'", RecyclerView.class);
				// Unlike the field lookups, this lookup is required and throws when the view is
				// missing from the layout.
				view = Utils.findRequiredView(source, R.id.move_to_profile_cancel, "method 'onCancelClick'");
				view2131231893 = view;
				// DebouncingOnClickListener ignores further clicks until the main thread runs its
				// next message, so a quick double tap calls onCancelClick only once.
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onCancelClick();
						}
				});
		}

		@Override
		@CallSuper
		public void unbind() {
				MoveToFolderDialog target = this.target;
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.cancelBtn = null;
				target.addBtn = null;
				target.foldersRV = null;

				view2131231893.setOnClickListener(null);
				view2131231893 = null;
		}
}
