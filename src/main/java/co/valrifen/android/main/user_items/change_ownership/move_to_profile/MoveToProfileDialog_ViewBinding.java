/*
 * Wires a MoveToProfileDialog to its layout. The cancel view is a required lookup: it is cast into
 * cancelBtn and given a click listener that calls onCancelClick. The keep-copy layout, switch,
 * recycler and title are optional lookups and may stay null. The one-argument constructor searches
 * from the dialog window's decor view, and unbind() clears all five fields, detaches the listener
 * and can run only once.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class MoveToProfileDialog_ViewBinding implements Unbinder {
		private MoveToProfileDialog target;

		/**
		 * Keeps the cancel view so that unbind() can detach its listener after the field has been
		 * cleared.
		 */
		private View view2131231893;

		@UiThread
		public MoveToProfileDialog_ViewBinding(MoveToProfileDialog target) {
				this(target, target.getWindow().getDecorView());
		}

		@UiThread
		public MoveToProfileDialog_ViewBinding(final MoveToProfileDialog target, View source) {
				this.target = target;

				View view;
				view = Utils.findRequiredView(source, R.id.move_to_profile_cancel, "method 'onCancelClick'");
				// castView throws if the required view is not a TextView, and its error names the
				// field given here.
				target.cancelBtn = Utils.castView(view, R.id.move_to_profile_cancel, "field 'cancelBtn'", TextView.class);
				view2131231893 = view;
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onCancelClick();
						}
				});
				target.keepCopyLayout = Utils.findOptionalViewAsType(source, R.id.keep_copy_layout, "field 'keepCopyLayout'", LinearLayout.class);
				target.keepCopySwitch = Utils.findOptionalViewAsType(source, R.id.keep_copy_switch, "field 'keepCopySwitch'", SwitchCompat.class);
				target.profilesRV = Utils.findOptionalViewAsType(source, R.id.move_to_profile_profiles_recycler, "field 'profilesRV'", RecyclerView.class);
				target.title = Utils.findOptionalViewAsType(source, R.id.move_to_profile_title, "field 'title'", TextView.class);
		}

		@Override
		@CallSuper
		public void unbind() {
				MoveToProfileDialog target = this.target;
				// The first call nulled target, so a second call throws.
				if (target == null) throw new IllegalStateException("Bindings already cleared.");
				this.target = null;

				target.cancelBtn = null;
				target.keepCopyLayout = null;
				target.keepCopySwitch = null;
				target.profilesRV = null;
				target.title = null;

				view2131231893.setOnClickListener(null);
				view2131231893 = null;
		}
}
