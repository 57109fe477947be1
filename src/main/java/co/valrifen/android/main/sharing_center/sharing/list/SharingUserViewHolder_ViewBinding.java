/*
 * Connects the four view fields of a SharingUserViewHolder to the views in its parent-row layout,
 * and clears them on unbind. Lookups are optional, so a missing view id leaves its field null.
 * unbind nulls the target reference before the fields, so it works once and a second call throws
 * IllegalStateException.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharingUserViewHolder_ViewBinding implements Unbinder {

    private SharingUserViewHolder target;

    @UiThread
    public SharingUserViewHolder_ViewBinding(final SharingUserViewHolder target, final View view) {
        this.target = target;

        target.iconView = Utils
                .findOptionalViewAsType(view, R.id.sc_user_item_image_view, "field 'iconView'",
                        CircleImageView.class);
        target.nameView = Utils.findOptionalViewAsType(view, R.id.sc_user_item_name_text_view,
                "field 'nameView'", TextView.class);
        target.phoneNumberView = Utils
                .findOptionalViewAsType(view, R.id.sc_user_item_phone_number_text_view,
                        "field 'phoneNumberView'", TextView.class);
        target.revokeAllButton = Utils
                .findOptionalViewAsType(view, R.id.sc_user_item_revoke_btn, "field 'revokeAllButton'",
                        Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final SharingUserViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconView = null;
        target.nameView = null;
        target.phoneNumberView = null;
        target.revokeAllButton = null;
    }
}
