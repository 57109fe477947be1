/*
 * Connects each nullable view field of a notification row holder to the view with the matching id
 * inside the row, and can later clear them. The constructor looks up all eleven ids in the source
 * view and leaves a field null when its id is absent. unbind empties all eleven fields and forgets
 * the holder, and it may be called only once per binding.
 */
package co.valrifen.android.main.inbox.notifications.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

public class NotificationViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private NotificationViewHolder target;

    /**
     * Must run on the UI thread. Each lookup is optional, and the quoted description names the
     * field in the error raised if the view found under the id has another type.
     */
    @UiThread
    public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
        this.target = target;

        target.itemCircleImageView = Utils.findOptionalViewAsType(
                source, R.id.notification_item_circle_image_view, "field 'itemCircleImageView'", CircleImageView.class);
        target.itemImageView = Utils.findOptionalViewAsType(
                source, R.id.notification_item_image_view, "field 'itemImageView'", ImageView.class);
        target.titleView = Utils.findOptionalViewAsType(
                source, R.id.notification_item_title_text_view, "field 'titleView'", TextView.class);
        target.bodyView = Utils.findOptionalViewAsType(
                source, R.id.notification_item_body_text_view, "field 'bodyView'", TextView.class);
        target.timeView = Utils.findOptionalViewAsType(
                source, R.id.notification_item_time_text_view, "field 'timeView'", TextView.class);
        target.startButton = Utils.findOptionalViewAsType(
                source, R.id.notification_item_start_btn, "field 'startButton'", CardView.class);
        target.startButtonIcon = Utils.findOptionalViewAsType(
                source, R.id.notification_item_start_btn_icon, "field 'startButtonIcon'", ImageView.class);
        target.startButtonText = Utils.findOptionalViewAsType(
                source, R.id.notification_item_start_btn_label, "field 'startButtonText'", AutofitTextView.class);
        target.endButton = Utils.findOptionalViewAsType(
                source, R.id.notification_item_end_btn, "field 'endButton'", CardView.class);
        target.endButtonIcon = Utils.findOptionalViewAsType(
                source, R.id.notification_item_end_btn_icon, "field 'endButtonIcon'", ImageView.class);
        target.endButtonText = Utils.findOptionalViewAsType(
                source, R.id.notification_item_end_btn_label, "field 'endButtonText'", AutofitTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and this.target is cleared before the fields are nulled, so any
        // later call finds null and throws IllegalStateException.
        NotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's bind and setImage find null views and return without changing
        // the row.
        target.itemCircleImageView = null;
        target.itemImageView = null;
        target.titleView = null;
        target.bodyView = null;
        target.timeView = null;
        target.startButton = null;
        target.startButtonIcon = null;
        target.startButtonText = null;
        target.endButton = null;
        target.endButtonIcon = null;
        target.endButtonText = null;
    }
}
