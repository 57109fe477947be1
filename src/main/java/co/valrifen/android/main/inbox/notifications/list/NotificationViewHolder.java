/*
 * Renders one notification row and turns its two buttons into grant/deny or share actions. bind
 * chooses the icon or avatar by type and sets a relative timestamp. It then fills the title, body
 * and button labels from the item's string fields, which differ by type. Each button click builds
 * an event that carries the item and a granted flag, plus a fixed account type for every type
 * except portal logins, and posts it on the shared EventBus. The image and time are set first, and
 * the rest is skipped when any title, body or button view is absent.
 */
package co.valrifen.android.main.inbox.notifications.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.events.NCPortalRequestEvent;
import co.valrifen.android.base.events.NCRequestEvent;
import co.valrifen.android.base.events.NCShareEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class NotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Source of strings, drawables, colors and date formatting for every bind.
     */
    @NonNull
    private final Context context;
    /**
     * Loads remote images into the circular avatar view.
     */
    @NonNull
    private final MykiImageLoader imageLoader;
    /**
     * Bus that receives every button event; the holder only posts to it and never subscribes.
     */
    @NonNull
    private final EventBus eventBus;

    /**
     * Every view field is nullable: the binding leaves a field null when the inflated layout has
     * no view with that id, and bind and setImage check for this before touching the views.
     */
    @Nullable
    @BindView(R.id.notification_item_circle_image_view)
    CircleImageView itemCircleImageView;
    @Nullable
    @BindView(R.id.notification_item_image_view)
    ImageView itemImageView;
    @Nullable
    @BindView(R.id.notification_item_title_text_view)
    TextView titleView;
    @Nullable
    @BindView(R.id.notification_item_body_text_view)
    TextView bodyView;
    @Nullable
    @BindView(R.id.notification_item_time_text_view)
    TextView timeView;
    /**
     * The start button carries the positive action (grant, accept or update, posted with granted
     * true), and the end button carries the negative one (granted false).
     */
    @Nullable
    @BindView(R.id.notification_item_start_btn)
    CardView startButton;
    @Nullable
    @BindView(R.id.notification_item_start_btn_icon)
    ImageView startButtonIcon;
    @Nullable
    @BindView(R.id.notification_item_start_btn_label)
    AutofitTextView startButtonText;
    @Nullable
    @BindView(R.id.notification_item_end_btn)
    CardView endButton;
    @Nullable
    @BindView(R.id.notification_item_end_btn_icon)
    ImageView endButtonIcon;
    @Nullable
    @BindView(R.id.notification_item_end_btn_label)
    AutofitTextView endButtonText;

    /**
     * Views are bound once per holder here; later bind calls reuse them for whatever item the
     * recycler hands in.
     */
    NotificationViewHolder(@NonNull View itemView, @NonNull Context context, @NonNull MykiImageLoader imageLoader,
                           @NonNull EventBus eventBus) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        // Creates the matching view binding, which fills the @BindView fields from itemView; until
        // this line runs, every view field is null.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Called for each position the recycler binds, often on a holder that showed another item.
     * Every branch of the type switch sets the title, body, both icons, both labels and both
     * listeners, so none of these carry over from the previous item.
     */
    void bind(@NonNull final LogItem item) {

        // The image is set before the null check below, so it still updates when only text or
        // button views are missing.
        setImage(item.getType(), item.getImageId());

        // timeView is checked on its own, so the time still shows when other views are absent.
        if (timeView != null) {
            // item.getDate() must be epoch milliseconds. Items within a week read as relative
            // times down to seconds, e.g. an item from two hours ago shows as "2 hours ago"
            // followed by its clock time; older items show an absolute date with an abbreviated
            // month.
            timeView.setText(DateUtils.getRelativeDateTimeString(
                    context,
                    item.getDate(),
                    DateUtils.SECOND_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_MONTH));
        }
        // titleField2 is read as a flag. updated is true only for the text "true" in any case,
        // e.g. "TRUE"; null, empty or any other text gives false. Only the two shared branches
        // read updated.
        final boolean hasUsername = StringUtil.isNotNullOrEmpty(item.getTitleField2());
        final boolean updated = hasUsername && item.getTitleField2().equalsIgnoreCase("true");
        // If any of these eight views is missing, the title, body and buttons keep whatever the
        // previous bind set; the image and time above have already been updated.
        if (titleView == null ||
                bodyView == null ||
                startButton == null ||
                startButtonText == null ||
                startButtonIcon == null ||
                endButton == null ||
                endButtonText == null ||
                endButtonIcon == null) {
            return;
        }
        // Unmatched types, including "note_shared", clear texts, icons and listeners, so a
        // recycled holder does not keep the previous item's content and actions.
        switch (item.getType()) {
            // Both body fields fill the same format string, but their order is swapped under
            // right-to-left layout. With bodyField "A" and bodyField2 "B", left-to-right passes
            // (A, B) and right-to-left passes (B, A).
            case "portal_login":
                //noinspection ConstantConditions
                final String body = ViewUtil.isRTL()
                                    ? String.format(Locale.getDefault(), context.getString(R.string.browser_on_platform), item.getBodyField2(), item.getBodyField())
                                    : String.format(Locale.getDefault(), context.getString(R.string.browser_on_platform), item.getBodyField(), item.getBodyField2());
                titleView.setText(context.getString(R.string.portal_login_request));
                bodyView.setText(body);
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButtonText.setText(context.getString(R.string.grant_access));
                // Listeners capture the item given to this bind, and they are replaced on every
                // bind, so a recycled row never posts events for its previous item.
                startButton.setOnClickListener(v -> {
                    // Portal events carry only the item and the granted flag; no account type or
                    // credentials flag is set.
                    final NCPortalRequestEvent event = NCPortalRequestEvent.builder().logItem(item).granted(true).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_access));
                endButton.setOnClickListener(v -> {
                    final NCPortalRequestEvent event = NCPortalRequestEvent.builder().logItem(item).granted(false).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Only this request type capitalizes the first letter of titleField in the title; the
            // other request types pass it unchanged.
            case "account_request":
                //noinspection ConstantConditions
                titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_login_request), StringUtils.capitalize(item.getTitleField())));
                bodyView.setText(item.getBodyField());
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButtonText.setText(context.getString(R.string.grant_access));
                startButton.setOnClickListener(v -> {
                    // useCredentials is computed when the button is clicked, using the same "true"
                    // test as updated above, and the account type is the ACCOUNT_TYPE_LOGIN
                    // constant.
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(true).useCredentials(StringUtil.isNotNullOrEmpty(item.getTitleField2()) && item.getTitleField2().equalsIgnoreCase("true")).accountType(MykiSocket.ACCOUNT_TYPE_LOGIN).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_access));
                endButton.setOnClickListener(v -> {
                    // Deny sends the same useCredentials value as grant; only granted differs.
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(false).useCredentials(StringUtil.isNotNullOrEmpty(item.getTitleField2()) && item.getTitleField2().equalsIgnoreCase("true")).accountType(MykiSocket.ACCOUNT_TYPE_LOGIN).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Card, identity and note requests share this title format and never ask for
            // credentials. They differ from each other only in the drawable chosen by setImage and
            // in the fixed account type sent with both events.
            case "card_request":
                //noinspection ConstantConditions
                titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_login_request), item.getTitleField()));
                bodyView.setText(item.getBodyField());
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButtonText.setText(context.getString(R.string.grant_access));
                startButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(true).useCredentials(false).accountType(11).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_access));
                endButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(false).useCredentials(false).accountType(11).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Same as card_request apart from the fixed account type in its events.
            case "idenity_request":
                //noinspection ConstantConditions
                titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_login_request), item.getTitleField()));
                bodyView.setText(item.getBodyField());
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButtonText.setText(context.getString(R.string.grant_access));
                startButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(true).useCredentials(false).accountType(31).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_access));
                endButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(false).useCredentials(false).accountType(31).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Same as card_request apart from the fixed account type in its events.
            case "note_request":
                //noinspection ConstantConditions
                titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_login_request), item.getTitleField()));
                bodyView.setText(item.getBodyField());
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButtonText.setText(context.getString(R.string.grant_access));
                startButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(true).useCredentials(false).accountType(41).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_access));
                endButton.setOnClickListener(v -> {
                    final NCRequestEvent event = NCRequestEvent.builder().logItem(item).granted(false).useCredentials(false).accountType(41).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // The layout depends on updated. An update puts titleField and bodyField into the
            // title and bodyField2 alone into the body, and labels the start button as an update.
            // Otherwise the title takes only titleField and the body joins the two body fields as
            // "bodyField | bodyField2", e.g. "x | y".
            case "account_shared":
                if (updated) {
                    //noinspection ConstantConditions
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_account_sharing_updated),
                            item.getTitleField(),
                            item.getBodyField()));
                    bodyView.setText(item.getBodyField2());
                    startButtonText.setText(context.getString(R.string.update_share));
                } else {
                    //noinspection ConstantConditions
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_account_sharing_accept), item.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", item.getBodyField(), item.getBodyField2()));
                    startButtonText.setText(context.getString(R.string.accept_share));
                }
                // The icon, the listeners and the end label are the same for both layouts; the
                // events do not carry updated, only the item, granted and a fixed account type.
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButton.setOnClickListener(v -> {
                    final NCShareEvent event = NCShareEvent.builder().logItem(item).granted(true).accountType(1).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_share));
                endButton.setOnClickListener(v -> {
                    final NCShareEvent event = NCShareEvent.builder().logItem(item).granted(false).accountType(1).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Every case ends with a break, so a case added after this one does not fall through.
            case "card_shared":
                // Mirrors account_shared, with card format strings and a different fixed account
                // type in its events.
                if (updated) {
                    //noinspection ConstantConditions
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_card_sharing_updated),
                            item.getTitleField(),
                            item.getBodyField()));
                    bodyView.setText(item.getBodyField2());
                    startButtonText.setText(context.getString(R.string.update_share));
                } else {
                    //noinspection ConstantConditions
                    titleView.setText(String.format(Locale.getDefault(), context.getString(R.string.s_card_sharing_accept),
                            item.getTitleField()));
                    bodyView.setText(String.format(Locale.getDefault(), "%s | %s", item.getBodyField(), item.getBodyField2()));
                    startButtonText.setText(context.getString(R.string.accept_share));
                }
                startButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grant));
                startButton.setOnClickListener(v -> {
                    final NCShareEvent event = NCShareEvent.builder().logItem(item).granted(true).accountType(11).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                endButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_forever));
                endButtonText.setText(context.getString(R.string.deny_share));
                endButton.setOnClickListener(v -> {
                    final NCShareEvent event = NCShareEvent.builder().logItem(item).granted(false).accountType(11).build();
                    Timber.d("---> Event %s", event.toString());
                    eventBus.post(event);
                });
                break;
            // Only the text, icon and listener views are reset here; the image views are handled
            // by setImage, and timeView was already set above.
            default:
                titleView.setText(null);
                bodyView.setText(null);
                startButtonIcon.setImageDrawable(null);
                startButtonText.setText(null);
                startButton.setOnClickListener(null);
                endButtonIcon.setImageDrawable(null);
                endButtonText.setText(null);
                endButton.setOnClickListener(null);
        }
    }

    /**
     * For each listed type, shows exactly one of the two image views: remote images go to the
     * circular view and local drawables go to the plain one.
     */
    private void setImage(@NonNull String type, @Nullable String imageId) {
        // Both image views must be present; if either is missing, neither the image nor the
        // visibility is changed.
        if (itemImageView == null || itemCircleImageView == null) {
            return;
        }
        switch (type) {
            // Account requests build their image path from the id after StringUtil.cleanUrl and
            // pass no placeholder drawable, unlike the other remote loads below.
            case "account_request":
                itemImageView.setVisibility(View.GONE);
                itemCircleImageView.setVisibility(View.VISIBLE);
                //noinspection ConstantConditions
                imageLoader.downloadInto("https://assets.example/image/item/1/" + StringUtil.cleanUrl(imageId), itemCircleImageView);
                break;
            // All three shared types load a user image by the raw id, with a placeholder drawable.
            case "account_shared":
            case "card_shared":
            case "note_shared":
                itemImageView.setVisibility(View.GONE);
                itemCircleImageView.setVisibility(View.VISIBLE);
                //noinspection ConstantConditions
                imageLoader.downloadInto("https://assets.example/image/user/android/" + imageId,
                        R.drawable.ic_user_placeholder, itemCircleImageView);
                break;
            // The id is parsed with Integer.parseInt to pick a card color, so it must be a decimal
            // integer string. With a null id, the plain view keeps its previous drawable.
            case "card_request":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);
                if (imageId != null) {
                    // mutate() gives this row its own drawable state, so the tint does not change
                    // the same drawable resource shown in other rows.
                    itemImageView.setImageDrawable(ViewUtil.tintMyDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_blank_card).mutate(),
                            ContextCompat.getColor(context, CardUtil.getCardColor(Integer.parseInt(imageId)))));
                }
                break;
            // Same as card requests, but a different fixed drawable is tinted.
            case "idenity_request":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);
                if (imageId != null) {
                    itemImageView.setImageDrawable(ViewUtil.tintMyDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_myki_owl).mutate(),
                            ContextCompat.getColor(context, CardUtil.getCardColor(Integer.parseInt(imageId)))));
                }
                break;
            // Note requests ignore imageId and always show the same untinted drawable.
            case "note_request":
                itemCircleImageView.setVisibility(View.GONE);
                itemImageView.setVisibility(View.VISIBLE);
                itemImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hist_note));
                break;
            // Portal logins load by the raw id from a separate image path, using the same
            // placeholder as the shared types.
            case "portal_login":
                itemCircleImageView.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.GONE);
                //noinspection ConstantConditions
                imageLoader.downloadInto("https://assets.example/image/company/android/" + imageId,
                        R.drawable.ic_user_placeholder, itemCircleImageView);
                break;
        }
    }
}
