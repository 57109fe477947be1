/*
 * Connects the six view fields of a SharingAccountViewHolder to the views in its row layout, and
 * clears them again on unbind. Each lookup is optional, so a view id missing from the layout
 * leaves its field null instead of failing. unbind forgets the target before clearing the fields,
 * so it works once and a second call throws IllegalStateException.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharingAccountViewHolder_ViewBinding implements Unbinder {

    private SharingAccountViewHolder target;

    @UiThread
    public SharingAccountViewHolder_ViewBinding(final SharingAccountViewHolder target,
            final View view) {
        this.target = target;

        // The quoted field name is used in the error message if the view found under that id is
        // not of the requested class.
        target.iconView = Utils
                .findOptionalViewAsType(view, R.id.sc_account_item_image_view, "field 'iconView'",
                        CircleImageView.class);
        target.ccImageView = Utils
                .findOptionalViewAsType(view, R.id.sc_credit_card_item_image_view, "field 'ccImageView'",
                        ImageView.class);
        target.accountNameView = Utils
                .findOptionalViewAsType(view, R.id.sc_account_item_name_text_view,
                        "field 'accountNameView'", TextView.class);
        target.pendingView = Utils
                .findOptionalViewAsType(view, R.id.sc_account_item_pending_text_view,
                        "field 'pendingView'", TextView.class);
        target.usernameView = Utils
                .findOptionalViewAsType(view, R.id.sc_account_item_username_text_view,
                        "field 'usernameView'", TextView.class);
        target.revokeButton = Utils
                .findOptionalViewAsType(view, R.id.sc_account_item_revoke_btn, "field 'revokeButton'",
                        Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final SharingAccountViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before its fields, so a repeated unbind reaches the
        // check above instead of clearing again.
        this.target = null;

        target.iconView = null;
        target.ccImageView = null;
        target.accountNameView = null;
        target.pendingView = null;
        target.usernameView = null;
        target.revokeButton = null;
    }
}
