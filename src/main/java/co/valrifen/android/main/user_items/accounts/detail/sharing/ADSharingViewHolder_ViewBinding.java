/*
 * View binding for ADSharingViewHolder: it looks up the avatar, name, phone number, pending label
 * and revoke button by id in the row view and assigns them to the holder's fields, and unbind
 * clears all five and can run only once.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ADSharingViewHolder_ViewBinding implements Unbinder {
    private ADSharingViewHolder target;

    @UiThread
    public ADSharingViewHolder_ViewBinding(ADSharingViewHolder target, View source) {
        this.target = target;

        // Each lookup is optional and checked against the expected class, so a missing id leaves
        // the field null while a view of the wrong type fails.
        target.iconView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_image_view,
                "field 'iconView'", CircleImageView.class);
        target.nameView = Utils.findOptionalViewAsType(source, R.id.ad_sharing_item_name_text_view,
                "field 'nameView'", TextView.class);
        target.phoneNumberView = Utils.findOptionalViewAsType(source,
                R.id.ad_sharing_item_phone_number_text_view, "field 'phoneNumberView'",
                TextView.class);
        target.pendingView = Utils.findOptionalViewAsType(source,
                R.id.ad_sharing_item_pending_text_view, "field 'pendingView'", TextView.class);
        target.revokeButton = Utils.findOptionalViewAsType(source,
                R.id.ad_sharing_item_revoke_btn, "field 'revokeButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ADSharingViewHolder target = this.target;
        // Setting target to null first makes a repeated unbind throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.nameView = null;
        target.phoneNumberView = null;
        target.pendingView = null;
        target.revokeButton = null;
    }
}
