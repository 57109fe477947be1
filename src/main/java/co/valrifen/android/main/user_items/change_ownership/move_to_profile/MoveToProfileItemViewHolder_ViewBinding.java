/*
 * Fills and later clears five view fields of a MoveToProfileItemViewHolder: the name and type
 * texts, the profile image, the name-letter text and a select button. It looks up the same row ids
 * as OwnershipViewHolder_ViewBinding, plus select_profile_btn. Every lookup is optional, so an
 * absent id leaves its field null, and unbind() works only once.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class MoveToProfileItemViewHolder_ViewBinding implements Unbinder {
		private MoveToProfileItemViewHolder target;

		@UiThread
		public MoveToProfileItemViewHolder_ViewBinding(MoveToProfileItemViewHolder target, View source) {
				this.target = target;

				target.employeeNameTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_name_text_view, "field 'employeeNameTextView'", TextView.class);
				target.employeeTypeTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_type_text_view, "field 'employeeTypeTextView'", TextView.class);
				target.profileImageView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_iv, "field 'profileImageView'", ImageView.class);
				target.profileTextView = Utils.findOptionalViewAsType(source, R.id.change_ownership_item_name_letter, "field 'profileTextView'", TextView.class);
				target.selectProfileBtn = Utils.findOptionalViewAsType(source, R.id.select_profile_btn, "field 'selectProfileBtn'", TextView.class);
		}

		@Override
		@CallSuper
		public void unbind() {
				MoveToProfileItemViewHolder target = this.target;
				// A second unbind() finds target null and throws IllegalStateException instead of
				// clearing the fields again.
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.employeeNameTextView = null;
				target.employeeTypeTextView = null;
				target.profileImageView = null;
				target.profileTextView = null;
				target.selectProfileBtn = null;
		}
}
