/*
 * Connects the views of one ownership row to the fields of an OwnershipViewHolder and later
 * detaches them. The constructor looks up four views in the row by id. Each lookup is optional, so
 * a layout without that id leaves the field null instead of throwing. unbind() clears the same
 * fields and can run only once.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class OwnershipViewHolder_ViewBinding implements Unbinder {
		private OwnershipViewHolder target;

		@UiThread
		public OwnershipViewHolder_ViewBinding(OwnershipViewHolder target, View source) {
				this.target = target;

				target.employeeNameTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_name_text_view, "field 'employeeNameTextView'", TextView.class);
				target.employeeTypeTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_type_text_view, "field 'employeeTypeTextView'", TextView.class);
				target.profileImageView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_iv, "field 'profileImageView'", ImageView.class);
				target.profileTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_name_letter, "field 'profileTextView'", TextView.class);
		}

		@Override
		@CallSuper
		public void unbind() {
				OwnershipViewHolder target = this.target;
				// A second unbind() finds target already null and throws IllegalStateException, so
				// a double release shows up at once.
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.employeeNameTextView = null;
				target.employeeTypeTextView = null;
				target.profileImageView = null;
				target.profileTextView = null;
		}
}
