/*
 * Assigns and later releases the title, description and switch fields of a
 * MoveToFolderItemViewHolder. The lookups are optional, so an absent id gives a null field rather
 * than an exception. MoveToFolderItemsAdapter dereferences title and description, so the row
 * layout must contain both.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class MoveToFolderItemViewHolder_ViewBinding implements Unbinder {
		private MoveToFolderItemViewHolder target;

		@UiThread
		public MoveToFolderItemViewHolder_ViewBinding(MoveToFolderItemViewHolder target, View source) {
				this.target = target;

				target.title = Utils.findOptionalViewAsType(source, R.id.move_to_folder_item_folder_name_tv, "field 'title'", TextView.class);
				target.description = Utils.findOptionalViewAsType(source, R.id.move_to_folder_item_folder_description, "field 'description'", TextView.class);
				target.switchCompat = Utils.findOptionalViewAsType(source, R.id.move_to_folder_item_switch, "field 'switchCompat'", SwitchCompat.class);
		}

		@Override
		@CallSuper
		public void unbind() {
				MoveToFolderItemViewHolder target = this.target;
				// The first unbind() already set target to null, so a second call throws.
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.title = null;
				target.description = null;
				target.switchCompat = null;
		}
}
